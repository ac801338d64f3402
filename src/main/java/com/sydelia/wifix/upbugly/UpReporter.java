package com.sydelia.wifix.upbugly;

import android.content.Context;

import com.sydelia.wifix.util.AppLog;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Sends a finding (an ARP/DNS check result, a hotspot report) to the crash service as a caught
 * exception carrying the text.
 */
public class UpReporter {
    final Context context;

    public UpReporter(Context context) {
        this.context = context;
    }

    public void report(String message) {
        AppLog.log("report " + message);
        CrashReport.postCatchedException(new Exception(message));
    }
}
