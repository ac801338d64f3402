package com.sydelia.wifix.ui.connect2;

import android.view.View;

import com.mikepenz.materialdrawer.c_2;
import com.mikepenz.materialdrawer.model.a.a_2;
import com.mikepenz.materialdrawer.model.g_2;

class DrawerItemClickListener implements c_2.b_2 {

    final EntryToolbarController owner;

    DrawerItemClickListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(View view, int position, a_2 drawerItem) {
        // Items of this type match but get no action; returning false hands every click on.
        if (drawerItem instanceof g_2) {

        }
        return false;
    }
}
