/*
 * Static helpers that ask the Android framework about the running app: which manifest permissions
 * are missing, whether a connected network exists, and whether an activity is declared. Each call
 * reads the package manager or connectivity service again and keeps no state.
 */
package com.lanvotec.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class SysUtils {
	/**
	 * Returns the permissions of the list that the app's manifest does not grant.
	 */
	public static List<String> checkPerssion(Context context, String[] permissions) {
		// An empty result means every permission is granted. The order follows the input array,
		// duplicates included.
		List<String> missing = new ArrayList<String>();
		PackageManager pm = context.getPackageManager();
		for (String permission : permissions) {
			if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a null active network both count as no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Whether the app's manifest declares the activity with this full class name.
	 */
	public static boolean checkActivity(Context context, String className) {
		try {
			ActivityInfo[] activities = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
			if (activities != null) {
				for (ActivityInfo activity : activities) {
					// The match is exact, so a package-relative name such as ".WXEntryActivity"
					// never matches a declared activity.
					if (activity.name.equals(className)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			KTLog.e(SysUtils.class.getSimpleName(), "checkActivity NameNotFoundException", e);
		}
		return false;
	}
}
