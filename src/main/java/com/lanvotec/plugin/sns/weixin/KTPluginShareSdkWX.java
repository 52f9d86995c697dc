/*
 * Wraps ShareSDK's WeChat login and webpage sharing in the KTPluginSnsBase plugin contract. The
 * public entry points authorize and postStatus first run checkAvailability, which covers the
 * installed app, the network, manifest activities and permissions. They then hand off to
 * startAuthorize or sharePost, which register a PlatformActionListener and report results through
 * KTPluginExecutor's success and failure dispatch. User info is read from the ShareSDK PlatformDb,
 * authorizing first when no user id is stored. onCreate stores the integration check result that
 * integrationError returns, and property fills a cache of fixed values on first use.
 */
package com.lanvotec.plugin.sns.weixin;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WXWebpageObject;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.KTPluginExecutor.Callback;
import com.lanvotec.plugin.sns.KTPluginSnsBase;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.plugin.sns.weixin.res.WeixinResources;
import com.lanvotec.util.KTLog;
import com.lanvotec.util.SysUtils;
import com.lanvotec.util.bitmap.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Android微信SNS插件(基于ShareSDK实现)
 */
public class KTPluginShareSdkWX extends KTPluginSnsBase {
	// 权限检测
	private static final String[] requiredPermissions = { "android.permission.GET_TASKS",
			"android.permission.INTERNET", "android.permission.ACCESS_WIFI_STATE",
			"android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
			"android.permission.MANAGE_ACCOUNTS", "android.permission.GET_ACCOUNTS" };
	/**
	 * Matched by suffix in hasActivity, so the relative entry is found under any host package,
	 * such as com.example.wxapi.WXEntryActivity.
	 */
	private static final String[] requiredActivities = { "com.mob.tools.MobUIShell",
			".wxapi.WXEntryActivity" };

	/**
	 * Built on the first property call from that call's context, then reused for every later key
	 * lookup.
	 */
	private HashMap<String, Object> propertyCache;

	/**
	 * Stays null until onCreate runs; integrationError returns it as is.
	 */
	private ArrayList<KTPluginError> integrationErrors;

