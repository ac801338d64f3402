/*
 * Stand-in for MaterialDrawer's drawer item type (com.mikepenz.materialdrawer.model.a.a_2 as the app calls
 * it). The real materialdrawer cannot be used here (its ScrimInsetsRelativeLayout would clash with the
 * app's own materialize fragment), so this small working drawer replaces it. An item has an identifier,
 * makes its own row view for the slider and may carry its own click listener.
 */
package com.mikepenz.materialdrawer.model.a;

import android.content.Context;
import android.view.View;

import com.mikepenz.materialdrawer.c_2;

public interface a_2 {

    long getIdentifier();

    View generateView(Context context);

    c_2.a_2 getOnDrawerItemClickListener();
}
