/*
 * Main-thread task that shows one progress value as whole-number text.
 */
package com.sydelia.wifix.ui.connect2;

class ScanProgressUpdateTask implements Runnable {
    final ScanProgressListener owner;
    final float progress;

    ScanProgressUpdateTask(ScanProgressListener owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The cast truncates toward zero, so 42.9 shows as 42.
        owner.owner.progressText.setText((int) progress + "");
        // 刷新文字
    }
}
