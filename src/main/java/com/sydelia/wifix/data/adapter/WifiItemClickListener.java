/*
 * Click handler for a hotspot row that forwards the group, row and position captured at bind time.
 */
package com.sydelia.wifix.data.adapter;

import android.view.View;
import android.view.ViewGroup;

class WifiItemClickListener implements View.OnClickListener {
    final WifiListAdapter adapter;
    final ViewGroup group;
    final View view;
    final int position;

    WifiItemClickListener(WifiListAdapter adapter, ViewGroup group, View view, int position) {
        this.adapter = adapter;
        this.group = group;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; when none is set, the click is ignored.
        if(adapter.getListener() != null) adapter.getListener().onItemClick(group, view, position);
    }
}