	/**
	 * Only a PlatformDb input fills the account; a HashMap input is just logged and yields an
	 * account with no fields set.
	 */
	private KTSNSAccount parseAccount(Context context, Object dataObj, Callback callback) {
		KTSNSAccount account = new KTSNSAccount();
		if (dataObj != null) {
			if (dataObj instanceof HashMap) {
				KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "parseAccesstoken.daraobj"
						+ dataObj);
			} else if (dataObj instanceof PlatformDb) {
				try {
					PlatformDb db = (PlatformDb) dataObj;
					String snsId = getName(context);
					String userId = db.getUserId();

					String accessToken = db.getToken();
					String accessTokenSecret = db.getTokenSecret();
					// The expiry value is turned into a string by concatenating it with an empty
					// string.
					String tokenExitTime = db.getExpiresTime() + "";

					account.setSnsId(snsId);
					account.setUserId(userId);
					account.setAccessToken(accessToken);
					account.setAccessTokenSecret(accessTokenSecret);
					account.setTokenExitTime(tokenExitTime);
				} catch (Exception e) {
					KTLog.e(KTPluginShareSdkWX.class.getSimpleName(), "parseAccesstoken error", e);
				}
			}
		} else {
			// A null source sends failure 11002 when a callback exists, yet the empty account is
			// still returned to the caller.
			int errorCode = 11002;
			String failureReason = context.getString(WeixinResources.string.getdb_fail_reason);
			String description = context.getString(WeixinResources.string.getdb_fail_description);
			String suggestion = "";

			KTPluginError error = new KTPluginError(errorCode, failureReason, description,
					suggestion, context);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		}
		return account;
	}

	private KTSNSUser parseUser(Context context, PlatformDb db) {
		KTSNSUser user = new KTSNSUser();
		String avatarUrl = db.getUserIcon();// 获取用户头像
		String largeavatarUrl = db.getUserIcon();// 获取用户头像
		String genderObj = db.getUserGender();
		// Any value other than the localized male string gives 2, including a null or empty
		// gender.
		int gender = context.getString(WeixinResources.string.gender_male).equals(genderObj) ? 1 : 2;

		String nickname = db.getUserName();// 获取用户昵称
		String screenName = db.getUserName();
		String snsType = this.getName(context);
		String userId = db.getUserId();// 获取用户ID

		user.setAvatarUrl(avatarUrl);
		user.setLargeAvatarUrl(largeavatarUrl);
		user.setGender(gender);
		user.setNickname(nickname);
		user.setScreenName(screenName);
		user.setSnsType(snsType);
		user.setUserId(userId);

		return user;
	}

	/**
	 * Any stored account is removed first, so authorize always runs a fresh login instead of
	 * reusing a token.
	 */
	private void startAuthorize(Context context, final Callback callback) {
		final Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		if (wechat.isValid()) {
			wechat.removeAccount();
		}
		wechat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// A non-null result map is passed on raw; only a null map falls back to building a
				// KTSNSAccount from the platform's PlatformDb.
				if (res != null) {
					KTLog.d(KTPluginShareSdkWX.class.getSimpleName(),
							"KTPluginShareSdk.authorize success !" + res);
					KTPluginExecutor.dispatchExecutionSuccess(callback, res);
				} else {
					KTSNSAccount account = parseAccount(context, wechat.getDb(), callback);
					KTPluginExecutor.dispatchExecutionSuccess(callback, account);
				}
			}

			@Override
			public void onError(Platform platform, int action, Throwable th) {
				KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
						"KTPluginShareSdk.authorize error: " + th.getMessage());
				// Code 11006 marks an SDK error, carrying the throwable's message as the
				// description; 11005 below marks a user cancel.
				KTPluginError error = new KTPluginError(11006, "", th.getMessage(), "", context);
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d(KTPluginShareSdkWX.class.getSimpleName(),
						"KTPluginShareSdk.authorize cancel !");
				KTPluginError error = new KTPluginError(11005, "", "", "", "");
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		});
		wechat.authorize();
	}

	private void fetchUserInfo(final Context context, HashMap<String, Object> properties,
			final Callback callback) {
		final Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
		PlatformDb db = platform.getDb();
		// A stored user id counts as already authorized, so the cached PlatformDb is parsed
		// without a network round trip.
		if ((db != null) && !TextUtils.isEmpty(db.getUserId())) {
			KTSNSUser user = parseUser(context, platform.getDb());
			KTPluginExecutor.dispatchExecutionSuccess(callback, user);
			KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "KTPluginShareSdk.authorize success !"
					+ user);
		} else {
			KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "db null, doAuthorize!");
			startAuthorize(context, new Callback() {
				@Override
				public void onExecutionSuccess(Object data) {
					// The authorize payload is ignored; the user is read from the PlatformDb that
					// the successful login just filled.
					KTSNSUser user = parseUser(context, platform.getDb());
					KTPluginExecutor.dispatchExecutionSuccess(callback, user);
				}

				@Override
				public void onExecutionFailure(KTPluginError error) {
					KTLog.e(KTPluginShareSdkWX.class.getSimpleName(), "doAuthorize fail!");
					KTPluginExecutor.dispatchExecutionFailure(callback, error);
				}

			});
		}
	}

	private boolean isWeixinInstalled(Context context) {
		boolean isInstalled = false;
		try {
			// A missing package makes getPackageInfo throw, which the catch turns into false.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm",
					0);

			if (packageInfo != null) {
				isInstalled = true;
			}
		} catch (Throwable e) {
		}

		return isInstalled;
	}

	/**
	 * [方法描述] 检测 activity 是否在 AndroidManifest.xml 中进行配置
	 */
	private boolean hasActivity(Context context, String className) {
		String packageName = context.getPackageName();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			ActivityInfo[] activities = packageInfo.activities;
			for (final ActivityInfo activity : activities) {
				// The match is a suffix test on the fully qualified activity name, so a class name
				// that starts with a dot only matches at a package boundary.
				if ((className != null) && activity.name.endsWith(className)) {
					return true;
				}
			}

		} catch (PackageManager.NameNotFoundException e) {
			KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
					"checkActivity NameNotFoundException: " + packageName);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the input unchanged when it is already under threshold; otherwise it decodes it and
	 * re-encodes it as JPEG at falling quality.
	 */
	private static final byte[] compressThumb(byte[] bitmapByte, int threshold) {
		KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "cur Size = " + (bitmapByte.length / 1024)
				+ " KB");
		if ((bitmapByte == null) || (bitmapByte.length < threshold)) {
			return bitmapByte;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
		boolean compressed = false;
		int n = 1;

		// 逐步降低JPEG质量，直到小于阈值或尝试10次；全部失败时结果为空
		while (!compressed && (n <= 10)) {
			double ratio = Math.pow(0.8, n);
			// Quality is 100 times 0.8 to the power n: n=1 gives 80, n=2 gives 64, n=3 gives 51,
			// and n=10 gives 10.
			int quality = (int) (100 * ratio);

			KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "quality = " + quality);

			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "WeiXin Thumb Size = "
					+ (baos.toByteArray().length / 1024) + " KB");

			if (baos.size() < threshold) {
				compressed = true;
			} else {
				// The stream is cleared before each retry, so after ten failed tries it holds
				// nothing and the result is an empty array.
				baos.reset();
				n++;
			}
		}
		byte[] output = baos.toByteArray();
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return output;
	}

	private static final Bitmap buildThumbnail(Context context, Object image,
			KTPluginExecutor.Callback callback) {
		Bitmap thumb = null;
		// 缩放图片，并设置缩略图
		if (image instanceof String) {
			String imagePath = (String) image;
			if (!TextUtils.isEmpty(imagePath)) {
				// Each input form is scaled to fit 128 by 128 before the size check.
				thumb = BitmapUtil.optimizeBitmap(imagePath, 128, 128);
			} else {
				KTLog.e(KTPluginShareSdkWX.class.getSimpleName(), "image null");
			}
		} else if (image instanceof Bitmap) {
			thumb = BitmapUtil.optimizeBitmap((Bitmap) image, 128, 128);
		} else if (image instanceof byte[]) {
			thumb = BitmapUtil.optimizeBitmap((byte[]) image, 128, 128);
		}

		// The JPEG bytes only test whether the scaled image can be made smaller than 32768 bytes
		// (32 KB); the returned value is the scaled Bitmap, not these bytes.
		byte[] bitmapBytes = compressThumb(BitmapUtil.bitmapToJpeg(thumb), 32768);
		KTLog.e(KTPluginShareSdkWX.class.getSimpleName(), "WeiXin Share(Size): "
				+ (bitmapBytes.length / 1024));
		// An empty array means compressThumb failed all ten tries. The failure is only reported,
		// and the thumbnail only dropped, when a callback is given.
		if ((bitmapBytes != null) && (bitmapBytes.length <= 0)) {
			if (callback != null) {
				int errorCode = 11003;
				String failureReason = context.getString(WeixinResources.string.image_size_out);
				String description = context.getString(WeixinResources.string.compress_image_suggestion);
				KTLog.e(KTPluginShareSdkWX.class.getSimpleName(), failureReason + " " + description);
				KTPluginError error = new KTPluginError(errorCode, failureReason, failureReason,
						description, context);
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
				thumb = null;
			}
		}

		return thumb;
	}

	/**
	 * Returns every error found. With a callback, the first error is also dispatched, and a
	 * missing activity returns at once without checking permissions.
	 */
	private ArrayList<KTPluginError> checkIntegration(Context context, Callback callback) {
		ArrayList<KTPluginError> errors = new ArrayList<KTPluginError>();

		String missActivities = "";
		for (int i = 0; i < requiredActivities.length; i++) {
			if (!hasActivity(context, requiredActivities[i])) {
				// Missing names are joined one per line and appended to the localized description.
				missActivities += (requiredActivities[i] + "\n");
			}
		}

		// Both missing activities and missing permissions share error code 11002.
		int errorCode = 11002;
		String failureReason = "";
		String description = "";
		String suggestion = "";

		if (!TextUtils.isEmpty(missActivities)) {
			failureReason = context.getString(WeixinResources.string.miss_activity_reason);
			description = context.getString(WeixinResources.string.miss_activity_description) + missActivities;

			suggestion = context.getString(WeixinResources.string.miss_activity_suggestion);

			KTPluginError error = new KTPluginError(errorCode, failureReason, description,
					suggestion, context);
			errors.add(error);

			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
				// The early return keeps the callback from getting a second failure for
				// permissions. With a null callback, as in onCreate, both checks run and the list
				// can hold two errors.
				return errors;
			}
		}

		// 检查权限
		List<String> missPermissions = SysUtils.checkPerssion(context, requiredPermissions);
		if ((missPermissions != null) && !missPermissions.isEmpty()) {
			failureReason = context.getString(WeixinResources.string.permission_missing_reason);
			description = context.getString(WeixinResources.string.permission_missing_description);
			suggestion = context.getString(WeixinResources.string.set_permission_suggestion);

			for (String missPermission : missPermissions) {
				description += (missPermission + "\n");
			}

			// The description lists each missing permission line by line.
			KTPluginError error = new KTPluginError(errorCode, failureReason, description,
					suggestion, context);
			errors.add(error);
			if (callback != null) {
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		}
		return errors;
	}

	private void sharePost(final Context context, HashMap<String, Object> properties,
			final Callback callback) {

		Platform.ShareParams sp = new Platform.ShareParams();
		Resources resources = context.getResources();
		// The target picks the platform below: it is compared to the target_weixin resource
		// string.
		String target = (String) properties.get("target");

		if (target == null) {
			KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
					resources.getString(WeixinResources.string.target_null_description));
		}

		String targetWeiXin = resources.getString(WeixinResources.string.target_weixin);

		Object title = properties.get("title");
		Object content = properties.get("content");
		Object url = properties.get("url");
		Object image = properties.get("image");

		// Title and text are set only when title, content and url are all present; otherwise the
		// share goes out without them and only a log line is written.
		if (title != null && content != null && url != null) {
			sp.setTitle((String) title);
			sp.setText((String) content);
		} else {
			KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
					resources.getString(WeixinResources.string.miss_params));
		}

		String platformName;
		KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "doPostStatus.target: " + target);
		// Only an exact match selects the Wechat friend platform; any other value, null included,
		// falls to the WechatMoments branch.
		if (targetWeiXin.equals(target)) {
			KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "weixin share");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl((String) url);
			// A String image is passed to ShareSDK as a file path, while a Bitmap or byte array is
			// turned into a thumbnail first. A null thumbnail leaves the share without image data.
			if (image != null) {
				// 缩放图片，并设置缩略图
				if (image instanceof String) {
					sp.setImagePath((String) image);
				} else {
					Bitmap thumb = buildThumbnail(context, image, callback);
					if (thumb != null) {
						sp.setImageData(thumb);
					}
				}
			} else {
				KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
						resources.getString(WeixinResources.string.miss_params) + ": image");
			}
			platformName = "Wechat";

			// The handler is a static field, so each share replaces the one set by the previous
			// share; it only logs the extInfo of webpage messages.
			ShareHandlers.messageHandler = new ShareMessageHandler() {
				@Override
				public void onMessage(WXMediaMessage message) {
					if ((message != null) && (message.mediaObject != null)
							&& (message.mediaObject instanceof WXWebpageObject)) {
						WXWebpageObject webpageObject = (WXWebpageObject) message.mediaObject;
						KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "info: "
								+ webpageObject.extInfo);
					}
				}
			};
		} else {
			KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "weixin group share");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl((String) url);

			if (image != null) {
				// 缩放图片，并设置缩略图
				if (image instanceof String) {
					sp.setImagePath((String) image);
				} else {
					Bitmap thumb = buildThumbnail(context, image, callback);
					if (thumb != null) {
						sp.setImageData(thumb);
					}
				}
			} else {
				KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
						resources.getString(WeixinResources.string.miss_params) + ": image");
			}
			platformName = "WechatMoments";

			ShareHandlers.messageHandler = new ShareMessageHandler() {
				@Override
				public void onMessage(WXMediaMessage message) {
					if ((message != null) && (message.mediaObject != null)
							&& (message.mediaObject instanceof WXWebpageObject)) {
						WXWebpageObject webpageObject = (WXWebpageObject) message.mediaObject;
						KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "info: "
								+ webpageObject.extInfo);
					}
				}
			};
		}

		// Both branches share the same ShareSDK platform lookup and listener; only the platform
		// name differs.
		Platform plat = ShareSDK.getPlatform(context, platformName);
		plat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// The raw result map from ShareSDK is passed through as the success payload.
				KTPluginExecutor.dispatchExecutionSuccess(callback, res);
			}

			@Override
			public void onError(Platform platform, int action, Throwable th) {
				KTLog.e(KTPluginShareSdkWX.class.getSimpleName(),
						"KTPluginShareSdk.doPostStatus error: " + th.getMessage());
				KTPluginError error = new KTPluginError(11006, "", th.getMessage(), "",
						context);
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				KTLog.d(KTPluginShareSdkWX.class.getSimpleName(),
						"KTPluginShareSdk.doPostStatus cancel !");
				KTPluginError error = new KTPluginError(11005, "", "", "", "");
				KTPluginExecutor.dispatchExecutionFailure(callback, error);
			}
		});

		// 执行图文分享
		plat.share(sp);
	}

	@Override
	public KTSNSAccount account(Context context, HashMap properties,
			Callback callback) {
		// Reads the stored account saved under this plugin's name instead of contacting the SDK.
		return KTSNSUtils.loadAccount(context, getName(context));
	}

	@Override
	public boolean authorize(Context context, HashMap properties, Callback callback) {
		// Properties are not forwarded to the availability check, so it sees only the context and
		// callback.
		if (!checkAvailability(context, null, callback)) {
			return false;
		}

		KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "KTPluginShareSdk.authorize");
		startAuthorize(context, callback);

		return true;
	}

	@Override
	public boolean checkAvailability(Context context, HashMap properties,
			Callback callback) {
		// A null context fails without dispatching anything to the callback.
		if (context == null) {
			return false;
		}

		// The install and network checks both require a callback, so with a null callback the
		// method goes straight to checkIntegration.
		if (!isWeixinInstalled(context) && (callback != null)) {
			int errorCode = 11001;
			String failureReason = context.getString(WeixinResources.string.app_unavailable);
			String description = context.getString(WeixinResources.string.not_install_app);
			String suggestion = context.getString(WeixinResources.string.install_app_suggestion);

			KTPluginError error = new KTPluginError(errorCode, failureReason, description,
					suggestion, context);
			KTPluginExecutor.dispatchExecutionFailure(callback, error);

			return false;
		}

		if (!SysUtils.isNetworkAvailable(context) && (callback != null)) {
			int errorCode = 11009;
			String failureReason = context.getString(WeixinResources.string.network_unavailable);
			String description = context.getString(WeixinResources.string.network_not_inline);
			String suggestion = context.getString(WeixinResources.string.network_set);

			KTPluginError error = new KTPluginError(errorCode, failureReason, description,
					suggestion, context);
			KTPluginExecutor.dispatchExecutionFailure(callback, error);

			return false;
		}

		// 检查依赖
		// checkIntegration may dispatch its own failure through the same callback. The result is
		// true only when it found no errors.
		return checkIntegration(context, callback).isEmpty();
	}

	@Override
	public void clearAuthorization(Context context, HashMap properties,
			Callback callback) {
		// Success is dispatched with a null payload right after the stored authorization is
		// cleared.
		KTSNSUtils.clearAuthorization(context, getName(context));
		if (callback != null) {
			KTPluginExecutor.dispatchExecutionSuccess(callback, null);
		}
	}

	@Override
	public ArrayList<String> getAbledActions(Context context) {
		ArrayList<String> abledActions = new ArrayList<String>();
		abledActions.add("wechat_login");
		abledActions.add("wechat_share");

		// The disabled list is comma separated with no trimming. For example,
		// "authorize,postStatus" removes both actions and leaves an empty list, while "
		// postStatus" with a leading space matches nothing.
		String disabledActionsValue = getDisabledActions(context);
		if (!TextUtils.isEmpty(disabledActionsValue)) {
			String[] disabledActions = disabledActionsValue.split(",");
			for (int i = 0; i < disabledActions.length; i++) {
				if ("authorize".equals(disabledActions[i])) {
					abledActions.remove("wechat_login");
				}
				if ("postStatus".equals(disabledActions[i])) {
					abledActions.remove("wechat_share");
				}
			}
		}

		return abledActions;
	}

	@Override
	public String getCategory(final Context context) {
		return context.getString(WeixinResources.string.prop_category);
	}

	@Override
	public String getDisabledActions(final Context context) {
		return context.getString(WeixinResources.string.prop_disable_features);
	}

	@Override
	public String getName(final Context context) {
		return context.getString(WeixinResources.string.prop_name);
	}

	@Override
	public int getPriority(Context context) {
		return context.getResources().getInteger(WeixinResources.integer.prop_priority);
	}

	@Override
	public String getVersion(final Context context) {
		return context.getString(WeixinResources.string.prop_version);
	}

	@Override
	public ArrayList<KTPluginError> integrationError(Context context,
			HashMap<String, Object> properties) {
		return integrationErrors;
	}

	@Override
	public Drawable localizedIcon(Context context, HashMap properties,
			Callback callback) {
		// With no properties the friend icon is returned. A missing target key defaults to the
		// friend target, and an unrecognized target gives null.
		if (context == null) {
			return null;
		}

		if (properties == null) {
			return context.getResources().getDrawable(WeixinResources.drawable.icon_wx);
		}

		Resources resources = context.getResources();
		String target = properties.containsKey("target") ? (String) properties
				.get("target") : resources
				.getString(WeixinResources.string.target_weixin);

		String targetWeiXin = resources.getString(WeixinResources.string.target_weixin);
		String targetWeiXinGroup = resources.getString(WeixinResources.string.target_weixin_group);
		if (targetWeiXin.equals(target)) {
			return context.getResources().getDrawable(WeixinResources.drawable.icon_wx);
		} else if (targetWeiXinGroup.equals(target)) {
			return context.getResources().getDrawable(WeixinResources.drawable.icon_wx_group);
		}
		return null;
	}

	@Override
	public String localizedName(Context context) {
		// Delegates with null properties, which selects the friend name.
		return localizedName(context, null, null);
	}

	@Override
	public String localizedName(Context context, HashMap properties, Callback callback) {
		if (context == null) {
			return null;
		}

		if (properties == null) {
			return context.getResources().getString(WeixinResources.string.sns_name_wx);
		}

		Resources resources = context.getResources();
		String target = properties.containsKey("target") ? (String) properties
				.get("target") : resources
				.getString(WeixinResources.string.target_weixin);

		String targetWeiXin = resources.getString(WeixinResources.string.target_weixin);
		String targetWeiXinGroup = resources.getString(WeixinResources.string.target_weixin_group);
		if (targetWeiXin.equals(target)) {
			return context.getResources().getString(WeixinResources.string.sns_name_wx);
		} else if (targetWeiXinGroup.equals(target)) {
			return context.getResources().getString(WeixinResources.string.sns_name_wx_group);
		}

		// Unlike localizedIcon, an unrecognized target falls back to the friend name instead of
		// null.
		return context.getResources().getString(WeixinResources.string.sns_name_wx);
	}

	@Override
	public void onCreate(Context context) {
		// Resources are initialized before the integration check, which reads WeixinResources
		// strings. The null callback makes both checks run and collect all errors silently.
		WeixinResources.init(context);
		// 检查依赖
		integrationErrors = checkIntegration(context, null);
	}

	@Override
	public boolean postStatus(Context context, HashMap properties, Callback callback) {
		// Properties are passed as null here too, then given in full to sharePost.
		if (!checkAvailability(context, null, callback)) {
			return false;
		}

		KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "KTPluginShareSdk.postStatus");
		sharePost(context, properties, callback);

		return true;
	}

	@Override
	public Object property(Context context, String key) {
		// Keys not placed in the cache, and any key before the cache is built, make the lookup
		// return null.
		if (propertyCache == null) {
			propertyCache = new HashMap<String, Object>();
			propertyCache.put("region", "China");
			propertyCache.put("image.type",
					context.getString(WeixinResources.string.prop_sharetype_image));
			propertyCache.put("image.path.type",
					context.getString(WeixinResources.string.prop_sharetype_imagepath));
			propertyCache.put("sns_sdk_type",
					"ShareSDK");
		}
		return propertyCache.get(key);
	}

	@Override
	public String region(Context context, HashMap properties, Callback callback) {
		return context.getString(WeixinResources.string.prop_region);
	}

	@Override
	public void requestUserInfo(Context context, HashMap properties,
			Callback callback) {
		KTLog.d(KTPluginShareSdkWX.class.getSimpleName(), "requestUserInfo");
		// No availability check runs here, unlike authorize and postStatus.
		fetchUserInfo(context, properties, callback);
	}

	@Override
	public String[] shareableTargets(Context context, HashMap properties, Callback callback) {
		if (context == null) {
			return null;
		}
		Resources resources = context.getResources();
		// The targets come from a string array resource, so the set can change without code
		// changes.
		return resources.getStringArray(WeixinResources.array.shareable_targets);
	}
}
