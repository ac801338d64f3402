/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), an analytics service that cannot be
 * had here. The app calls a(boolean), b(boolean) at start, under names that do not tell what the two
 * flags set, and onResume / onPause. Each call is only recorded in
 * CALLS and the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    /** Each call, e.g. "a true" or "resume WifiXEntryActivity". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    private static void record(String call) {
        CALLS.add(call);
        Log.d("MobclickAgent", call);
    }

    public static void a(boolean flag) {
        record("a " + flag);
    }

    public static void b(boolean flag) {
        record("b " + flag);
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }
}
