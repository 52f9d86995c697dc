/*
 * Stand-in for ShareSDK, which no package registry serves: it lets the plug-ins run without the
 * real sign-in and sharing service. Only the members the project calls, plus setSignedInAccount.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareSDK {
	private static final String DEVICE_ACCOUNTS = "sharesdk_standin_device_accounts";

	public static Platform getPlatform(Context context, String name) {
		// Here every name but SinaWeibo gives a plain Platform, not an instance of that platform's
		// own class as ShareSDK gives.
		return SinaWeibo.NAME.equals(name) ? new SinaWeibo(context) : new Platform(context, name);
	}

	/**
	 * Stand-in only: the account that the platform's app on this device is signed in with, as
	 * {"id", "name", "icon", "gender", and for SinaWeibo "friends": [{"id", "screen_name", "name",
	 * "profile_image_url", "avatar_large", "gender", "description"}]}; null signs it out.
	 */
	public static void setSignedInAccount(Context context, String platformName, JSONObject account) {
		context.getSharedPreferences(DEVICE_ACCOUNTS, Context.MODE_PRIVATE).edit()
				.putString(platformName, account == null ? null : account.toString()).apply();
	}

	/** Stand-in only: the account set by setSignedInAccount, or null. */
	public static JSONObject signedInAccount(Context context, String platformName) {
		String json = context.getSharedPreferences(DEVICE_ACCOUNTS, Context.MODE_PRIVATE)
				.getString(platformName, null);
		try {
			return json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
