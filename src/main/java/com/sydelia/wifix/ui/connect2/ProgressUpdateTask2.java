package com.sydelia.wifix.ui.connect2;

class ProgressUpdateTask2 implements Runnable {
    final ResultPage owner;
    final int value;

    ProgressUpdateTask2(ResultPage owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Same work as ProgressUpdateTask.
        owner.progressBar.setCurrentValues(value);
    }
}
