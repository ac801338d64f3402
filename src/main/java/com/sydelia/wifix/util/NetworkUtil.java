package com.sydelia.wifix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sydelia.wifix.WifixApplication;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.DataCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device, network and screen helpers, and the reader of the passwords the app keeps (AES-encrypted,
 * by SSID) for the networks it connected to.
 */
public class NetworkUtil {
    static final String PASSWORD_PREFIX = "pwd_";
    static final String LANGUAGE_KEY = "saveLanguage";

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The active network's ConnectivityManager type (1 = Wi-Fi), or -1 when offline. */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The Wi-Fi network the phone is connected to, or null when it is not on Wi-Fi. */
    public static AdCache.CurrentWifi getNetworkState(Context context) {
        if (getNetworkType(context) != ConnectivityManager.TYPE_WIFI) {
            return null;
        }
        WifiInfo info = wifiInfo(context);
        if (info == null) {
            return null;
        }
        AdCache.CurrentWifi current = new AdCache.CurrentWifi();
        current.ssid = info.getSSID();
        return current;
    }

    /** Records the current network again (after a connect or a check). */
    public static void refreshState(Context context) {
        WifiHelper.setNetworkState(context, getNetworkState(context));
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The connected network's SSID without quotes, or "" when there is none. */
    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    public static String getMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** The device id where the phone gives it (it needs READ_PHONE_STATE), else "". */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's version code, the number the update check compares. */
    @SuppressWarnings("deprecation")
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The devices on our hotspot, from the kernel's ARP table (one IP address each), or null if it can't be read. */
    public static ArrayList getConnectedClients() {
        ArrayList<String> clients = new ArrayList<String>();
        try {
            for (String[] entry : WifiScanner.readArpTable()) {
                clients.add(entry[0]);
            }
            return clients;
        } catch (IOException e) {
            return null;
        }
    }

    /** True when the top activity of the app's task is the named one. */
    @SuppressWarnings("deprecation")
    public static boolean isActivityForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return className.equals(tasks.get(0).topActivity.getClassName());
        }
        // Without task information, an activity asking about itself is in front while it is not finishing.
        return context instanceof Activity && context.getClass().getName().equals(className)
                && !((Activity) context).isFinishing();
    }

    public static void openCellularSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /** The stored (encrypted) password of a network the app connected to or shared, or null. */
    public static String getStoredPassword(String ssid) {
        if (TextUtils.isEmpty(ssid) || WifixApplication.getInstance() == null) {
            return null;
        }
        return PrefUtil.getString(WifixApplication.getInstance(), PASSWORD_PREFIX + ssid);
    }

    static void storePassword(Context context, String ssid, String encrypted) {
        if (encrypted == null) {
            PrefUtil.prefs(context).edit().remove(PASSWORD_PREFIX + ssid).apply();
        } else {
            PrefUtil.putString(context, PASSWORD_PREFIX + ssid, encrypted);
        }
    }

    /**
     * Stores the language, applies it and restarts the app's screens in it: the launcher screen is
     * started again and the data layer asks the entry screen to close.
     */
    public static void applyLanguage(Activity activity, String language) {
        PrefUtil.putString(activity, LANGUAGE_KEY, language);
        setLocale(activity.getApplicationContext(), language);
        setLocale(activity, language);
        Intent restart = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (restart == null) {
            activity.recreate();
            return;
        }
        activity.startActivity(restart);
        DataCallbacks.requestFinish();
    }

    /** Puts each app screen in the language the user picked. */
    public static void initActivity(Activity activity) {
        String language = PrefUtil.getString(activity, LANGUAGE_KEY);
        if (!TextUtils.isEmpty(language)) {
            setLocale(activity, language);
        }
    }

    @SuppressWarnings("deprecation")
    private static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Colours the status bar with a colour resource. */
    @SuppressWarnings("deprecation")
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
