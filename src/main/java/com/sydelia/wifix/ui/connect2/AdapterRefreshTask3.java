package com.sydelia.wifix.ui.connect2;

class AdapterRefreshTask3 implements Runnable {
    final ResultPage owner;

    AdapterRefreshTask3(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Redraws every row of the state list.
        owner.stateAdapter.notifyDataSetChanged();
    }
}
