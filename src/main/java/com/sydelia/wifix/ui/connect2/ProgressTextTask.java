/*
 * Runnable that writes the captured progress, truncated to an int, into the page's progress text;
 * a value of 42.9 shows as 42.
 */
package com.sydelia.wifix.ui.connect2;

class ProgressTextTask implements Runnable {
    final CrackProgressListener listener;
    final float progress;

    ProgressTextTask(CrackProgressListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.owner.progressText.setText((int) progress + "");
    }
}
