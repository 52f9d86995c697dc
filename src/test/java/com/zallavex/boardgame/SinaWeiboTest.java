/*
 * Checks behaviour specific to the Sina Weibo plug-in: the 140-character limit on shared text, the
 * friend list built from the device account, and which action names getAbledActions leaves when
 * features are disabled. Each test installs the Weibo app and runs onCreate first, and results
 * arrive in one shared Device.Result.
 */
package com.zallavex.boardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.sinaweibo.KTPluginShareSdkSinaWeibo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiboTest {
	/**
	 * Three friends in the stub's friend format; the third has no names or description and an
	 * unknown gender, so the defaults get exercised.
	 */
	private static final String FRIENDS = "[{id: 'f1', screen_name: 'lilei', name: 'Li Lei', gender: 'm',"
			+ " description: 'go player'}, {id: 'f2', screen_name: 'meimei', name: 'Han Meimei',"
			+ " gender: 'f'}, {id: 'f3', gender: 'n'}]";
	private final Context context = Device.context();
	private final KTPluginShareSdkSinaWeibo plugin = new KTPluginShareSdkSinaWeibo();
	private final Device.Result result = new Device.Result();

	@Before
	public void start() {
		Device.install("com.sina.weibo");
		plugin.onCreate(context);
	}

	/**
	 * Posts a fixed title and url with the given content and returns the text field of the share
	 * reported last.
	 */
	private String sharedText(String content) {
		HashMap<String, Object> post = new HashMap<String, Object>();
		post.put("title", "Join my table");
		post.put("content", content);
		post.put("url", "http://game.example/t/3");
		plugin.postStatus(context, post, result);
		return (String) ((Map<?, ?>) result.last()).get("text");
	}

	@Test
	public void shareCutsUrlAndContentTo140Characters() {
		// The text is the url, a space, then the content.
		assertEquals("http://game.example/t/3 Come", sharedText("Come"));
		char[] content = new char[200];
		Arrays.fill(content, 'x');
		String text = sharedText(new String(content));
		// The url is 23 characters, so after it and the space only 116 of the 200 content
		// characters fit in 140.
		assertEquals(140, text.length());
		assertTrue(text.startsWith("http://game.example/t/3 xxx"));
	}

	@Test
	public void requestFriendsSignsInFirstThenListsThem() throws Exception {
		plugin.requestFriends(context, null, result);
		// Before any sign-in the call reports 11006.
		assertEquals(11006, result.code());

		Device.signIn("SinaWeibo", "w1", "Wei", "http://w.example/w1", "m", FRIENDS);
		plugin.requestFriends(context, null, result);
		List<?> friends = (List<?>) result.last();
		// All three friends come back in order, each as a KTSNSUser tagged with the plug-in's
		// name.
		assertEquals(3, friends.size());
		KTSNSUser first = (KTSNSUser) friends.get(0);
		assertEquals("f1", first.getUserId());
		assertEquals("lilei", first.getScreenName());
		assertEquals("Li Lei", first.getNickname());
		assertEquals("go player", first.getIntroduction());
		assertEquals("sharesdk_sinaweibo", first.getSnsType());
		assertEquals(1, first.getGender());
		assertEquals(2, ((KTSNSUser) friends.get(1)).getGender());
		// Gender m gives 1, f gives 2, and anything else gives 0.
		assertEquals(0, ((KTSNSUser) friends.get(2)).getGender());
		// A friend without a description gets the string "null", not a null reference.
		assertEquals("null", ((KTSNSUser) friends.get(2)).getIntroduction());
	}

	@Test
	public void disabledFeaturesRemoveTheirActions() {
		assertEquals(Arrays.asList("weibo_login", "weibo_share", "weibo_friends"),
				plugin.getAbledActions(context));
		// Disabled names are the job names joined by commas, with spaces allowed after them:
		// authorize removes weibo_login, postStatus removes weibo_share and requestFriends removes
		// weibo_friends.
		assertEquals(Arrays.asList("weibo_login"), withDisabled("postStatus,requestFriends"));
		assertEquals(Arrays.asList("weibo_share", "weibo_friends"), withDisabled("authorize, postStatus"));
	}

	/**
	 * Builds a separate plug-in whose getDisabledActions returns the given string, so the shared
	 * plug-in is left unchanged; onCreate is not run on this one.
	 */
	private List<String> withDisabled(final String disabled) {
		return new KTPluginShareSdkSinaWeibo() {
			@Override
			public String getDisabledActions(Context context) {
				return disabled;
			}
		}.getAbledActions(context);
	}
}
