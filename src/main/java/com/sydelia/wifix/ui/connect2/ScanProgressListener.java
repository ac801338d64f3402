/*
 * Links the arc progress bar to ResultPage: each progress value is posted to the main thread to
 * update the text, and finishing starts the ad load.
 */
package com.sydelia.wifix.ui.connect2;

import android.os.Handler;

import com.sydelia.wifix.ui.widget.ColorArcProgressBar;
import com.sydelia.wifix.util.MainHandler;

class ScanProgressListener implements ColorArcProgressBar.ProgressListener {
    final ResultPage owner;

    ScanProgressListener(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final float percent) {
        MainHandler.getMainHandler().post(new ScanProgressUpdateTask(this, percent));
    }

    @Override
    public void onFinish() {
        owner.loadAds();
        final Handler handler = MainHandler.getMainHandler();
        // Ads begin loading at once, but showing them is scheduled 2000 ms later, which gives the
        // load that much time.
        handler.postDelayed(new ScanDoneDelayedTask(this), 2000L); // 检测完成 2秒后展示广告
    }
}
