/*
 * Runnable that swaps the progress views for the questions layout and the ad area. It places the
 * ad layout below the questions and the state rows, then styles the state list, adds dividers when
 * needed and animates it.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.NetworkUtil;

class MoveUpAnimTask implements Runnable {
    final ResultPage owner;

    MoveUpAnimTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppLog.log("move up anim");
        owner.clearLoadingStates();

        owner.stateLayout.setVisibility(View.GONE);
        owner.progressCenterLayout.setVisibility(View.GONE);
        owner.operationTitleText.setVisibility(View.GONE);
        owner.questionsLayout.setVisibility(View.VISIBLE);
        owner.connectedIcon.setVisibility(View.GONE);

        // The margin is the questions height plus one 37 dp slot per state row plus 16 dp,
        // truncated to int. For example, a height of 300 px, slots of 74 px and 32 px of margin
        // give 300 + 74 * 3 + 32 = 554 px for three rows.
        int questionsHeight = owner.questionsLayout.getMeasuredHeight();
        float itemHeight = NetworkUtil.dpToPx(owner.activity, 37.0F);
        float minMargin = NetworkUtil.dpToPx(owner.activity, 16.0F);


        int margin = (int) (questionsHeight + itemHeight * owner.stateList.size() + minMargin);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adParams.setMargins(0, margin, 0, 0);
        owner.adLayout.setLayoutParams(adParams);
        owner.adLayout.setBackgroundColor(4);
        owner.adRecycler.setVisibility(View.VISIBLE);

        owner.stateRecycler.setBackgroundColor(owner.resources.getColor(R.color.color_dialog_button_default));

        // Dividers are added only when there is more than one row, so a single row gets none.
        if (owner.stateList.size() > 1) {
            owner.addItemDecoration();
        }

        owner.animateLayout(owner.stateRecycler);
    }
}
