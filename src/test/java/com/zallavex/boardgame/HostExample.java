/*
 * Drives the SNS plug-ins as a host would, inside a Robolectric test, controlled by Java system
 * properties and printing each result to standard output. run first prepares the device: installed
 * apps, network state and signed-in users. Then, for each chosen plug-in, it calls onCreate,
 * prints integrationError and runs every non-message job; message jobs run once at the end against
 * the app's entry activities. Each job fills an options map from properties and calls one plug-in
 * method with a printing callback. For authorize it also saves a returned account.
 */
package com.zallavex.boardgame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.sns.KTPluginSnsBase;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.plugin.sns.qq.KTPluginShareSdkQQ;
import com.lanvotec.plugin.sns.sinaweibo.KTPluginShareSdkSinaWeibo;
import com.lanvotec.plugin.sns.weixin.KTPluginShareSdkWX;
import com.zallavex.boardgame.common.yxapi.YXEntryActivity;
import com.zallavex.boardgame.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the plug-in host (and, with Robolectric, the device) from the command line:
 * mvn -q test -Dtest=HostExample -Dplugins=weixin,qq,sinaweibo -Djobs=describe,check,...
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	private static final List<String> ALL = Arrays.asList("weixin", "qq", "sinaweibo");
	private static final List<String> APPS = Arrays.asList("com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo");
	private static final List<String> PLATFORMS = Arrays.asList("Wechat", "QQ", "SinaWeibo");
	private final Context context = Device.context();

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		for (String app : list("installed", "weixin,qq,sinaweibo")) {
			// Names are mapped by their position in ALL to APPS; an unknown name gives index -1,
			// and APPS.get then throws.
			Device.install(APPS.get(ALL.indexOf(app)));
		}
		if ("off".equals(System.getProperty("network"))) {
			Device.networkOff();
		}
		// Setting user.id signs that same user, with the same friend list, into all three
		// PLATFORMS.
		if (System.getProperty("user.id") != null) {
			for (String platform : PLATFORMS) {
				Device.signIn(platform, System.getProperty("user.id"), System.getProperty("user.name"),
						System.getProperty("user.icon"), System.getProperty("user.gender"), friends());
			}
		}
		for (String name : list("plugins", "weixin,qq,sinaweibo")) {
			// Any name other than weixin or qq falls through to the Weibo plug-in.
			KTPluginSnsBase plugin = name.equals("weixin") ? new KTPluginShareSdkWX()
					: name.equals("qq") ? new KTPluginShareSdkQQ() : new KTPluginShareSdkSinaWeibo();
			plugin.onCreate(context);
			print(name, "integrationError", plugin.integrationError(context, null));
			for (String job : list("jobs", "describe")) {
				if (!job.endsWith("message")) {
					run(name, plugin, job);
				}
			}
		}
		// The callback activities are the app's, not a plug-in's: they run once, after the plug-ins.
		for (String job : list("jobs", "describe")) {
			if (job.endsWith("message")) {
				// plugin is null here. Only the wxmessage and yxmessage branches ignore it; any
				// other job ending in message reaches the unknown-job exception.
				run("app", null, job);
			}
		}
	}

	private void run(final String name, KTPluginSnsBase plugin, final String job) throws Exception {
		HashMap<String, Object> options = new HashMap<String, Object>();
		// Only properties that are actually set go into options, so an absent target or size is
		// missing from the map rather than mapped to null.
		put(options, "target");
		put(options, "size");
		KTPluginExecutor.Callback callback = new KTPluginExecutor.Callback() {
			@Override
			public void onExecutionSuccess(Object result) {
				print(name, job + " callback success", result);
				// Other results, including authorize results of other types, are only printed.
				if (job.equals("authorize") && result instanceof KTSNSAccount) {
					KTSNSUtils.saveAccount(context, (KTSNSAccount) result);
				}
			}

			@Override
			public void onExecutionFailure(KTPluginError error) {
				print(name, job + " callback failure", error);
			}
		};
		if (job.equals("describe")) {
			print(name, "getName", plugin.getName(context));
			print(name, "getCategory", plugin.getCategory(context));
			print(name, "getVersion", plugin.getVersion(context));
			print(name, "getPriority", plugin.getPriority(context));
			print(name, "region", plugin.region(context, null, null));
			for (String key : new String[] { "region", "image.type", "image.path.type", "sns_sdk_type", "friends_hint_visibility" }) {
				print(name, "property " + key, plugin.property(context, key));
			}
			print(name, "getAbledActions", plugin.getAbledActions(context));
			print(name, "shareableTargets", Arrays.asList(plugin.shareableTargets(context, null, null)));
			print(name, "localizedName", plugin.localizedName(context, options, null));
			print(name, "localizedIcon", plugin.localizedIcon(context, options, null));
		} else if (job.equals("check")) {
			print(name, job, plugin.checkAvailability(context, null, callback));
		} else if (job.equals("authorize")) {
			print(name, job, plugin.authorize(context, null, callback));
		} else if (job.equals("userinfo")) {
			plugin.requestUserInfo(context, null, callback);
		} else if (job.equals("share")) {
			put(options, "title");
			put(options, "content");
			put(options, "url");
			String image = System.getProperty("image");
			String as = System.getProperty("image.as", "path");
			// Only weixin can get the image as a Bitmap (image.as=bitmap) or as raw bytes (any
			// other image.as). Other plug-ins, and image.as=path, get the path string, and no
			// image property gives null.
			options.put("image", image == null || !name.equals("weixin") || as.equals("path") ? image
					: as.equals("bitmap") ? BitmapFactory.decodeFile(image) : Files.readAllBytes(Paths.get(image)));
			print(name, job, plugin.postStatus(context, options, callback));
		} else if (job.equals("friends")) {
			plugin.requestFriends(context, null, callback);
		} else if (job.equals("account")) {
			print(name, job, plugin.account(context, null, callback));
		} else if (job.equals("signout")) {
			plugin.clearAuthorization(context, null, callback);
		} else if (job.equals("wxmessage") || job.equals("yxmessage")) {
			Class<? extends android.app.Activity> activity = job.equals("wxmessage") ? WXEntryActivity.class : YXEntryActivity.class;
			Intent intent = new Intent(context, activity).putExtra("extInfo", System.getProperty("extinfo"));
			// setup takes the activity through create, start and resume; isFinishing then shows
			// whether it finished itself after handling the intent.
			print(name, job + " finished", Robolectric.buildActivity(activity, intent).setup().get().isFinishing());
		} else {
			// An unrecognised job name in -Djobs fails the run here instead of being skipped.
			throw new IllegalArgumentException("unknown job: " + job);
		}
	}

	/** -Dfriends=id:screen name:name:gender:description;... as the friend list Weibo returns. */
	private static String friends() throws Exception {
		JSONArray friends = new JSONArray();
		for (String friend : list("friends", "")) {
			// The four padding colons and split limit -1 guarantee at least five fields. For
			// example "7:ann" gives id 7 and screen_name ann, with empty name, gender and
			// description.
			String[] f = (friend + "::::").split(":", -1);
			friends.put(new JSONObject().put("id", f[0]).put("screen_name", f[1]).put("name", f[2])
					.put("gender", f[3]).put("description", f[4]));
		}
		return friends.toString();
	}

	private static List<String> list(String key, String defaults) {
		String value = System.getProperty(key, defaults);
		// The empty check is needed because "".split would return one empty element. friends
		// entries are split on ";" because each one already uses ":" inside; every other list
		// splits on ",".
		return value.isEmpty() ? Arrays.<String>asList() : Arrays.asList(value.split(key.equals("friends") ? ";" : ","));
	}

	private static void put(Map<String, Object> options, String key) {
		if (System.getProperty(key) != null) {
			options.put(key, System.getProperty(key));
		}
	}

	private static void print(String plugin, String what, Object value) {
		System.out.println("[" + plugin + "] " + what + ": " + shown(value));
	}

	/** Bitmaps and drawables by their size, also inside a share's result. */
	private static Object shown(Object value) {
		if (value instanceof Bitmap) {
			return "Bitmap " + ((Bitmap) value).getWidth() + "x" + ((Bitmap) value).getHeight();
		} else if (value instanceof Drawable) {
			return "Drawable " + ((Drawable) value).getIntrinsicWidth() + "x" + ((Drawable) value).getIntrinsicHeight();
		} else if (value instanceof Map) {
			// A new map is built so that nested bitmaps and drawables print as sizes without
			// changing the map the plug-in returned.
			Map<Object, Object> shown = new HashMap<Object, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				shown.put(entry.getKey(), shown(entry.getValue()));
			}
			return shown;
		}
		return value;
	}
}
