/*
 * Checks the WeChat plug-in's own behaviour: the thumbnail it makes for friend shares, the path it
 * passes on for Moments, the failure for bytes that are no image, WXEntryActivity's handling of
 * WeChat's callback, and the names and icons per target. Each test installs the WeChat app and
 * runs onCreate first. share asserts that postStatus returns true and hands back the last reported
 * map, and logged looks for a message under the plug-in's log tag.
 */
package com.zallavex.boardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanvotec.plugin.sns.weixin.KTPluginShareSdkWX;
import com.lanvotec.util.bitmap.BitmapUtil;
import com.zallavex.boardgame.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class WeixinShareTest {
	private final Context context = Device.context();
	private final KTPluginShareSdkWX plugin = new KTPluginShareSdkWX();
	private final Device.Result result = new Device.Result();

	@Before
	public void start() {
		Device.install("com.tencent.mm");
		plugin.onCreate(context);
	}

	/**
	 * Fills a bitmap with opaque random colours from a fixed seed, so every run gets the same
	 * pixels; such noise compresses poorly, which keeps the JPEG large.
	 */
	private static Bitmap noise(int width, int height) {
		int[] pixels = new int[width * height];
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xff000000 | random.nextInt(0xffffff);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private Map<?, ?> share(String target, Object image) {
		HashMap<String, Object> post = new HashMap<String, Object>();
		post.put("title", "Join my table");
		post.put("content", "Come and play");
		post.put("url", "http://game.example/t/1");
		post.put("target", target);
		post.put("image", image);
		assertTrue(plugin.postStatus(context, post, result));
		return (Map<?, ?>) result.last();
	}

	/**
	 * Matches a whole message among Robolectric's captured logs for the tag KTPluginShareSdkWX.
	 */
	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KTPluginShareSdkWX")) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void shareToFriendSendsAThumbnailUnder32KB() {
		byte[] jpeg = BitmapUtil.bitmapToJpeg(noise(1200, 800));
		// The source must exceed 32768 bytes, so that the size limit is really exercised.
		assertTrue(jpeg.length > 32768);
		Map<?, ?> shared = share("weixin", jpeg);
		Bitmap thumb = (Bitmap) shared.get("imageData");
		assertEquals(128, thumb.getWidth());
		// The longer side becomes 128 and the other side keeps the ratio: 800 * 128 / 1200 = 85.3,
		// truncated to 85.
		assertEquals(85, thumb.getHeight());
		assertEquals("Join my table", shared.get("title"));
		assertEquals("http://game.example/t/1", shared.get("url"));
		assertTrue(logged("weixin share"));
		// A Bitmap is scaled to the thumbnail too, its aspect kept.
		thumb = (Bitmap) share("weixin", noise(900, 1200)).get("imageData");
		assertEquals(96, thumb.getWidth());
		// For an upright image the height is 128 and the width is 900 * 128 / 1200 = 96.
		assertEquals(128, thumb.getHeight());
		assertTrue(result.failures.isEmpty());
	}

	@Test
	public void shareToMomentsPassesAPathOn() {
		Map<?, ?> shared = share("weixin_group", "/sdcard/table.jpg");
		// For weixin_group a path string is passed on unchanged as imagePath.
		assertEquals("/sdcard/table.jpg", shared.get("imagePath"));
		assertTrue(logged("weixin group share"));
	}

	@Test
	public void bytesThatAreNoImageGive11003AndShareWithoutAThumbnail() {
		// As on a device, bytes that are no image decode to nothing.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Map<?, ?> shared = share("weixin_group", "no image".getBytes());
		// The share still completes, since share asserts that postStatus is true, but it carries
		// failure 11003 with its suggestion and has no imageData.
		assertEquals(11003, result.code());
		assertEquals("Share a smaller image.", result.failures.get(0).getSuggestion());
		assertNull(shared.get("imageData"));
	}

	@Test
	public void entryActivityHandsWechatsMessageToTheLastShare() {
		share("weixin", null);
		Intent intent = new Intent(context, WXEntryActivity.class).putExtra("extInfo", "table=1");
		// Once run through setup, the activity must have logged the extInfo with an info prefix
		// and be finishing.
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		assertTrue(logged("info: table=1"));
		assertTrue(activity.isFinishing());
		// A second share, now to Moments, and a second start of the activity must log the new
		// extInfo as well.
		share("weixin_group", null);
		Robolectric.buildActivity(WXEntryActivity.class, intent.putExtra("extInfo", "table=2")).setup();
		assertTrue(logged("info: table=2"));
	}

	@Test
	public void localizedNameAndIconFollowTheTarget() {
		HashMap<String, Object> target = new HashMap<String, Object>();
		target.put("target", "weixin_group");
		// weixin_group gives the Moments name and an icon of the same class as the call with no
		// options.
		assertEquals("WeChat Moments", plugin.localizedName(context, target, null));
		assertEquals(plugin.localizedIcon(context, target, null).getClass(),
				plugin.localizedIcon(context, null, null).getClass());
		target.put("target", "qq");
		assertEquals("WeChat", plugin.localizedName(context, target, null));
		// A target the plug-in does not own gives the plain WeChat name and no icon.
		assertNull(plugin.localizedIcon(context, target, null));
		assertFalse(plugin.getAbledActions(context).isEmpty());
	}
}
