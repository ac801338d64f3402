/*
 * Runnable that clears the loading states and moves the ad area below the questions and state
 * rows, then animates it in. Unlike the move-up animation task, it leaves the other views'
 * visibility and the list styling untouched.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sydelia.wifix.util.NetworkUtil;

class MoveUpResultTask implements Runnable {
    final ResultPage owner;

    MoveUpResultTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clearLoadingStates();

        int questionsHeight = owner.questionsLayout.getMeasuredHeight();
        float itemHeight = NetworkUtil.dpToPx(owner.activity, 37.0F);
        float minMargin = NetworkUtil.dpToPx(owner.activity, 16.0F);
        // This uses the same formula as the move-up animation: questions height plus 37 dp per
        // state row plus 16 dp, truncated to int.
        int margin = (int) (questionsHeight + itemHeight * owner.stateList.size() + minMargin);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adParams.setMargins(0, margin, 0, 0);


        owner.adLayout.setLayoutParams(adParams);
        owner.adLayout.setBackgroundColor(4);
        owner.adRecycler.setVisibility(View.VISIBLE);
        owner.animateAdLayout();
    }
}
