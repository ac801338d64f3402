/*
 * Wraps revealing the owner's router icon as a Runnable; the owner's routerIcon must already be
 * set when run is called.
 */
package com.sydelia.wifix.ui.connect2;

import android.view.View;

/**
 * Makes the router icon visible when run.
 */
class ShowRouterIconRunnable implements Runnable {

    final WifiConnectView owner;

    ShowRouterIconRunnable(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.routerIcon.setVisibility(View.VISIBLE);
    }
}
