package com.mikepenz.materialize.view;

import android.view.ViewGroup;

/**
 * an interface for controlling the visibility and tinting of the status and navigation bar.
 */
public interface IScrimInsetsLayout {
    void setTintNavigationBar(boolean enabled);

    void setTintStatusBar(boolean enabled);

    void setSystemUIVisible(boolean visible);

    ViewGroup getView();

    void setInsetForeground(int color);
}
