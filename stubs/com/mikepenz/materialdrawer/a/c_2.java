/*
 * Stand-in for MaterialDrawer's dimension holder (com.mikepenz.materialdrawer.a.c_2 as the app calls it),
 * part of the small working drawer in com.mikepenz.materialdrawer: a(px) holds a size in pixels, used
 * for the height of the drawer's header.
 */
package com.mikepenz.materialdrawer.a;

public class c_2 {

    int pixels;

    public c_2 a(int pixels) {
        this.pixels = pixels;
        return this;
    }

    public int getPixels() {
        return pixels;
    }
}
