/*
 * Runnable that shows an ad icon bitmap as the top compound drawable of a row's signal text view,
 * and makes that view visible.
 */
package com.sydelia.wifix.data.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

class AdIconUpdater implements Runnable {

    final AdIconTarget target;
    final Bitmap bitmap;

    AdIconUpdater(AdIconTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Drawable drawable = new BitmapDrawable(bitmap);
        // Bounds are fixed at 80 by 80 pixels whatever the bitmap size; setCompoundDrawables draws
        // nothing without bounds.
        drawable.setBounds(0, 0, 80, 80);
        target.holder.signalView.setVisibility(View.VISIBLE);
        target.holder.signalView.setCompoundDrawables(null, drawable, null, null);
    }
}
