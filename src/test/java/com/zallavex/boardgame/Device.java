/*
 * Static helpers that shape the Robolectric device for HostExample and the tests. They install or
 * remove packages, strip activities and permissions from the app's manifest, cut the network, and
 * hand a signed-in account to ShareSDK.setSignedInAccount. Result is a callback that records every
 * success and failure in arrival order, so a test can inspect the latest of each.
 */
package com.zallavex.boardgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import cn.sharesdk.framework.ShareSDK;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device under Robolectric, set up as the tests and HostExample need it.
 */
public class Device {
	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// A bare PackageInfo carrying only packageName is registered.
		shadowOf(context().getPackageManager()).installPackage(info);
	}

	public static void uninstall(String packageName) {
		shadowOf(context().getPackageManager()).removePackage(packageName);
	}

	/** Takes an activity or a permission out of the app's manifest, as the package manager sees it. */
	public static void removeFromManifest(String name) {
		String pkg = context().getPackageName();
		ShadowPackageManager pm = shadowOf(context().getPackageManager());
		// The same name is tried both as an activity and as a requested permission, so one call
		// covers either kind.
		pm.removeActivity(new ComponentName(pkg, name));
		PackageInfo info = pm.getInternalMutablePackageInfo(pkg);
		// The array is copied into an ArrayList because Arrays.asList is fixed-size;
		// requestedPermissions must be non-null here.
		List<String> permissions = new ArrayList<String>(Arrays.asList(info.requestedPermissions));
		permissions.remove(name);
		info.requestedPermissions = permissions.toArray(new String[0]);
	}

	public static void networkOff() {
		// With a null active network, SysUtils.isNetworkAvailable reports false.
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Signs the platform's app on this device in with that user (friends: a JSON array or null). */
	public static void signIn(String platform, String id, String name, String icon, String gender,
			String friends) throws JSONException {
		JSONObject account = new JSONObject().put("id", id).put("name", name).put("icon", icon)
				.put("gender", gender);
		if (friends != null) {
			// friends is parsed as a JSON array, so a malformed string throws JSONException.
			account.put("friends", new JSONArray(friends));
		}
		ShareSDK.setSignedInAccount(context(), platform, account);
	}

	/** A host callback that keeps what it receives. */
	public static class Result implements KTPluginExecutor.Callback {
		public final List<Object> successes = new ArrayList<Object>();
		public final List<KTPluginError> failures = new ArrayList<KTPluginError>();

		@Override
		public void onExecutionSuccess(Object result) {
			successes.add(result);
		}

		@Override
		public void onExecutionFailure(KTPluginError error) {
			failures.add(error);
		}

		public Object last() {
			// last and code read the newest entry and throw IndexOutOfBoundsException when that
			// list is empty.
			return successes.get(successes.size() - 1);
		}

		public int code() {
			return failures.get(failures.size() - 1).getCode();
		}
	}
}
