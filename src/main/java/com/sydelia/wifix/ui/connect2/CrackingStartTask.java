/*
 * Runnable that sets up the cracking screen. It hides the wifi image and shows the cracking title
 * with a posted fade-in, then fades the radar view in over half a second. It wires the radar and
 * arc listeners and posts the radar scan start.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.MainHandler;

class CrackingStartTask implements Runnable {

    final ResultPage owner;

    CrackingStartTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.wifiImage.setVisibility(View.INVISIBLE);
        owner.operationTitleText.setText(owner.resources.getString(R.string.text_cracking));
        owner.operationTitleText.setVisibility(View.VISIBLE);
        owner.operationTitleText.setAlpha(0);
        MainHandler.getMainHandler().post(new CrackingFadeTask(this));

        owner.radarView.setVisibility(View.VISIBLE);
        owner.radarView.setMaxScanItemCount(3);
        owner.radarView.setAlpha(0);
        owner.radarView.animate().alpha(1).setDuration(500).start();
        // Both listeners are attached here, before the posted task starts the scan, so the radar's
        // finish and the arc's progress go to the page's handlers.
        owner.radarView.setRadarListener(owner.radarListener);
        owner.progressBar.setProgressListener(owner.arcChangeListener);
        MainHandler.getMainHandler().post(new CrackingProgressTask(this));
    }
}
