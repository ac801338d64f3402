/*
 * Click handler that makes ResultPage redraw its UI through refreshUi and does nothing else.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

class CardActionClick implements View.OnClickListener {
    final ResultPage owner;

    CardActionClick(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.refreshUi(); // 点击监听 调用
    }
}
