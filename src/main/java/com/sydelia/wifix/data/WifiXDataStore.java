package com.sydelia.wifix.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.sydelia.wifix.R;

import java.util.Locale;
import java.util.UUID;

/**
 * Keeps the application context and the app and device identity (in AdCache) that feedback and
 * the update check send. The device id is kept in its own preferences so it stays the same.
 */
public class WifiXDataStore {
    static final String PREFS = "wifix_data";
    static final String KEY_DEVICE_ID = "device_id";

    public static Context appContext;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        AdCache.deviceId = deviceId;
        try {
            AdCache.appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AdCache.appVersion = "";
        }
        AdCache.channel = appContext.getString(R.string.update_chanel);
        AdCache.region = Locale.getDefault().getCountry();
    }
}
