/*
 * Reattaches the toolbox adapter to its list and signals a data change, so the list redraws from
 * the current adapter data.
 */
package com.sydelia.wifix.ui.connect2;

class RefreshAdapterRunnable implements Runnable {

    final WifiConnectView owner;

    RefreshAdapterRunnable(WifiConnectView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        this.owner.toolboxList.setAdapter(this.owner.toolBoxAdapter);
        this.owner.toolBoxAdapter.notifyDataSetChanged();
    }
}
