/*
 * Applies each frame of the Behavior's ValueAnimator as the Y translation of the floating layout.
 */
package com.sydelia.wifix.ui.widget.floating;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatingActionLayout.Behavior behavior;
    final FloatingActionLayout layout;

    TranslationUpdateListener(FloatingActionLayout.Behavior behavior,FloatingActionLayout fab) {
        this.behavior = behavior;
        layout = fab;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the animator is only ever given values through setFloatValues.
        ViewCompat.setTranslationY(layout,
                (Float) animation.getAnimatedValue());
    }
}
