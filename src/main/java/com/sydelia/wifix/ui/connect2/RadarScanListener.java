/*
 * Radar listener that ignores progress callbacks. On finish it sets the mark view and the radar to
 * INVISIBLE, which keeps their layout space, before the arc and its texts appear.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.ui.widget.RadarView;

/**
 * Shows the progress bar and its texts once the radar scan has finished.
 */
class RadarScanListener implements RadarView.RadarListener {

    final ResultPage owner;

    RadarScanListener(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onRadarProgress(int resId, float progress) {
    }

    @Override
    public void onRadarFinished() {
        owner.markView.setVisibility(View.INVISIBLE);
        owner.radarView.setVisibility(View.INVISIBLE);
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.progressPercentText.setVisibility(View.VISIBLE);
        owner.progressText.setVisibility(View.VISIBLE);
    }
}
