/*
 * Stand-in for MaterialDrawer's Drawer (com.mikepenz.materialdrawer.c_2 as the app calls it, built by
 * d_2). The real materialdrawer cannot be used here (its ScrimInsetsRelativeLayout would clash with the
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

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /** An item's own click listener; true consumes the click. */
    public interface a_2 {
        boolean a(View view, int position, com.mikepenz.materialdrawer.model.a.a_2 drawerItem);
    }

    /** The drawer-wide item click listener, called when the item's own one did not consume the click. */
    public interface b_2 {
        boolean a(View view, int position, com.mikepenz.materialdrawer.model.a.a_2 drawerItem);
    }

    /** Told when the drawer opens (a), closes (b) and slides. */
    public interface c_3 {
        void a(View drawerView);

        void b(View drawerView);

        void a(View drawerView, float slideOffset);
    }

    static final String BUNDLE_SELECTION = "bundle_selection";

    final DrawerLayout layout;
    final ScrimInsetsRelativeLayout slider;
    final FrameLayout header;
    final List<com.mikepenz.materialdrawer.model.a.a_2> items;
    final List<View> rows = new ArrayList<View>();
    final b_2 itemListener;
    long selected = -1;

    c_2(DrawerLayout layout, ScrimInsetsRelativeLayout slider, int headerHeight,
        List<com.mikepenz.materialdrawer.model.a.a_2> items, b_2 itemListener) {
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
    public void a() {
        layout.openDrawer(slider, false);
    }

    /** Closes the drawer. */
    public void b() {
        layout.closeDrawer(slider, false);
    }

    /** Whether the drawer is open. */
    public boolean c() {
        return layout.isDrawerOpen(slider);
    }

    /** Selects the item with this identifier; -1 (or an unknown one) selects none. */
    public void a(long identifier) {
        selected = identifier;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setActivated(identifier != -1 && items.get(i).getIdentifier() == identifier);
        }
    }

    /** Saves the selection into the state, for d_2.a(Bundle) to restore. */
    public void a(Bundle state) {
        state.putLong(BUNDLE_SELECTION, selected);
    }

    /** Shows this view as the drawer's header, above the items. */
    public void a(View headerView) {
        header.removeAllViews();
        header.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        header.setVisibility(View.VISIBLE);
    }

    void onItemClick(View row, int position) {
        com.mikepenz.materialdrawer.model.a.a_2 item = items.get(position);
        a(item.getIdentifier());
        boolean consumed = false;
        if (item.getOnDrawerItemClickListener() != null) {
            consumed = item.getOnDrawerItemClickListener().a(row, position, item);
        }
        if (!consumed && itemListener != null) {
            consumed = itemListener.a(row, position, item);
        }
        if (!consumed) {
            b();
        }
    }

    static class RowClick implements View.OnClickListener {
        final c_2 drawer;
        final int position;

        RowClick(c_2 drawer, int position) {
            this.drawer = drawer;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            drawer.onItemClick(v, position);
        }
    }

    static class DrawerEvents implements DrawerLayout.DrawerListener {
        final c_3 listener;

        DrawerEvents(c_3 listener) {
            this.listener = listener;
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            listener.a(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            listener.a(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            listener.b(drawerView);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }
}
