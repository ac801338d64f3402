/*
 * Stand-in for MaterialDrawer's DimenHolder, part of the small working drawer in
 * com.mikepenz.materialdrawer: fromPixel(px) holds a size in pixels, used for the height of the drawer's header.
 */
package com.mikepenz.materialdrawer.holder;

public class DimenHolder {

    int pixels;

    public static DimenHolder fromPixel(int pixels) {
        DimenHolder holder = new DimenHolder();
        holder.pixels = pixels;
        return holder;
    }

    public int getPixels() {
        return pixels;
    }
}
