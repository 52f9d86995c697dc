/*
 * Stand-in for ShareSDK (see ShareSDK.java): a platform signs in with the account that
 * ShareSDK.setSignedInAccount names, and a share hands back what it was given.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_GETTING_FRIEND_LIST = 2;
	public static final int ACTION_SHARE = 9;
	private static final long TOKEN_LIFETIME_MILLIS = 7200 * 1000L;

	public static class ShareParams {
		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setImagePath(String imagePath) {
			values.put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setImageData(Bitmap imageData) {
			values.put("imageData", imageData);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}
	}

	protected final Context context;
	private final String name;
	protected PlatformActionListener listener;
	private boolean ssoDisabled;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public PlatformDb getDb() {
		return new PlatformDb(context, name);
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(getDb().getToken());
	}

	public void removeAccount() {
		getDb().edit().clear().apply();
	}

	public void SSOSetting(boolean disabled) {
		// The flag is stored but never read, so unlike ShareSDK, turning SSO off changes nothing
		// in this stub.
		ssoDisabled = disabled;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Signs in with the device's account for this platform: fills the db with that user and a new
	 * token, or reports an error when no account is signed in.
	 */
	public void authorize() {
		JSONObject account = ShareSDK.signedInAccount(context, name);
		if (account == null) {
			listener.onError(this, ACTION_AUTHORIZING,
					new Throwable("No " + name + " account is signed in on this device"));
			return;
		}
		getDb().edit().clear()
				.putString("userId", account.optString("id", null))
				.putString("userName", account.optString("name", null))
				.putString("userIcon", account.optString("icon", null))
				.putString("userGender", account.optString("gender", null))
				.putString("token", UUID.randomUUID().toString())
				.putString("tokenSecret", UUID.randomUUID().toString())
				.putLong("expiresTime", System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS)
				.apply();
		listener.onComplete(this, ACTION_AUTHORIZING, null);
	}

	public void share(ShareParams params) {
		// Unlike ShareSDK, which sends the post to the platform and reports its reply, this stub
		// sends nothing and hands onComplete a copy of the params.
		listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.values));
	}
}
