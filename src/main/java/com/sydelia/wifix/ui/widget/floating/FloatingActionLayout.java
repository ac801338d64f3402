/*
 * A RelativeLayout that CoordinatorLayout pairs with the nested Behavior by default, so the view
 * moves up out of the way of an overlapping Snackbar. When the snackbar changes or is removed, the
 * Behavior works out a target Y translation. Large moves of a visible view are animated through
 * one reused ValueAnimator and a TranslationUpdateListener, and other moves are applied at once.
 * After CoordinatorLayout's normal layout, the Behavior shifts the view by one pixel toward any
 * parent edge it touches. The Behavior keeps lastTranslation and animator between callbacks.
 */
package com.sydelia.wifix.ui.widget.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * The annotation makes CoordinatorLayout attach Behavior to this view without a layout_behavior
 * attribute in XML.
 */
@CoordinatorLayout.DefaultBehavior(FloatingActionLayout.Behavior.class)
public class FloatingActionLayout extends RelativeLayout {

    public FloatingActionLayout(Context context) {
        super(context);
    }

    public FloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionLayout> {
        /**
         * ValueAnimator exists only from API 11. Below that, layoutDependsOn returns false, so no
         * snackbar callbacks reach this Behavior.
         */
        private static final boolean animationSupported = Build.VERSION.SDK_INT >= 11;
        /**
         * The target translation applied most recently. It starts at 0, the untranslated state, so
         * nothing happens until an overlapping snackbar changes the target.
         */
        private float lastTranslation;
        /**
         * Created lazily on the first animated move and reused afterwards, so at most one
         * translation animation runs at a time.
         */
        private ValueAnimator animator;

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionLayout child,
                                       View dependency) {
            return dependsOnSnackbar(parent, child, dependency);

        }

        @Override public boolean onDependentViewChanged(CoordinatorLayout parent,
                                                        FloatingActionLayout child, View dependency) {
            return updateForDependent(parent, child, dependency);
        }

        @Override public void onDependentViewRemoved(CoordinatorLayout parent,
                                                     FloatingActionLayout child, View dependency) {
            updateForRemoved(parent, child, dependency);
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, FloatingActionLayout child,
                                     int layoutDirection) {
            return layoutChild(parent, child, layoutDirection);
        }

        public boolean dependsOnSnackbar(CoordinatorLayout parent, FloatingActionLayout child,
                                         View dependency) {
            // Snackbar layouts are the only views that become dependencies, and only on devices
            // that support animation.
            return animationSupported && dependency instanceof Snackbar.SnackbarLayout;
        }

        public boolean updateForDependent(CoordinatorLayout parent, FloatingActionLayout child,
                                          View dependency) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                animateTranslation(parent, child, dependency);
            } else if (dependency instanceof AppBarLayout) {
                isAnchoredToAppBar(parent, (AppBarLayout) dependency, child);
            }
            // Returning false tells CoordinatorLayout that the child's layout position did not
            // change; only its translation is touched.
            return false;
        }

        public void updateForRemoved(CoordinatorLayout parent, FloatingActionLayout child,
                                     View dependency) {
            // Recomputes the offset from the snackbars that still overlap, which sends the child
            // back toward 0 when none remain.
            if (dependency instanceof Snackbar.SnackbarLayout) {
                animateTranslation(parent, child, dependency);
            }
        }

        private boolean isAnchoredToAppBar(CoordinatorLayout parent, AppBarLayout abl,
                                           FloatingActionLayout fab) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            return lp.getAnchorId() == abl.getId();
        }

        private void animateTranslation(CoordinatorLayout parent, FloatingActionLayout child,
                                        View snackbar) {
            float targetTranslation = computeSnackbarOffset(parent, child);
            // When the target has not changed, the method returns early so a running animation is
            // not restarted on every dependent callback.
            if (lastTranslation != targetTranslation) {
                float translationY = ViewCompat.getTranslationY(child);
                // Cancelling first keeps two animations from fighting, and the new animation
                // starts from the current translation, so the motion has no jump.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                // Animate large visible moves; otherwise jump straight to the target.
                if (child.isShown() && Math.abs(translationY - targetTranslation) >
                        (child.getHeight() * 0.667f)) {
                    // The update listener is added only when the animator is created, so reusing
                    // the animator never stacks listeners.
                    if (animator == null) {
                        animator = new ValueAnimator();
                        animator.setInterpolator(new FastOutSlowInInterpolator());
                        animator.addUpdateListener(
                                new TranslationUpdateListener(this, child));
                    }
                    animator.setFloatValues(translationY, targetTranslation);
                    animator.start();
                } else {
                    ViewCompat.setTranslationY(child, targetTranslation);
                }
                // The target is recorded even while an animation is still running toward it, so
                // later callbacks with the same target skip work.
                lastTranslation = targetTranslation;
            }
        }

        /**
         * Returns the most negative value of (translationY - height) among the snackbars that
         * overlap the child, capped at 0. Example: a 48px snackbar at rest gives -48, and the same
         * snackbar 20px into its slide gives -28.
         */
        private float computeSnackbarOffset(CoordinatorLayout parent, FloatingActionLayout child) {
            float minOffset = 0;
            final List<View> dependencies = parent.getDependencies(child);
            for (int i = 0, z = dependencies.size(); i < z; i++) {
                final View view = dependencies.get(i);
                if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, view)) {
                    minOffset = Math.min(minOffset, ViewCompat.getTranslationY(view)
                            - view.getHeight());
                }
            }
            return minOffset;
        }

        public boolean layoutChild(CoordinatorLayout parent, FloatingActionLayout child,
                                   int layoutDirection) {
            List<View> list = parent.getDependencies(child);
            for (int i = 0, z = list.size(); i < z; i++) {
                View dependency = list.get(i);
                if (dependency instanceof AppBarLayout
                        && isAnchoredToAppBar(parent, (AppBarLayout) dependency, child)) {
                    break;
                }
            }

            // CoordinatorLayout positions the child first, and snapToEdge then adjusts that
            // result. Returning true tells the parent the child has been laid out here.
            parent.onLayoutChild(child, layoutDirection);
            snapToEdge(parent, child);

            return true;
        }

        /**
         * The rect is fixed at one pixel on each side, so each edge shift below is exactly ±1px.
         */
        private void snapToEdge(CoordinatorLayout parent, FloatingActionLayout child) {
            Rect rect = new Rect(1,1,1,1);
            if (rect == null || rect.centerX() <= 0 || rect.centerY() <= 0) {
                return;
            }

            final CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            final int offsetTB, offsetLR;

            // Offset by the fixed rect when the child touches a parent edge
            if (child.getRight() >= parent.getWidth() - lp.rightMargin) {
                offsetLR = rect.right;
            } else if (child.getLeft() <= lp.leftMargin) {
                // Else we'll check the left edge
                offsetLR = -rect.left;
            } else {
                offsetLR = 0;
            }

            if (child.getBottom() >= parent.getBottom() - lp.bottomMargin) {
                // If we're at the bottom edge, make sure content rect is offset
                offsetTB = rect.bottom;
            } else if (child.getTop() <= lp.topMargin) {
                // Else we'll check the top edge
                offsetTB = -rect.top;
            } else {
                offsetTB = 0;
            }

            // These calls move the layout position, which is separate from translationY, so any
            // snackbar translation still adds on top of them.
            child.offsetTopAndBottom(offsetTB);
            child.offsetLeftAndRight(offsetLR);

        }

    }
}
