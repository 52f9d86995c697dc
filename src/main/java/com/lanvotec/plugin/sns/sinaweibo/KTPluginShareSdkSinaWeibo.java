/*
 * Adapts the ShareSDK Sina Weibo platform to the KTPluginSnsBase plugin contract: authorizing,
 * posting a status, reading the signed-in user and listing friends, each reporting its outcome
 * through a KTPluginExecutor.Callback. The public entry points either run checkAvailability first
 * (Weibo app installed, network up, manifest activity and permissions present) or look in the
 * platform's PlatformDb for stored credentials. When no credentials are stored, they run
 * startAuthorization and chain the real request into its callback. Each request registers a
 * PlatformActionListener on the platform before starting it, and the listener maps completion to
 * success, error to code 11006 and cancel to code 11005. onCreate must run first: it loads the
 * ResourceLoader ids that the string, icon and integer lookups use, and it records integration
 * errors.
 */
package com.lanvotec.plugin.sns.sinaweibo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.sns.KTPluginSnsBase;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.plugin.sns.sinaweibo.resources.ResourceLoader;
import com.lanvotec.util.KTLog;
import com.lanvotec.util.SysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ShareSDK新浪微博插件
 */
public class KTPluginShareSdkSinaWeibo extends KTPluginSnsBase {

	/** 字数限制 */
	public static final int CHARACTER_LIMIT = 140;
	
	/**
	 * Activity class names that must be declared in the host manifest; checkRequirements reports
	 * each missing one.
	 */
	private static final String[] requiredActivities = {
		"com.mob.tools.MobUIShell"
	};

	/**
	 * Permissions passed to SysUtils.checkPerssion; any names it returns are listed in a 11002
	 * error.
	 */
	private static final String[] requiredPermissions = {
		"android.permission.GET_TASKS",
		"android.permission.INTERNET",
		"android.permission.ACCESS_WIFI_STATE",
		"android.permission.ACCESS_NETWORK_STATE",
		"android.permission.CHANGE_WIFI_STATE",
		"android.permission.WRITE_EXTERNAL_STORAGE",
		"android.permission.READ_PHONE_STATE",
		"android.permission.MANAGE_ACCOUNTS",
		"android.permission.GET_ACCOUNTS"
	};
	
	/**
	 * Filled once by onCreate with a null callback, so it can hold both the activity error and the
	 * permission error; stays null until onCreate runs.
	 */
	private ArrayList<KTPluginError> integrationErrors;

	/**
	 * Built lazily on the first property call and reused afterwards, so later calls ignore their
	 * context.
	 */
	private HashMap<String, Object> propertyCache;
	
	private void initShareSdk(Context context) {
	}

