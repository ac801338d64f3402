package com.sydelia.wifix.data.bean;

import open.lib.supplies.sdk.request.NativeRes;

/** One cell of the toolbox tab: a tool (title) or an ad (nativeRes, text). */
public class ToolBoxItem {
    public int type;
    public int viewType;
    public String title;
    public String text;
    public NativeRes nativeRes;
}
