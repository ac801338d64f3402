/*
 * Stand-in for MaterialDrawer's second drawer item kind (com.mikepenz.materialdrawer.model.g_2 as the app
 * calls it), part of the small working drawer in this package. The app only tests items against it and
 * never makes one.
 */
package com.mikepenz.materialdrawer.model;

public class g_2 extends f_2 {
}
