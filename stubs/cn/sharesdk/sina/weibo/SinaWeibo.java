/*
 * Stand-in for ShareSDK's Sina Weibo platform (see cn.sharesdk.framework.ShareSDK): the friend
 * list is that of the account signed in on the device.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}

	public SinaWeibo(Context context) {
		super(context, NAME);
	}

	/**
	 * Reports page {@code page} (from 0) of {@code count} friends as {"users": [...]}, or an error
	 * when the db holds no token. {@code account} (another user) is not supported and is ignored.
	 */
	public void listFriend(int count, int page, String account) {
		if (TextUtils.isEmpty(getDb().getToken())) {
			listener.onError(this, ACTION_GETTING_FRIEND_LIST, new Throwable("Not authorized"));
			return;
		}
		JSONObject signedIn = ShareSDK.signedInAccount(context, NAME);
		JSONArray friends = signedIn == null ? null : signedIn.optJSONArray("friends");
		ArrayList<HashMap<String, Object>> users = new ArrayList<HashMap<String, Object>>();
		for (int i = page * count; friends != null && i < friends.length() && i < (page + 1) * count; i++) {
			JSONObject friend = friends.optJSONObject(i);
			HashMap<String, Object> user = new HashMap<String, Object>();
			for (Iterator<String> keys = friend.keys(); keys.hasNext();) {
				String key = keys.next();
				user.put(key, friend.opt(key));
			}
			users.add(user);
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("users", users);
		listener.onComplete(this, ACTION_GETTING_FRIEND_LIST, result);
	}
}
