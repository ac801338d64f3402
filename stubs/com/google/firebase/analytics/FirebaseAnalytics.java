/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), an analytics service that
 * cannot be had here. It only records each logged event (name and parameters) in LOGGED and the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** Each logged event as "name params". */
    public static final List<String> LOGGED = Collections.synchronizedList(new ArrayList<String>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        String entry = name + " " + params;
        LOGGED.add(entry);
        Log.d("FirebaseAnalytics", entry);
    }
}
