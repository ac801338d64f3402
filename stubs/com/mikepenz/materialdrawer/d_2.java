/*
 * Stand-in for MaterialDrawer's DrawerBuilder (com.mikepenz.materialdrawer.d_2 as the app calls it), part
 * of the small working drawer in this package. e() moves the activity's content view into a new support
 * DrawerLayout and adds the slider (the app's ScrimInsetsRelativeLayout) at the start edge.
 */
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {

    Activity activity;
    int widthPx = ViewGroup.LayoutParams.WRAP_CONTENT;
    int headerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    Bundle savedInstance;
    long selectedItem = -1;
    int sliderColor = Color.WHITE;
    final List<com.mikepenz.materialdrawer.model.a.a_2> items = new ArrayList<com.mikepenz.materialdrawer.model.a.a_2>();
    c_2.c_3 drawerListener;
    c_2.b_2 itemListener;

    /** The slider's width in pixels. */
    public d_2 c(int widthPx) {
        this.widthPx = widthPx;
        return this;
    }

    public d_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The header's height. */
    public d_2 a(com.mikepenz.materialdrawer.a.c_2 headerHeight) {
        this.headerHeight = headerHeight.getPixels();
        return this;
    }

    /** State saved by c_2.a(Bundle); its selection wins over d(long). May be null. */
    public d_2 a(Bundle savedInstance) {
        this.savedInstance = savedInstance;
        return this;
    }

    /** The identifier of the item selected at first; -1 selects none. */
    public d_2 d(long identifier) {
        this.selectedItem = identifier;
        return this;
    }

    /** The slider's background colour. */
    public d_2 b(int color) {
        this.sliderColor = color;
        return this;
    }

    public d_2 a(com.mikepenz.materialdrawer.model.a.a_2... drawerItems) {
        items.addAll(Arrays.asList(drawerItems));
        return this;
    }

    public d_2 a(c_2.c_3 listener) {
        this.drawerListener = listener;
        return this;
    }

    public d_2 a(c_2.b_2 listener) {
        this.itemListener = listener;
        return this;
    }

    /** Builds the drawer into the activity set with a(Activity), after its content view is set. */
    public c_2 e() {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        DrawerLayout layout = new DrawerLayout(activity);
        if (root.getChildCount() > 0) {
            View content = root.getChildAt(0);
            root.removeView(content);
            layout.addView(content, new DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ScrimInsetsRelativeLayout slider = new ScrimInsetsRelativeLayout(activity);
        slider.setBackgroundColor(sliderColor);
        layout.addView(slider, new DrawerLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        c_2 drawer = new c_2(layout, slider, headerHeight, items, itemListener);
        if (drawerListener != null) {
            layout.addDrawerListener(new c_2.DrawerEvents(drawerListener));
        }
        drawer.a(savedInstance != null ? savedInstance.getLong(c_2.BUNDLE_SELECTION, selectedItem) : selectedItem);
        return drawer;
    }
}
