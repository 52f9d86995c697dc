/*
 * Abstract contract that every SNS plug-in implements for the host: metadata getters, lookups by
 * key, and actions such as availability check, authorize, user info, posting, account and
 * sign-out. Each action takes the host Context, an options map and a KTPluginExecutor.Callback,
 * and may answer both through its return value and through the callback. HostExample calls region,
 * shareableTargets, localizedName and localizedIcon with a null callback, and most actions with a
 * null map.
 */
package com.lanvotec.plugin.sns;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor.Callback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SNS插件基类：插件宿主创建插件后先调用 onCreate，再调用其余方法
 */
public abstract class KTPluginSnsBase {
	/**
	 * Receives the same Context that the later calls get. HostExample calls it once per plug-in
	 * instance before anything else.
	 */
	public abstract void onCreate(Context context);

	public abstract String getName(Context context);

	public abstract String getCategory(Context context);

	public abstract String getVersion(Context context);

	public abstract int getPriority(Context context);

	public abstract String getDisabledActions(Context context);

	public abstract ArrayList<String> getAbledActions(Context context);

	public abstract Object property(Context context, String key);

	/**
	 * Returns the value directly; HostExample also reads a "region" key through property.
	 */
	public abstract String region(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract ArrayList<KTPluginError> integrationError(Context context,
			HashMap<String, Object> properties);

	public abstract String[] shareableTargets(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract String localizedName(Context context);

	public abstract String localizedName(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract Drawable localizedIcon(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract boolean checkAvailability(Context context, HashMap<String, Object> properties,
			Callback callback);

	/**
	 * HostExample keeps a KTSNSAccount success result with KTSNSUtils.saveAccount, so the plug-in
	 * should report the account through the callback.
	 */
	public abstract boolean authorize(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract void requestUserInfo(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract boolean postStatus(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract KTSNSAccount account(Context context, HashMap<String, Object> properties,
			Callback callback);

	public abstract void clearAuthorization(Context context, HashMap<String, Object> properties,
			Callback callback);

	/**
	 * Only a plug-in whose abled actions list friends overrides this; the others do nothing.
	 */
	public void requestFriends(Context context, HashMap<String, Object> properties,
			Callback callback) {
	}
}
