/*
 * Collects app and device facts from Android APIs as plain strings: screen size, locale, OS
 * release, network type, the package name and label, and an MD5 of the Android id. It also
 * collects the set of non-system packages that have a launcher activity. Every method is static
 * and reads the given Context or system state on each call, except getScreenResolution, which
 * keeps its first result in a static field. getDuid chains getAndroidId into hash, so a missing id
 * is hashed as empty text rather than passed on as null.
 */
package com.zendanex.adsdk.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DeviceInfo {

	/**
	 * Cache for getScreenResolution; empty means not yet computed or the last attempt failed.
	 */
	private static String screenResolution = "";


	public static String getScreenResolution(Context context) {
		try {
			// Once filled, the cached string is returned on every later call, so display changes
			// after that are not read again.
			if (DeviceInfo.screenResolution != "") {
				return DeviceInfo.screenResolution;
			}
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int w = metrics.widthPixels;
			int h = metrics.heightPixels;
			// For example, a width of 1080 and a height of 1920 give "1080x1920".
			DeviceInfo.screenResolution = w + "x" + h;
			return DeviceInfo.screenResolution;
		} catch (Exception e) {
			// Clearing the cache on failure lets the next call try again.
			DeviceInfo.screenResolution = "";
			return "";
		}
	}

	/**
	 * Returns null when there is no PackageManager, so callers must check before iterating.
	 */
	private static List<ResolveInfo> queryLauncherActivities(PackageManager packageManager) {
		List<ResolveInfo> resolveInfos = null;
		if(packageManager != null){
			// ACTION_MAIN with CATEGORY_LAUNCHER matches the activities listed in the home
			// screen's app drawer.
			Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
			launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveInfos = packageManager.queryIntentActivities(launcherIntent, 0);
		}
		return resolveInfos;
	}

	public static Set<String> getLauncherPackageNames(Context context) {
		Set<String> launchpkgs = new HashSet<String>();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveInfos = queryLauncherActivities(pm);
		// A non-null first result is replaced by a second query, and a null one stays null.
		if (resolveInfos != null)
			resolveInfos = queryLauncherActivities(pm);
		else
			resolveInfos = null;
		if (resolveInfos != null)
			for (ResolveInfo resolveInfo : resolveInfos) {
				// Only packages that are not system apps
				if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
					// A package with several launcher activities is stored once, because the set
					// drops duplicates.
					launchpkgs.add(resolveInfo.activityInfo.packageName);
				}
			}
		
		return launchpkgs;
	}

	// The app and device values that the news sources send: in the request signature, the query
	// and the User-Agent.

	/** The app's key with the news servers: its package name. */
	public static String getAppKey(Context context) {
		return context.getPackageName();
	}

	/** The device's id for the news servers: the hash of its Android id. */
	public static String getDuid(Context context) {
		return hash(getAndroidId(context));
	}

	/** The MD5 of the text, as lower-case hex. */
	public static String hash(String text) {
		try {
			// A null text throws here and ends in the empty result.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff maps negative bytes to 00 through ff, two digits each, so a
				// successful result is 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppName(Context context) {
		// loadLabel returns a CharSequence, which valueOf turns into a String.
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public static String getCountry(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/** Width x height in pixels, e.g. "1080x1920". */
	public static String getScreenSize() {
		// Reads the system resources instead of a Context, so it takes no argument and is never
		// cached, unlike getScreenResolution.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null becomes empty so that getDuid always has text to hash.
		return id == null ? "" : id;
	}

	/** "wifi" or "mobile", or "none" with no active network. */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated like having no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null) {
			return "none";
		}
		// Any type other than Wi-Fi, such as Ethernet, also reports "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}
}
