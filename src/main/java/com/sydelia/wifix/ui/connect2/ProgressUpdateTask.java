/*
 * Runnable that sets the page's arc progress bar to the value captured at construction.
 */
package com.sydelia.wifix.ui.connect2;

class ProgressUpdateTask implements Runnable {
    final ResultPage owner;
    final int value;

    ProgressUpdateTask(ResultPage owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.progressBar.setCurrentValues(value);
    }
}
