/*
 * Radar listener that ignores progress. On finish it hides the mark view and the circle view using
 * INVISIBLE, so both keep their layout space.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.sydelia.wifix.ui.widget.RadarView;

class RadarStopListener implements RadarView.RadarListener {

    final ResultPage owner;

    RadarStopListener(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onRadarProgress(int resId, float progress) {
    }

    @Override
    public void onRadarFinished() {
        owner.markView.setVisibility(View.INVISIBLE);
        owner.circleView.setVisibility(View.INVISIBLE);
    }
}
