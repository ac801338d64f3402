/*
 * Stand-in for MaterialDrawer's IDrawerItem. The real materialdrawer cannot be used here (its ScrimInsetsRelativeLayout would clash with the
 * app's own materialize fragment), so this small working drawer replaces it. An item has an identifier,
 * makes its own row view for the slider and may carry its own click listener.
 */
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

public interface IDrawerItem {

    long getIdentifier();

    View generateView(Context context);

    Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener();
}
