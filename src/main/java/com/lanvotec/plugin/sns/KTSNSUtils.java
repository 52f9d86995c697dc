/*
 * Persists one KTSNSAccount per snsId in a private SharedPreferences file, each field under the
 * key snsId plus a dot-suffixed name, for example "qq.accessToken" for snsId "qq". saveAccount
 * writes the four keys, loadAccount rebuilds an account from them, and clearAuthorization removes
 * all four. The snsId itself is never stored; it exists only in the keys.
 */
package com.lanvotec.plugin.sns;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each SNS plug-in's account in the app's SharedPreferences, under the plug-in's snsId.
 */
public class KTSNSUtils {
	private static final String PREFERENCES = "lanvotec_sns_accounts";

	/**
	 * Stores the account that a plug-in's authorize handed back, as the host does after sign-in.
	 */
	public static void saveAccount(Context context, KTSNSAccount account) {
		String snsId = account.getSnsId();
		// putString with a null value removes that key, so an account saved with a null userId
		// loads back as null. apply updates the in-memory map at once, so a loadAccount right
		// after sees the new values.
		preferences(context).edit()
				.putString(snsId + ".userId", account.getUserId())
				.putString(snsId + ".accessToken", account.getAccessToken())
				.putString(snsId + ".accessTokenSecret", account.getAccessTokenSecret())
				.putString(snsId + ".tokenExitTime", account.getTokenExitTime())
				.apply();
	}

	/**
	 * The stored account of that plug-in, or null when none is stored.
	 */
	public static KTSNSAccount loadAccount(Context context, String snsId) {
		SharedPreferences preferences = preferences(context);
		// Presence is judged by userId alone; any other missing field simply comes back null.
		if (!preferences.contains(snsId + ".userId")) {
			return null;
		}
		KTSNSAccount account = new KTSNSAccount();
		account.setSnsId(snsId);
		account.setUserId(preferences.getString(snsId + ".userId", null));
		account.setAccessToken(preferences.getString(snsId + ".accessToken", null));
		account.setAccessTokenSecret(preferences.getString(snsId + ".accessTokenSecret", null));
		account.setTokenExitTime(preferences.getString(snsId + ".tokenExitTime", null));
		return account;
	}

	public static void clearAuthorization(Context context, String snsId) {
		preferences(context).edit()
				.remove(snsId + ".userId")
				.remove(snsId + ".accessToken")
				.remove(snsId + ".accessTokenSecret")
				.remove(snsId + ".tokenExitTime")
				.apply();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
