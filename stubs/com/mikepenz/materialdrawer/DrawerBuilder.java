/*
 * Stand-in for MaterialDrawer's DrawerBuilder, part of the small working drawer in this package.
 * build() moves the activity's content view into a new support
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

import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerBuilder {

    Activity activity;
    int widthPx = ViewGroup.LayoutParams.WRAP_CONTENT;
    int headerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    Bundle savedInstance;
    long selectedItem = -1;
    int sliderColor = Color.WHITE;
    final List<IDrawerItem> items = new ArrayList<IDrawerItem>();
    Drawer.OnDrawerListener drawerListener;
    Drawer.OnDrawerItemClickListener itemListener;

    /** The slider's width in pixels. */
    public DrawerBuilder withDrawerWidthPx(int widthPx) {
        this.widthPx = widthPx;
        return this;
    }

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The header's height. */
    public DrawerBuilder withHeaderHeight(DimenHolder headerHeight) {
        this.headerHeight = headerHeight.getPixels();
        return this;
    }

    /** State saved by Drawer.saveInstanceState; its selection wins over withSelectedItem. May be null. */
    public DrawerBuilder withSavedInstance(Bundle savedInstance) {
        this.savedInstance = savedInstance;
        return this;
    }

    /** The identifier of the item selected at first; -1 selects none. */
    public DrawerBuilder withSelectedItem(long identifier) {
        this.selectedItem = identifier;
        return this;
    }

    /** The slider's background colour. */
    public DrawerBuilder withSliderBackgroundColor(int color) {
        this.sliderColor = color;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... drawerItems) {
        items.addAll(Arrays.asList(drawerItems));
        return this;
    }

    public DrawerBuilder withOnDrawerListener(Drawer.OnDrawerListener listener) {
        this.drawerListener = listener;
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    /** Builds the drawer into the activity set with withActivity, after its content view is set. */
    public Drawer build() {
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

        Drawer drawer = new Drawer(layout, slider, headerHeight, items, itemListener);
        if (drawerListener != null) {
            layout.addDrawerListener(new Drawer.DrawerEvents(drawerListener));
        }
        drawer.setSelection(savedInstance != null ? savedInstance.getLong(Drawer.BUNDLE_SELECTION, selectedItem) : selectedItem);
        return drawer;
    }
}