	/**
	 * 计算字符数量（不计空字符）
	 */
	private int countChars(String value) {
		int count = 0;
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) > 0) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Always returns a new account, possibly empty. A HashMap is only logged and left unparsed. A
	 * PlatformDb fills the id, token, secret and expiry, and an exception while reading it leaves
	 * the remaining fields unset. A null dataobj dispatches failure 11002 but still returns the
	 * empty account.
	 */
	private KTSNSAccount parseAccount(final Context context, Object dataobj, final KTPluginExecutor.Callback callback) {
		KTSNSAccount account = new KTSNSAccount();
		if (dataobj != null) {
			if (dataobj instanceof HashMap) {
				KTLog.d("KTPluginShareSdkSinaWeibo", "parseAccesstoken.daraobj" + dataobj);
			} else if (dataobj instanceof PlatformDb) {
				try {
					PlatformDb db = (PlatformDb) dataobj;
					// The plugin name from resources serves as the SNS id, the same key account
					// and clearAuthorization use.
					account.setSnsId(this.getName(context));
					account.setUserId(db.getUserId());
					account.setAccessToken(db.getToken());
					account.setAccessTokenSecret(db.getTokenSecret());
					// The expiry is stored as the decimal string of the long that the PlatformDb
					// returns.
					account.setTokenExitTime(String.valueOf(db.getExpiresTime()));
				}catch (Exception e) {
					KTLog.e("KTPluginShareSdkSinaWeibo" , "parseAccesstoken error", e);
				}
			}
		} else {
			String description = context.getString(ResourceLoader.StringIds.errorDescriptionGetdbParamsFail);
			String reason = context.getString(ResourceLoader.StringIds.errorFailureReasonGetdbParamsFail);
			KTPluginError error = new KTPluginError(
					11002, description, reason, "", context);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		}
		return account;
	}
	
	/**
	 * Builds the user from cached PlatformDb fields without a network call; the user icon serves
	 * as both the small and the large avatar.
	 */
	private KTSNSUser parseUser(Context context, PlatformDb db) {
		KTSNSUser user = new KTSNSUser();
		user.setAvatarUrl(db.getUserIcon());
		user.setLargeAvatarUrl(db.getUserIcon());
		// Only "m" maps to 1; "f", null and any other value all give 2, unlike genderToCode, which
		// gives 0 for unknown values.
		user.setGender("m".equals(db.getUserGender()) ? 1 : 2);
		user.setNickname(db.getUserName());
		user.setScreenName(db.getUserName());
		user.setSnsType(this.getName(context));
		user.setUserId(db.getUserId());
		return user;
	}
	
	/**
	 * 开始Sinaweibo微博的授权过程
	 * @param callback 回调函数
	 */
	private void startAuthorization(final Context context, final KTPluginExecutor.Callback callback) {
		initShareSdk(context);
		// The listener must be set before authorize(), since the result comes back only through
		// it.
		final Platform sinaPlatform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		sinaPlatform.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// 操作失败的处理代码
				KTLog.e("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.authorize error: "+throwable.getMessage());
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(
						11006, "", throwable.getMessage(), "", context));
			}
			
			@Override
			public void onComplete(Platform platform, int actionType,
					HashMap<String, Object> res) {
				// ShareSDK may report completion with a null map; in that case the credentials are
				// read from the platform db and turned into a KTSNSAccount, so callers can receive
				// either a raw HashMap or an account.
				if (res != null) {
					// 成功的处理代码
					KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.authorize success !" + res);
					KTPluginExecutor.dispatchExecutionSuccess(callback, res);
				} else {
					// 此时用户信息在db中
					Object db = sinaPlatform.getDb();
					KTPluginExecutor.dispatchExecutionSuccess(callback, 
							parseAccount(context, db, callback));
				}
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.authorize cancel !");
				// 用户取消
				KTPluginExecutor.dispatchExecutionFailure(callback, 
						new KTPluginError(11005, "", "", "", ""));
				}
		});
		sinaPlatform.authorize();
	}
	
	/**
	 * Builds the share parameters from the keys "title", "content", "url" and "image", then shares
	 * through ShareSDK. Missing text keys are only logged, and the share still goes ahead without
	 * title or text.
	 */
	private void doShare(Context context, HashMap params, final KTPluginExecutor.Callback callback) {
		SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
		Resources resources = context.getResources();
		Object title = params.get("title");
		Object text = params.get("content");
		Object targetUrl = params.get("url");
		Object image = params.get("image");
		// The text is set only when all three of title, content and url are present; a missing one
		// skips the whole block.
		if (title != null && text != null && targetUrl != null) {
			shareParams.setTitle((String) title);
			// The URL comes first, so truncation cuts the end of the content, not the link.
			String shareText = (String) params.get("url") + " "+(String) params.get("content");
			// 计算字数，超过就自动截断
			int count = countChars(shareText);
			// e.g. an 8-char url, a space and 140 chars of content make 149 counted chars, so the
			// text becomes its first 140 chars; a text of exactly 140 passes through substring
			// unchanged.
			if(count >= CHARACTER_LIMIT){
				shareText = shareText.substring(0, CHARACTER_LIMIT);
			}
			shareParams.setText(shareText);
		} else {
			KTLog.e("KTPluginShareSdkSinaWeibo", resources.getString(
					ResourceLoader.StringIds.errorMissParams));
		}
		KTLog.d("KTPluginShareSdkSinaWeibo", "sinaweibo share");
		if (image != null) {
			// Only a String is taken, as a local image path; any other type is logged and the
			// share goes ahead without an image.
			if (image instanceof String) {
				shareParams.setImagePath((String) image);
			} else {
				KTLog.e("KTPluginShareSdkSinaWeibo", resources.getString(
						ResourceLoader.StringIds.errorSinashareSupportType));
			}
		}

		initShareSdk(context);
		Platform sinaPlatform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		sinaPlatform.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// 操作失败的处理代码
				KTLog.e("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.doPostStatus error: "+throwable.getMessage());
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(
						11006, "", throwable.getMessage(), "", context));
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// 成功的处理代码
				Log.v("KTPluginShareSdkSinaWeibo", "onComplete-------" + res);
				KTPluginExecutor.dispatchExecutionSuccess(callback, res);
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.doPostStatus cancel !");
				// 用户取消
				KTPluginExecutor.dispatchExecutionFailure(callback, 
						new KTPluginError(11005, "", "", "", ""));
				}
		});
		// The outcome arrives asynchronously in the listener above; postStatus has already
		// returned true by then.
		sinaPlatform.share(shareParams);
	}
	
	/**
	 * Maps the Weibo gender letter to a code: "m" gives 1, "f" gives 2, anything else (including
	 * the string "null") gives 0.
	 */
	private static final int genderToCode(String gender) {
		int result = 0;
		if ("m".equals(gender)) {
			result = 1;
		} else if ("f".equals(gender)) {
			result = 2;
		} 
		return result;
	}
	
	/**
	 * Checks the manifest activities, then the permissions, and returns one KTPluginError per
	 * failing group, so the list is empty when both pass.
	 */
	private ArrayList<KTPluginError> checkRequirements(Context context, KTPluginExecutor.Callback callback) {
		ArrayList<KTPluginError> errors = new ArrayList<KTPluginError>();
		
		String activityNames = "";
		for (String activityName : requiredActivities) {
			if (!SysUtils.checkActivity(context, activityName)) {
				// Missing names are joined one per line and appended to the localized failure
				// reason.
				activityNames += activityName + "\n";
			}
		}
		if (!TextUtils.isEmpty(activityNames)) {
			KTPluginError error = new
					KTPluginError(11002,
							context.getString(ResourceLoader.StringIds.errorDescriptionMissActivity),
							context.getString(ResourceLoader.StringIds.errorFailureReasonMissActivity)
							+ activityNames,
							context.getString(ResourceLoader.StringIds.suggestionMissActivity),
							context);
			errors.add(error);
			// With a callback the first failure is dispatched and returned at once, so permissions
			// are not checked; with a null callback (as in onCreate) both checks run.
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
				return errors;
			}
		}
		
		List<String> permissionnames = SysUtils.checkPerssion(context, requiredPermissions);
		if (permissionnames != null && !permissionnames.isEmpty()) {
			String description = context.getString(ResourceLoader.StringIds.errorNecessaryDescriptionPermissionNotSet);
			String reason = context.getString(ResourceLoader.StringIds.errorNecessaryPermissionNotSet);
			String suggestion = context.getString(ResourceLoader.StringIds.suggestionSetNecessaryPerssion);
			for (String permissionname : permissionnames) {
				// Each returned permission name is appended to the reason on its own line.
				reason += permissionname + "\n";
			}
			KTPluginError error = new KTPluginError(11002, 
					description,
					reason, suggestion, context);
			errors.add(error);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		}
		
		return errors;
	}
	
	private void fetchUserInfo(final Context context, HashMap params, final KTPluginExecutor.Callback callback) {
		initShareSdk(context);
		final Platform platform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		PlatformDb db = platform.getDb();
		// A stored non-empty user id counts as already authorized, and the user is built from the
		// db with no request.
		if (db != null && !TextUtils.isEmpty(db.getUserId())) {
			KTSNSUser user = parseUser(context, platform.getDb());
			KTPluginExecutor.dispatchExecutionSuccess(callback, user);
			KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.authorize success !" + user);
		} else {
			KTLog.d("KTPluginShareSdkSinaWeibo", "db null, doAuthorize!");
			// The data passed to onExecutionSuccess is ignored; the user is read from the platform
			// db, which authorization has filled.
			startAuthorization(context, new KTPluginExecutor.Callback() {
				
				@Override
				public void onExecutionSuccess(Object dataobj) {
					KTSNSUser user = parseUser(context ,platform.getDb());
					KTPluginExecutor.dispatchExecutionSuccess(callback, user);
				}
				
				@Override
				public void onExecutionFailure(KTPluginError error) {
					KTLog.e("KTPluginShareSdkSinaWeibo", "doAuthorize fail!");
					KTPluginExecutor.dispatchExecutionFailure(callback, error);
				}
			});
		}
	}
	
	private boolean isSinaWeiboInstalled(Context context) {
		boolean result = false;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent; the catch
			// turns that, or any other throwable, into false.
			PackageInfo packageinfo = context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
			result = packageinfo != null;
		} catch (Throwable e) {
		}
		return result;
	}
	
	private void fetchFriends(final Context context, HashMap params, final KTPluginExecutor.Callback callback) {
		initShareSdk(context);
		// weibo初始化
		SinaWeibo sinaWeibo = new SinaWeibo(context);
		
		sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				KTLog.e("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.doRequestFriends error: "+throwable.getMessage());
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(
						11006, "", throwable.getMessage(), "", context));
			}
			
			@Override
			public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
				KTLog.d("KTPluginShareSdkSinaWeibo", "onComplete: "+res);
				// The raw response map goes through parseFriends, so the callback receives an
				// ArrayList of KTSNSUser, or null when the map is null or empty.
				KTPluginExecutor.dispatchExecutionSuccess(callback, parseFriends(res, context));
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.doRequestFriends cancel !");
				// 用户取消
				KTPluginExecutor.dispatchExecutionFailure(callback, new KTPluginError(
						11005, "", "", "", ""));
			}
		});
		sinaWeibo.listFriend(50, 0, null);
	}
	
	@Override
	public KTSNSAccount account(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		// Reads the locally stored account under the plugin name; no availability check and no
		// callback dispatch happen here.
		return KTSNSUtils.loadAccount(context, getName(context));
	}

	@Override
	public boolean authorize(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		// Passes the caller's callback along, so a failed check has already dispatched the reason
		// before false is returned.
		if(!checkAvailability(context, null, callback)) {
			return false;
		}
		
		KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.authorize");
		startAuthorization(context, callback);
		return true;
	}

	@Override
	public boolean checkAvailability(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		// A null context returns false without touching the callback, which would need a context
		// to build its error text.
		if (context == null) {
			return false;
		}
		// Both the install check and the network check fail only when a callback is present; with
		// a null callback, only checkRequirements decides the result.
		if(!isSinaWeiboInstalled(context) && callback != null) {
			KTPluginExecutor.dispatchExecutionFailure(callback, 
					new KTPluginError(11001,
							context.getString(ResourceLoader.StringIds.snsSharesdkErrorAppUnavailable),
							context.getString(ResourceLoader.StringIds.snsSharesdkErrorNotInstallApp),
							context.getString(ResourceLoader.StringIds.snsSharesdkErrorInstallApp), context));
			return false;
		}
		if (!SysUtils.isNetworkAvailable(context) && callback != null) {
			KTPluginExecutor.dispatchExecutionFailure(callback, 
					new KTPluginError(11009,
							context.getString(ResourceLoader.StringIds.errorNetworkUnavailable),
							context.getString(ResourceLoader.StringIds.errorNetworkNotInline),
							context.getString(ResourceLoader.StringIds.errorNetworkSet), context));
			return false;
		}
		// The callback is passed on, so the first requirement failure is dispatched and the list
		// is non-empty.
		return checkRequirements(context, callback).isEmpty();
	}

	@Override
	public void clearAuthorization(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		KTSNSUtils.clearAuthorization(context, getName(context));
		if (callback != null) {
			// Succeeds with null data; no server call is made, so only the locally stored
			// authorization is cleared.
			KTPluginExecutor.dispatchExecutionSuccess(callback, null);
		}
	}

	@Override
	public ArrayList<String> getAbledActions(Context context)
	{
		ArrayList<String> abledActionNames = new ArrayList<String>();
		abledActionNames.add("weibo_login");
		abledActionNames.add("weibo_share");
		abledActionNames.add("weibo_friends");
		// The disabled list is a comma-separated resource string with no trimming, e.g.
		// "authorize,requestFriends" leaves only weibo_share, while " postStatus" with a leading
		// space matches nothing.
		String disabledActions = getDisabledActions(context);
		if (!TextUtils.isEmpty(disabledActions))
		{
			String[] actionNames = disabledActions.split(",");
			for (int i = 0; i < actionNames.length; i++)
			{
				if ("authorize".equals(actionNames[i]))
				{
					abledActionNames.remove("weibo_login");
				}
				if ("postStatus".equals(actionNames[i]))
				{
					abledActionNames.remove("weibo_share");
				}
				if ("requestFriends".equals(actionNames[i]))
				{
					abledActionNames.remove("weibo_friends");
				}
			}
		}
		return abledActionNames;
	}

	@Override
	public String getCategory(Context context) {
		return context.getString(ResourceLoader.StringIds.propCategory);
	}

	@Override
	public String getDisabledActions(Context context) {
		return context.getString(ResourceLoader.StringIds.propDisableFeatures);
	}

	@Override
	public String getName(Context context) {
		return context.getString(ResourceLoader.StringIds.propName);
	}

	@Override
	public int getPriority(Context context) {
		Resources resources = context.getResources();
		return resources.getInteger(ResourceLoader.IntegerIds.sharesdkSinaweiboPropPriority);
	}

	@Override
	public String getVersion(Context context) {
		return context.getString(ResourceLoader.StringIds.propVersion);
	}

	@Override
	public ArrayList<KTPluginError> integrationError(Context context,
			HashMap<String, Object> params) {
		// Returns the list captured in onCreate, not a fresh check, so later manifest or
		// permission changes are not seen.
		return integrationErrors;
	}

	@Override
	public Drawable localizedIcon(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		if (context == null) {
			return null;
		}
		// With no params, the medium icon is the default.
		if (params == null) {
			return context.getResources().getDrawable(ResourceLoader.DrawableIds.snsIconSharesdkSinaM);
		}
		// The "size" value must be a String; a missing size or any value other than "medium" (in
		// any letter case) gives null.
		if ("medium".equalsIgnoreCase((String) params.get("size"))) {
			return context.getResources().getDrawable(ResourceLoader.DrawableIds.snsIconSharesdkSinaM);
		} else {
			return null;
		}
	}

	@Override
	public String localizedName(Context context) {
		return localizedName(context, null, null);
	}

	@Override
	public String localizedName(Context context, HashMap params,
			KTPluginExecutor.Callback callback) {
		// Both localizedName overloads end here; params and callback are unused.
		return context.getResources().getString(ResourceLoader.StringIds.snsNameSharesdkSinaweibo);
	}

	@Override
	public void onCreate(Context context) {
	    ResourceLoader.loadResourceIds(context);
		// Runs after the resource ids are loaded, because checkRequirements reads localized
		// strings; a null callback collects all errors without dispatching any.
		integrationErrors = checkRequirements(context, null);
	}

	/**
	 * Expects the response to hold a "users" list of maps; a null or empty response gives null,
	 * not an empty list.
	 */
	public ArrayList<KTSNSUser> parseFriends(HashMap<String, Object> res, Context context) {
		// users : array<Dictionary>
		ArrayList<KTSNSUser> result = null;
		if (res != null && res.size() > 0) {
			ArrayList<HashMap<String, Object>> users = (ArrayList) res.get("users");
			result = new ArrayList<KTSNSUser>();
			// Dictionary
			for (HashMap<String, Object> object : users) {
		        KTSNSUser user = new KTSNSUser();
		        // String.valueOf turns an absent key into the text "null", not a null field, so
		        // missing values appear as "null" strings.
		        user.setUserId(String.valueOf(object.get("id")));
		        user.setScreenName(String.valueOf(object.get("screen_name")));
		        user.setNickname(String.valueOf(object.get("name")));
		        user.setAvatarUrl(String.valueOf(object.get("profile_image_url")));
		        user.setLargeAvatarUrl(String.valueOf(object.get("avatar_large")));
		        user.setSnsType(getName(context));
		        user.setGender(genderToCode(String.valueOf(object.get("gender"))));
		        user.setIntroduction(String.valueOf(object.get("description")));
		        result.add(user);
			}
		}
		return result;
	}

	@Override
	public boolean postStatus(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		// params is not passed to the check, which does not use them; the share data only matters
		// in doShare.
		if(!checkAvailability(context, null, callback)) {
			return false;
		}
		
		KTLog.d("KTPluginShareSdkSinaWeibo", "KTPluginShareSdk.postStatus");
		doShare(context, params, callback);
		return true;
	}

	@Override
	public Object property(Context context, String name) {
		// Only the first call's context is used; the values below are fixed for the lifetime of
		// this plugin instance.
		if (propertyCache == null) {
			propertyCache = new HashMap<String, Object>();
			propertyCache.put("region", "China");
			propertyCache.put("image.type", 
					context.getString(ResourceLoader.StringIds.propSharetypeImage));
			propertyCache.put("image.path.type",
					context.getString(ResourceLoader.StringIds.propSharetypeImagepath));
			// Falls back to "invisible" when the resource lookup throws, e.g. when the id was
			// never loaded.
			String visibility = "invisible";
			try {
				visibility = context.getString(ResourceLoader.StringIds.friendsHintVisibility);
			} catch (Exception e) {
			}
			propertyCache.put("friends_hint_visibility" , visibility);
			propertyCache.put("sns_sdk_type", "ShareSDK");
		}
		// Any name other than the five keys above gives null.
		return propertyCache.get(name);
	}

	@Override
	public String region(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		return context.getString(ResourceLoader.StringIds.propRegion);
	}

	@Override
	public void requestFriends(final Context context, final HashMap params, final KTPluginExecutor.Callback callback) {
		KTLog.d("KTPluginShareSdkSinaWeibo", "requestFriends");
		Platform platform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		final PlatformDb db = platform.getDb();
		// Unlike fetchUserInfo, this checks for a stored token instead of a user id before
		// skipping authorization.
		if (db != null && !TextUtils.isEmpty(db.getToken())) {
			fetchFriends(context, params, callback);
		} else {
			KTLog.d("KTPluginShareSdkSinaWeibo", "db null, doAuthorize!");
			// After authorization succeeds, the friend request runs with the original params and
			// callback; the authorization data is discarded.
			startAuthorization(context, new KTPluginExecutor.Callback() {
				
				@Override
				public void onExecutionSuccess(Object dataobj) {
					fetchFriends(context, params, callback);
				}

				@Override
				public void onExecutionFailure(KTPluginError error) {
					KTLog.e("KTPluginShareSdkSinaWeibo", "doAuthorize fail!");
					KTPluginExecutor.dispatchExecutionFailure(callback, error);
				}
			});
		}
	}
	
	@Override
	public void requestUserInfo(final Context context, HashMap params, KTPluginExecutor.Callback callback) {
		KTLog.d("KTPluginShareSdkSinaWeibo", "requestUserInfo");
		// No availability check is made here; fetchUserInfo decides between cached data and
		// authorization.
		fetchUserInfo(context, params, callback);
	}

	@Override
	public String[] shareableTargets(Context context, HashMap params, KTPluginExecutor.Callback callback) {
		if (context != null)  {
			// Returns the string array resource as it is; a null context gives null instead of an
			// empty array.
			return context.getResources().getStringArray(ResourceLoader.ArrayIds.shareableTargets);
		}
		return null;
	}
	
}
