/*
 * Connects the ShareSDK QQ and QZone platforms to the plugin's SNS interface, covering
 * availability checks, authorization, loading the signed-in user and posting a status. The public
 * entry points authorize and postStatus first run checkAvailability. That checks for the QQ app,
 * the network, required manifest activities and permissions, and reports the first problem to the
 * callback. Results arrive asynchronously through ShareSDK PlatformActionListener callbacks, which
 * forward them to KTPluginExecutor as success or failure. onCreate initialises PluginRes and
 * stores the integration errors that integrationError later returns; the descriptive getters read
 * their values from plugin resources.
 */
package com.lanvotec.plugin.sns.qq;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.sns.KTPluginSnsBase;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.plugin.sns.qq.res.PluginRes;
import com.lanvotec.util.KTLog;
import com.lanvotec.util.SysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KTPluginShareSdkQQ extends KTPluginSnsBase {
	private static final String TAG = "KTPluginShareSdkQQ";

	/**
	 * Permissions passed to SysUtils.checkPerssion by collectIntegrationErrors; each name it
	 * returns is appended to the failure reason.
	 */
	private static final String[] requiredPermissions = new String[] { "android.permission.GET_TASKS", "android.permission.INTERNET", "android.permission.ACCESS_WIFI_STATE",
			"android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
			"android.permission.MANAGE_ACCOUNTS", "android.permission.GET_ACCOUNTS" };

	/**
	 * Activities that must be declared for ShareSDK's UI; each one SysUtils.checkActivity rejects
	 * is listed in error 11002.
	 */
	private static final String[] requiredActivities = new String[] { "com.mob.tools.MobUIShell" };

	/**
	 * Built on the first property call and reused by every later call, so its resource values are
	 * read once.
	 */
	private HashMap<String, Object> propertyCache;

	/**
	 * Filled once in onCreate with a null callback, so the activity check does not stop early and
	 * permission errors are collected too.
	 */
	private ArrayList<KTPluginError> integrationErrors;

	/**
	 * Always returns an account object. Only a PlatformDb argument fills its fields, a HashMap is
	 * only logged, and null sends error 11002 to the callback if one is given.
	 */
	private KTSNSAccount parseAccount(Context context, Object dataobj, final KTPluginExecutor.Callback callback) {
		KTSNSAccount account = new KTSNSAccount();
		if (dataobj != null) {
			if (dataobj instanceof HashMap) {
				KTLog.d(TAG, "parseAccesstoken.daraobj" + dataobj);
			} else if (dataobj instanceof PlatformDb) {
				try {
					PlatformDb db = (PlatformDb) dataobj;
					account.setSnsId(getName(context));
					account.setUserId(db.getUserId());
					account.setAccessToken(db.getToken());
					account.setAccessTokenSecret(db.getTokenSecret());
					// The expiry time is turned into a string by concatenating it with "".
					account.setTokenExitTime(db.getExpiresTime() + "");
				} catch (Exception e) {
					KTLog.e(TAG, "parseAccesstoken error", e);
				}
			}
		} else {
			String description = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_description_getdb_params_fail);
			String failReason = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_failureReason_getdb_params_fail);
			KTPluginError error = new KTPluginError(11002, description, failReason, "", context);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		}
		return account;
	}

	/**
	 * Copies the platform database's profile fields into a user; the user id and name come
	 * straight from the stored login.
	 */
	private KTSNSUser parseUser(Context context, PlatformDb db) {
		KTSNSUser user = new KTSNSUser();
		KTLog.d(TAG, db.getUserGender() + "");
		user.setAvatarUrl(db.getUserIcon());
		String icon = db.getUserIcon();
		// the large avatar replaces the last path segment of the icon url with "100"
		user.setLargeAvatarUrl(icon.substring(0, icon.lastIndexOf("/") + 1) + "100");
		// Gender "m" maps to 1, and any other value maps to 2, including an empty or null one.
		user.setGender("m".equals(db.getUserGender()) ? 1 : 2);
		user.setNickname(db.getUserName());
		user.setScreenName(db.getUserName());
		user.setSnsType(getName(context));
		user.setUserId(db.getUserId());
		return user;
	}

	/**
	 * Registers the listener before calling authorize() so the outcome reaches the callback. A
	 * cancel reports error 11005, and a failure reports 11006 carrying the throwable's message.
	 */
	private void startAuthorize(final Context context, final KTPluginExecutor.Callback callback) {
		final Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
		qq.SSOSetting(false);
		qq.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				KTLog.e(TAG, "KTPluginShareSdk.authorize error: " + t.getMessage());
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(11006, "", t.getMessage(), "", context));
			}

			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d(TAG, "KTPluginShareSdk.authorize cancel !");
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(11005, "", "", "", ""));
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// A non-null result map is passed through as is; otherwise the account is rebuilt
				// from the platform's stored database.
				if (res != null) {
					KTLog.d(TAG, "KTPluginShareSdk.authorize success !" + res);
					KTPluginExecutor.dispatchExecutionSuccess(callback, res);
				} else {
					KTPluginExecutor.dispatchExecutionSuccess(callback, parseAccount(context, qq.getDb(), callback));
				}
			}
		});
		qq.authorize();
	}

	/**
	 * Fills QQ share parameters from the data map and posts them through the QZone platform. The
	 * title and text are set only when title, content and url are all present. Otherwise the
	 * missing-params message is logged and the share still goes ahead with whatever was set.
	 */
	private void shareToQZone(final Context context, HashMap<String, Object> data, final KTPluginExecutor.Callback callback) {

		QQ.ShareParams params = new QQ.ShareParams();
		final Resources resources = context.getResources();
		// 检查data中的必须数据是否完全

		Object titleObject = data.get("title");
		Object textObject = data.get("content");
		Object urlObject = data.get("url");
		Object imageObj = data.get("image");

		if (titleObject != null && textObject != null && urlObject != null) {

			params.setTitle((String) titleObject);
			params.setText((String) textObject);
		} else {
			KTLog.e(TAG, resources.getString(PluginRes.string.lanvotec_sharesdk_qq_error_miss_params));
		}
		KTLog.d(TAG, "qq share");
		// The title URL is set whether or not the earlier check passed, so it may be null.
		params.setTitleUrl((String) urlObject);
		if (imageObj != null) {
			if (imageObj instanceof String) {
				if (((String) imageObj).startsWith("http://") || ((String) imageObj).startsWith("https://"))
					params.setImageUrl((String) imageObj);
				else
					params.setImagePath((String) imageObj);
			} else {
				KTLog.e(TAG, resources.getString(PluginRes.string.lanvotec_sharesdk_qq_error_qqshare_support_type));
			}
		}

		final Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
		// The listener is attached before share() so completion, cancel (11005) and error (11006)
		// all reach the callback.
		qzone.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				KTLog.e(TAG, "KTPluginShareSdk.doPostStatus error: " + t.getMessage());
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(11006, "", t.getMessage(), "", context));
			}

			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d(TAG, "KTPluginShareSdk.doPostStatus cancel !");
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(11005, "", "", "", ""));
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

				KTPluginExecutor.dispatchExecutionSuccess(callback, res);
			}
		});

		qzone.share(params);

	}

	/**
	 * PackageManager throws when the package is absent. Any Throwable is caught and leaves the
	 * result false.
	 */
	private boolean isQQInstalled(Context context) {
		boolean isInstalled = false;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
			if (null != packageInfo) {
				isInstalled = true;
			}
		} catch (Throwable e) {
			// treated as not installed
		}
		return isInstalled;
	}

	/**
	 * Checks declared activities, then permissions, building one error 11002 for each failing
	 * group. With a callback, the activity error is dispatched and returned immediately, so
	 * permissions are not checked. Without a callback, both errors can end up in the list.
	 */
	private ArrayList<KTPluginError> collectIntegrationErrors(Context context, final KTPluginExecutor.Callback callback) {
		ArrayList<KTPluginError> errors = new ArrayList<KTPluginError>();
		String activities = "";

		for (String act : requiredActivities) {
			if (!SysUtils.checkActivity(context, act)) {
				// Each missing activity name is followed by a newline, so several names read as a
				// list after the failure reason.
				activities += act + "\n";
			}
		}

		if (!TextUtils.isEmpty(activities)) {
			String description = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_description_miss_activity);
			String failureReason = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_failureReason_miss_activity);
			String suggestion = context.getString(PluginRes.string.lanvotec_sharesdk_qq_suggestion_miss_activity);
			KTPluginError e = new KTPluginError(11002, description, failureReason + activities, suggestion, context);
			errors.add(e);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, e);
				return errors;
			}
		}

		List<String> permissionNames = SysUtils.checkPerssion(context, requiredPermissions);

		// A null or empty result means every required permission was found.
		if (permissionNames != null && !permissionNames.isEmpty()) {
			String description = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_necessary_description_perssion_not_set);
			String failureReason = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_necessary_perssion_not_set);
			String suggestion = context.getString(PluginRes.string.lanvotec_sharesdk_qq_suggestion_set_necessary_perssion);
			for (String name : permissionNames) {
				failureReason += name + "\n";
			}
			KTPluginError e = new KTPluginError(11002, description, failureReason, suggestion, context);
			errors.add(e);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, e);
			}
		}

		return errors;
	}

	/**
	 * Returns the user from the QQ platform's stored login. When no database or user id exists, it
	 * authorizes first and then reads the database again.
	 */
	private void loadUserInfo(final Context context, HashMap<String, Object> extras, final KTPluginExecutor.Callback callback) {

		final Platform platform = ShareSDK.getPlatform(context, QQ.NAME);
		PlatformDb db = platform.getDb();

		if (db == null || TextUtils.isEmpty(db.getUserId())) {
			KTLog.d(TAG, "db null, doAuthorize!");
			startAuthorize(context, new KTPluginExecutor.Callback() {
				@Override
				public void onExecutionFailure(KTPluginError error) {
					KTLog.e(TAG, "doAuthorize fail!");
					KTPluginExecutor.dispatchExecutionFailure(callback, error);
				}

				@Override
				public void onExecutionSuccess(Object result) {
					// The authorization result object is not used; the user is rebuilt from the
					// platform database that the login just filled.
					KTSNSUser user = parseUser(context, platform.getDb());
					KTPluginExecutor.dispatchExecutionSuccess(callback, user);
				}
			});
		} else {
			KTSNSUser user = parseUser(context, platform.getDb());
			KTPluginExecutor.dispatchExecutionSuccess(callback, user);
			KTLog.d(TAG, "KTPluginShareSdk.authorize success !" + user);
		}
	}

	@Override
	public KTSNSAccount account(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		// Reads the account saved by KTSNSUtils under this plugin's name; the platform is not
		// contacted.
		return KTSNSUtils.loadAccount(context, getName(context));
	}

	@Override
	public boolean authorize(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		// Availability failures have already been dispatched to the callback by checkAvailability,
		// so a false return only signals that authorization did not start.
		if (!checkAvailability(context, null, callback)) {
			return false;
		} else {
			KTLog.d(TAG, "KTPluginShareSdk.authorize");
			startAuthorize(context, callback);
			return true;
		}
	}

	@Override
	public boolean checkAvailability(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		if (context == null)
			return false;

		if (!isQQInstalled(context) && callback != null) {
			String description = context.getString(PluginRes.string.lanvotec_sns_sharesdk_qq_error_app_unavailable);
			String failureReason = context.getString(PluginRes.string.lanvotec_sns_sharesdk_qq_error_not_install_app);
			String suggestion = context.getString(PluginRes.string.lanvotec_sns_sharesdk_qq_error_install_app);
			KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(11001, description, failureReason, suggestion, context));
			return false;
		}
		if (!SysUtils.isNetworkAvailable(context) && callback != null) {
			String failureReason = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_network_unavailable);
			String description = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_network_not_inline);
			String suggestion = context.getString(PluginRes.string.lanvotec_sharesdk_qq_error_network_set);
			KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(11009, failureReason, description, suggestion, context));
			return false;
		}

		// True only when no activity or permission error was found; any failure has already gone
		// to the callback.
		return collectIntegrationErrors(context, callback).isEmpty();
	}

	@Override
	public void clearAuthorization(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		// Success is dispatched with a null result, and only when a callback is given.
		KTSNSUtils.clearAuthorization(context, getName(context));
		if (callback != null)
			KTPluginExecutor.dispatchExecutionSuccess(callback, null);
	}

	@Override
	public ArrayList<String> getAbledActions(Context context) {
		ArrayList<String> ableActions = new ArrayList<String>();
		ableActions.add("qq_login");
		ableActions.add("qq_share");
		String disabledActions = getDisabledActions(context);
		if (!TextUtils.isEmpty(disabledActions)) {
			String[] actions = disabledActions.split(",");
			for (int i = 0; i < actions.length; i++) {
				if ("authorize".equals(actions[i])) {
					ableActions.remove("qq_login");
				}
				if ("postStatus".equals(actions[i])) {
					ableActions.remove("qq_share");
				}
			}
		}
		return ableActions;
	}

	@Override
	public String getCategory(Context context) {
		return context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_category);
	}

	@Override
	public String getDisabledActions(Context context) {
		return context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_disable_features);
	}

	@Override
	public String getName(Context context) {
		return context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_name);
	}

	@Override
	public int getPriority(Context context) {
		return context.getResources().getInteger(PluginRes.integer.lanvotec_sharesdk_qq_prop_priority);
	}

	@Override
	public String getVersion(Context context) {
		return context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_version);
	}

	@Override
	public ArrayList<KTPluginError> integrationError(Context context, HashMap<String, Object> options) {
		return integrationErrors;
	}

	@Override
	public Drawable localizedIcon(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		if (context == null)
			return null;

		if (extras == null) {
			return context.getResources().getDrawable(PluginRes.drawable.lanvotec_sns_icon_sharesdk_qq_m);
		}

		String size = (String) extras.get("size");
		final String target = (String) extras.get("target");

		// An empty or missing target counts as matching this plugin.
		boolean valid = !TextUtils.isEmpty(target) ? target.equals(getName(context)) : true;

		if (valid) {
			if ("medium".equalsIgnoreCase(size)) {
				return context.getResources().getDrawable(PluginRes.drawable.lanvotec_sns_icon_sharesdk_qq_m);
			}
		}
		return null;
	}

	@Override
	public String localizedName(Context context) {
		// Delegates to the three-argument form, which ignores extras and callback.
		return localizedName(context, null, null);
	}

	@Override
	public String localizedName(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		return context.getResources().getString(PluginRes.string.lanvotec_sns_name_sharesdk_qq);
	}

	@Override
	public void onCreate(Context context) {
		PluginRes.init(context);
		integrationErrors = collectIntegrationErrors(context, null);
	}

	@Override
	public boolean postStatus(Context context, HashMap data, KTPluginExecutor.Callback callback) {
		if (!checkAvailability(context, null, callback)) {
			return false;
		} else {
			KTLog.d(TAG, "KTPluginShareSdk.postStatus");
			shareToQZone(context, data, callback);
			return true;
		}
	}

	@Override
	public Object property(Context context, String key) {
		if (propertyCache == null) {
			propertyCache = new HashMap<String, Object>();
			propertyCache.put("region", "China");
			propertyCache.put("image.type", context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_sharetype_image));
			propertyCache.put("image.path.type", context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_sharetype_imagepath));
			propertyCache.put("sns_sdk_type", "ShareSDK");
		}
		return propertyCache.get(key);
	}

	@Override
	public String region(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		return context.getString(PluginRes.string.lanvotec_sharesdk_qq_prop_region);
	}

	@Override
	public void requestUserInfo(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		KTLog.d(TAG, "requestUserInfo");
		loadUserInfo(context, extras, callback);
	}

	@Override
	public String[] shareableTargets(Context context, HashMap extras, KTPluginExecutor.Callback callback) {
		return context != null ? context.getResources().getStringArray(PluginRes.array.lanvotec_sharesdk_qq_shareable_targets) : null;
	}
}
