/*
 * Stand-in for MaterialDrawer's Drawer (built by DrawerBuilder). The real materialdrawer cannot be used here (its ScrimInsetsRelativeLayout would clash with the
 * app's own materialize fragment), so this is a small working drawer on the support DrawerLayout: its
 * slider is the app's ScrimInsetsRelativeLayout holding a header and one row per item. A row click
 * selects the item and calls the item's listener, then the drawer-wide one; when neither consumes it
 * the drawer closes. Opening and closing are not animated, so they take effect at once.
 */
package com.mikepenz.materialdrawer;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Drawer {

    /** An item's own click listener, or the drawer-wide one; true consumes the click. */
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    /** Told when the drawer opens, closes and slides. */
    public interface OnDrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);
    }

    static final String BUNDLE_SELECTION = "bundle_selection";

    final DrawerLayout layout;
    final ScrimInsetsRelativeLayout slider;
    final FrameLayout header;
    final List<IDrawerItem> items;
    final List<View> rows = new ArrayList<View>();
    final OnDrawerItemClickListener itemListener;
    long selected = -1;

    Drawer(DrawerLayout layout, ScrimInsetsRelativeLayout slider, int headerHeight,
           List<IDrawerItem> items, OnDrawerItemClickListener itemListener) {
        this.layout = layout;
        this.slider = slider;
        this.items = items;
        this.itemListener = itemListener;
        LinearLayout list = new LinearLayout(slider.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        header = new FrameLayout(slider.getContext());
        header.setVisibility(View.GONE);
        list.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        for (int i = 0; i < items.size(); i++) {
            View row = items.get(i).generateView(slider.getContext());
            row.setOnClickListener(new RowClick(this, i));
            rows.add(row);
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ScrollView scroll = new ScrollView(slider.getContext());
        scroll.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slider.addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Opens the drawer. */
    public void openDrawer() {
        layout.openDrawer(slider, false);
    }

    /** Closes the drawer. */
    public void closeDrawer() {
        layout.closeDrawer(slider, false);
    }

    /** Whether the drawer is open. */
    public boolean isDrawerOpen() {
        return layout.isDrawerOpen(slider);
    }

    /** Selects the item with this identifier; -1 (or an unknown one) selects none. */
    public void setSelection(long identifier) {
        selected = identifier;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setActivated(identifier != -1 && items.get(i).getIdentifier() == identifier);
        }
    }

    /** Saves the selection into the state, for DrawerBuilder.withSavedInstance to restore. */
    public void saveInstanceState(Bundle state) {
        state.putLong(BUNDLE_SELECTION, selected);
    }

    /** Shows this view as the drawer's header, above the items. */
    public void setHeader(View headerView) {
        header.removeAllViews();
        header.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        header.setVisibility(View.VISIBLE);
    }

    void onItemClick(View row, int position) {
        IDrawerItem item = items.get(position);
        setSelection(item.getIdentifier());
        boolean consumed = false;
        if (item.getOnDrawerItemClickListener() != null) {
            consumed = item.getOnDrawerItemClickListener().onItemClick(row, position, item);
        }
        if (!consumed && itemListener != null) {
            consumed = itemListener.onItemClick(row, position, item);
        }
        if (!consumed) {
            closeDrawer();
        }
    }

    static class RowClick implements View.OnClickListener {
        final Drawer drawer;
        final int position;

        RowClick(Drawer drawer, int position) {
            this.drawer = drawer;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            drawer.onItemClick(v, position);
        }
    }

    static class DrawerEvents implements DrawerLayout.DrawerListener {
        final OnDrawerListener listener;

        DrawerEvents(OnDrawerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            listener.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            listener.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            listener.onDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }
}
