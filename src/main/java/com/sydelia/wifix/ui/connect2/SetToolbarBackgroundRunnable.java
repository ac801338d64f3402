/*
 * Applies a drawable as the toolbar background; setToolbarBackground posts it through
 * runOnUiThread so the view is touched on the UI thread.
 */
package com.sydelia.wifix.ui.connect2;

import android.graphics.drawable.Drawable;

class SetToolbarBackgroundRunnable implements Runnable {

    final EntryToolbarController owner;
    final Drawable drawable;

    SetToolbarBackgroundRunnable(EntryToolbarController controller, Drawable drawable) {

        this.owner = controller;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.owner.toolbar.setBackgroundDrawable(drawable);
    }
}
