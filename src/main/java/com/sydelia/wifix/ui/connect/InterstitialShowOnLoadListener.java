/*
 * Ad listener that shows the interstitial it was built with as soon as that ad finishes loading,
 * so no separate show call is needed. A load failure only logs the error code. Close, open and
 * leave-application events do nothing.
 */
package com.sydelia.wifix.ui.connect;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.sydelia.wifix.util.AppLog;

class InterstitialShowOnLoadListener extends AdListener {
    final InterstitialAd interstitialAd;
    final ConnectPresenter presenter;

    InterstitialShowOnLoadListener(ConnectPresenter presenter, InterstitialAd interstitialAd) {
        this.presenter = presenter;
        this.interstitialAd = interstitialAd;
    }

        @Override
        public void onAdLoaded() {
            interstitialAd.show();
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            AppLog.info("admob load err " + errorCode);
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }
    }
