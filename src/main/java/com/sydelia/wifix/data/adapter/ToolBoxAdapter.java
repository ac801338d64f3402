/*
 * Shows ToolBoxItem cells in a RecyclerView. The item's viewType picks the layout and which holder
 * views exist, and its nativeRes picks how the cell is bound. Tool cells get the adapter itself as
 * click listener with the item as the view tag, and onClick reads that tag back to start the
 * matching screen. Ad cells instead hand their button view to the native ad.
 */
package com.sydelia.wifix.data.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.bean.ToolBoxItem;
import com.sydelia.wifix.ui.activity.WifiXAPActivity;
import com.sydelia.wifix.ui.activity.WifiXTestActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbox grid: tools (type 1 hotspot sharing, type 2 news; a tap opens the screen) and ad
 * cells (view type 13, nativeRes set).
 */
public class ToolBoxAdapter extends RecyclerView.Adapter<ToolBoxAdapter.ToolHolder> implements View.OnClickListener {
    public static final int TOOL_AP = 1;
    public static final int TOOL_NEWS = 2;
    public static final int VIEW_TYPE_AD = 13;

    private final ArrayList<ToolBoxItem> items;

    public ToolBoxAdapter(ArrayList<ToolBoxItem> items) {
        this.items = items;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers that change it must notify the
     * adapter.
     */
    public List<ToolBoxItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two layouts exist: view type 13 gets ad_view, and every other value gets the tool
        // item layout.
        int layout = viewType == VIEW_TYPE_AD ? R.layout.ad_view : R.layout.layout_wifix_toolbox_item;
        return new ToolHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        ToolBoxItem item = items.get(position);
        // The bind branch follows nativeRes while the holder's views follow viewType. An ad item
        // therefore needs both viewType 13 and nativeRes set, because a tool holder has no
        // descView or actionView.
        if (item.nativeRes != null) {
            holder.titleView.setText(item.nativeRes.getAdTitle());
            holder.descView.setText(item.nativeRes.getAdDescription());
            item.nativeRes.registerAdView(holder.actionView);
        } else {
            holder.titleView.setText(item.title);
            // The tag carries the item to onClick, so one listener serves every tool cell.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        ToolBoxItem item = (ToolBoxItem) view.getTag();
        // Types other than 1 and 2 find no screen, so the tap does nothing. For example, type 2
        // opens WifiXTestActivity.
        Class<?> screen = item.type == TOOL_AP ? WifiXAPActivity.class : item.type == TOOL_NEWS ? WifiXTestActivity.class : null;
        if (screen != null) {
            view.getContext().startActivity(new Intent(view.getContext(), screen));
        }
    }

    public static class ToolHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        TextView descView;
        View actionView;

        ToolHolder(View itemView, int viewType) {
            super(itemView);
            // descView and actionView stay null in tool holders; only titleView is always bound.
            if (viewType == VIEW_TYPE_AD) {
                titleView = (TextView) itemView.findViewById(R.id.ad_title);
                descView = (TextView) itemView.findViewById(R.id.ad_des);
                actionView = itemView.findViewById(R.id.ad_button);
            } else {
                titleView = (TextView) itemView.findViewById(R.id.toolbox_item_title);
            }
        }
    }
}
