/*
 * Stand-in for MaterialDrawer's SecondaryDrawerItem, part of the small working drawer in this package. The app only tests items against it and
 * never makes one.
 */
package com.mikepenz.materialdrawer.model;

public class SecondaryDrawerItem extends PrimaryDrawerItem {
}
