package com.zendanex.adsdk.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.DisplayMetrics;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DeviceInfo {

	private static String screenResolution = "";


	public static String getScreenResolution(Context context) {
		try {
			// An empty string means no value is cached yet. A failure resets it to empty so the
			// next call measures again.
			if (DeviceInfo.screenResolution != "") {
				return DeviceInfo.screenResolution;
			}
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int w = metrics.widthPixels;
			int h = metrics.heightPixels;
			// Width comes first, so a 1080-by-1920 display gives "1080x1920". After the first
			// success this value is returned without re-reading the metrics.
			DeviceInfo.screenResolution = w + "x" + h;
			return DeviceInfo.screenResolution;
		} catch (Exception e) {
			DeviceInfo.screenResolution = "";
			return "";
		}
	}

	/**
	 * Returns null when there is no PackageManager. Otherwise it lists every activity that handles
	 * MAIN with the LAUNCHER category.
	 */
	private static List<ResolveInfo> queryLauncherActivities(PackageManager packageManager) {
		List<ResolveInfo> resolveInfos = null;
		if(packageManager != null){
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
		if (resolveInfos != null)
			resolveInfos = queryLauncherActivities(pm);
		else
			resolveInfos = null;
		// If no list is available, the result is an empty set, never null. Only apps whose
		// FLAG_SYSTEM bit is clear are kept.
		if (resolveInfos != null)
			for (ResolveInfo resolveInfo : resolveInfos) {
				// Only packages that are not system apps
				if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
					launchpkgs.add(resolveInfo.activityInfo.packageName);
				}
			}
		
		return launchpkgs;
	}

}
