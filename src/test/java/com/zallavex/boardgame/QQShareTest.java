/*
 * Checks behaviour specific to the QQ plug-in: how postStatus maps a post onto share fields, the
 * avatar and gender taken from the device account, and when localizedIcon gives an icon. Each test
 * starts with the QQ app installed and onCreate run on one plug-in, and every call reports into
 * the same Device.Result.
 */
package com.zallavex.boardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.qq.KTPluginShareSdkQQ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QQShareTest {
	private final Context context = Device.context();
	private final KTPluginShareSdkQQ plugin = new KTPluginShareSdkQQ();
	private final Device.Result result = new Device.Result();

	@Before
	public void start() {
		Device.install("com.tencent.mobileqq");
		plugin.onCreate(context);
	}

	/**
	 * Posts a fixed content and url with the given title and image, and returns the map that the
	 * share reported last.
	 */
	private Map<?, ?> share(String title, Object image) {
		HashMap<String, Object> post = new HashMap<String, Object>();
		post.put("title", title);
		post.put("content", "Come and play");
		post.put("url", "http://game.example/t/2");
		post.put("image", image);
		plugin.postStatus(context, post, result);
		return (Map<?, ?>) result.last();
	}

	@Test
	public void shareToQZoneTakesAnImageUrlOrAPath() {
		Map<?, ?> shared = share("Join my table", "http://img.example/t2.png");
		// A string image starting with http or https goes to imageUrl and any other string goes to
		// imagePath; the url becomes titleUrl and the content becomes text.
		assertEquals("http://img.example/t2.png", shared.get("imageUrl"));
		assertEquals("http://game.example/t/2", shared.get("titleUrl"));
		assertEquals("Come and play", shared.get("text"));
		assertEquals("/sdcard/t2.png", share("Join my table", "/sdcard/t2.png").get("imagePath"));
		assertEquals("https://img.example/t2.png", share("Join my table", "https://img.example/t2.png").get("imageUrl"));
		// No title: the share still goes, without title, text or an image of another type.
		shared = share(null, new byte[1]);
		assertNull(shared.get("title"));
		// A byte array is neither kind of image string, so no image field is set at all.
		assertFalse(shared.containsKey("imagePath") || shared.containsKey("imageUrl"));
		assertEquals("http://game.example/t/2", shared.get("titleUrl"));
	}

	@Test
	public void largeAvatarIsTheSize100Icon() throws Exception {
		Device.signIn("QQ", "q9", "Xiao Ming", "http://q.example/qq/q9/40", "m", null);
		plugin.requestUserInfo(context, null, result);
		KTSNSUser user = (KTSNSUser) result.last();
		// The last path part of the avatar URL, 40, is replaced by 100 for the large avatar.
		assertEquals("http://q.example/qq/q9/100", user.getLargeAvatarUrl());
		// Gender "m" gives 1.
		assertEquals(1, user.getGender());
	}

	@Test
	public void iconOnlyForItsOwnTargetInMediumSize() {
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("size", "Medium");
		// Size is matched without regard to case, and with no target an icon is given.
		assertNotNull(plugin.localizedIcon(context, options, null));
		options.put("target", plugin.getName(context));
		assertNotNull(plugin.localizedIcon(context, options, null));
		options.put("size", "small");
		// "small" gives no icon, and neither does a target other than the plug-in's own name.
		assertNull(plugin.localizedIcon(context, options, null));
		options.put("size", "medium");
		options.put("target", "sharesdk_weixin");
		assertNull(plugin.localizedIcon(context, options, null));
	}
}
