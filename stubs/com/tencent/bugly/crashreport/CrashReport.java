/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), a crash-reporting service
 * that cannot be had here. Caught exceptions are only recorded in CAUGHT and logged.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReport {

    /** Every exception handed to postCatchedException. */
    public static final List<Throwable> CAUGHT = Collections.synchronizedList(new ArrayList<Throwable>());

    private CrashReport() {
    }

    public static void initCrashReport(Context context) {
        Log.d("CrashReport", "init " + context.getPackageName());
    }

    public static void postCatchedException(Throwable throwable) {
        CAUGHT.add(throwable);
        Log.w("CrashReport", "caught exception", throwable);
    }
}
