/*
 * Runnable that copies a hotspot list into the presenter and shows it, creating the list adapter
 * on first use and updating it afterwards. Updates are throttled through the UPDATE_LIST_TIME
 * preference and skipped while MainPresenter.active is false.
 */
package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.List;

class UpdateListTask implements Runnable {
    final ConnectPresenter presenter;

    final List hotspots;
    UpdateListTask(ConnectPresenter connectPresenter, List list) {
        presenter = connectPresenter;
        hotspots = list;
    }

    @Override
    public void run() {
            long lastUpdateTime = PrefUtil.getLong(presenter.activity, "UPDATE_LIST_TIME");
            long currentTimeMillis = System.currentTimeMillis();
            // Runs only while the screen is resumed and more than 1000 ms after the last stored
            // update. For example, with the last update at 5000 ms, a run at 5800 ms is skipped
            // and one at 6200 ms proceeds. A skipped update is simply dropped by this task.
            if (MainPresenter.active && currentTimeMillis - lastUpdateTime > 1000) {
                if (presenter.hotspots == null) {
                    presenter.hotspots = new ArrayList();
                }
                presenter.hotspots.clear();
            presenter.hotspots.addAll(hotspots);
            // Hotspots saved in the system get their network id copied onto them; an id of -1
            // means not saved and leaves the entry unchanged.
            for (int i = 0; presenter.hotspots != null && i < presenter.hotspots.size(); i++) {
                    WifiHotspots wifiHotspots = presenter.hotspots.get(i);
                    int networkId = WifiHelper.getInstance().getNetworkId(wifiHotspots);
                    if (networkId > -1) {
                    presenter.hotspots.get(i).setNetworkId(networkId);
                    }
                }
                if (presenter.listAdapter == null) {
                presenter.listAdapter = new WifiListAdapter(presenter.activity, hotspots);
                presenter.view.setWifiListAdapter(presenter.listAdapter);
                } else if (presenter.hotspots != null) {
                presenter.listAdapter.updateHotspots(presenter.hotspots);
                }
                // The time is stored only after an update is performed, so skipped runs do not
                // extend the wait.
                PrefUtil.putLong(presenter.activity, "UPDATE_LIST_TIME", currentTimeMillis);
            }
        }
}
