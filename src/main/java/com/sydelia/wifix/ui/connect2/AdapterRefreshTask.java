/*
 * Runnable that tells the owning page's state list adapter its whole data set changed, so every
 * row rebinds.
 */
package com.sydelia.wifix.ui.connect2;

class AdapterRefreshTask implements Runnable {
    final ResultPage owner;

    AdapterRefreshTask(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stateAdapter.notifyDataSetChanged();
    }
}
