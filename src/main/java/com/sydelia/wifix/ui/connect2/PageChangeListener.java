/*
 * Pager listener that tints the page background while swiping, reacts to landing on pages 1 and 2,
 * and switches the shared static MainPresenter.active flag with the scroll state.
 */
package com.sydelia.wifix.ui.connect2;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.ui.connect.MainPresenter;
import com.sydelia.wifix.util.AppLog;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WifiConnectView owner;

    PageChangeListener(WifiConnectView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // 颜色渐变
        owner.updatePageBackground(position, positionOffset, WifiConnectView.scanState);

        // Runs on every scroll frame, so it must stay cheap. Off the scan page the switch takes the
        // safe look, as updateWifiState gives it there.
        if (positionOffset > 0) {
            owner.stateController.showSafe();
        }

    }

    @Override
    public void onPageSelected(int position) {

        AppLog.debug("onPageSelected position : " + position);

        // Page 1 shows the floating guide anchored on the float button; page 2 only logs a
        // tracking event; other pages do nothing.
        if (position == 1) {
            owner.showFloatGuide(owner.floatButton);
        } else if (position == 2) {
            StatsTracker.getInstance().trackPageTwoSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        new Handler().removeCallbacksAndMessages(null); // 移除Handler 内的所有消息

        // MainPresenter.active is false from the start of a drag through settling, and becomes
        // true again only once the pager is idle.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 正在拖动
            MainPresenter.active = false;
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            MainPresenter.active = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            MainPresenter.active = true;
        }
    }
}
