/*
 * Routes native ads loaded for ConnectPresenter by the toolbox flag fixed at construction. Toolbox
 * ads become ad cells handed to the view; list ads replace AdCache.ads whole and are announced by
 * the same broadcast WifiXResultActivity.refresh sends. Failures are only logged.
 */
package com.sydelia.wifix.ui.connect;

import android.content.Intent;

import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.adapter.ToolBoxAdapter;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.data.bean.ToolBoxItem;
import com.sydelia.wifix.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeClient;
import open.lib.supplies.sdk.request.NativeRes;

/**
 * Native ads for the Wi-Fi list (kept in AdCache.ads, then the list is rebuilt) or for the
 * toolbox (appended as ad cells).
 */
class ListAdLoadListener implements NativeClient.LoaderListener {
    final ConnectPresenter presenter;
    final boolean toolbox;

    ListAdLoadListener(ConnectPresenter connectPresenter, boolean toolbox) {
        presenter = connectPresenter;
        this.toolbox = toolbox;
    }

    @Override
    public void onLoaded(List<NativeRes> list) {
        // Toolbox ads reach the view even when the list is empty, unlike list ads.
        if (toolbox) {
            ArrayList<ToolBoxItem> items = new ArrayList<>();
            for (NativeRes res : list) {
                ToolBoxItem item = new ToolBoxItem();
                item.type = 5;
                item.viewType = ToolBoxAdapter.VIEW_TYPE_AD;
                item.nativeRes = res;
                item.text = "";
                items.add(item);
            }
            presenter.view.setToolBoxItems(items);
        } else if (list.size() > 0) {
            ArrayList<ResultAD> ads = new ArrayList<>();
            for (NativeRes res : list) {
                // Resource type 501 is tagged 2 and every other type 1.
                ads.add(new ResultAD(res, res.getAdResType() == 501 ? 2 : 1));
            }
            AdCache.ads = ads;
            presenter.activity.sendBroadcast(new Intent("com.native.listview.loaded"));
        }
    }

    @Override
    public void onFailed(int code) {
        AppLog.debug("list ads failed " + code);
    }
}
