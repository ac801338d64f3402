package com.sydelia.wifix.data.bean;

import open.lib.supplies.sdk.request.NativeRes;

/** A loaded native ad and how it is shown: 1 native card, 2 express, 3 discovery/news, TYPE_RESULT result page. */
public class ResultAD {
    public static final int TYPE_RESULT = 4;

    private final NativeRes nativeRes;
    private final int type;
    private long loadTime;

    public ResultAD(NativeRes nativeRes, int type) {
        this.nativeRes = nativeRes;
        this.type = type;
    }

    public NativeRes getNativeRes() {
        return nativeRes;
    }

    public int getType() {
        return type;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
}
