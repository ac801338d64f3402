/*
 * Runnable that shows the sharing title and starts the circle scan animation, but does nothing
 * while the questions layout is visible.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.MainHandler;

class SharingStartTask implements Runnable {

    final ResultPage owner;

    SharingStartTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.questionsLayout.getVisibility() != View.VISIBLE) {
            owner.wifiImage.setVisibility(View.VISIBLE);
            owner.operationTitleText.setText(owner.resources.getString(R.string.text_sharing));
            owner.operationTitleText.setVisibility(View.VISIBLE);
            // The alpha is set to 0 and the fade is posted rather than run inline, so the title
            // first appears fully transparent and animates up when the handler runs the fade task.
            owner.operationTitleText.setAlpha(0);

            MainHandler.getMainHandler().post(new SharingFadeTask(this));

            owner.circleView.setVisibility(View.VISIBLE);
            owner.circleView.setMaxScanItemCount(300);
            // The radar animation listener is attached before startScan is called.
            owner.circleView.setRadarListener(owner.radarAnimListener);
            owner.circleView.startScan();
        }
    }
}
