/*
 * Stand-in for ShareSDK (see ShareSDK.java): a platform's stored sign-in, kept in the app's
 * SharedPreferences.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
	private final SharedPreferences preferences;

	PlatformDb(Context context, String platformName) {
		preferences = context.getSharedPreferences("sharesdk_standin_db_" + platformName,
				Context.MODE_PRIVATE);
	}

	public String getUserId() {
		return preferences.getString("userId", null);
	}

	public String getUserName() {
		return preferences.getString("userName", null);
	}

	public String getUserIcon() {
		return preferences.getString("userIcon", null);
	}

	public String getUserGender() {
		return preferences.getString("userGender", null);
	}

	public String getToken() {
		return preferences.getString("token", null);
	}

	public String getTokenSecret() {
		return preferences.getString("tokenSecret", null);
	}

	public long getExpiresTime() {
		return preferences.getLong("expiresTime", 0);
	}

	SharedPreferences.Editor edit() {
		return preferences.edit();
	}
}
