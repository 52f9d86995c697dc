/*
 * Runs the jobs shared by the SNS plug-ins once for each of the WeChat, QQ and Sina Weibo
 * plug-ins, through a parameterized Robolectric runner that builds one test instance per row of
 * plugins(). Before every test the platform's app is installed and a fresh plug-in is made, and
 * most tests then call onCreate first, as a host does. The jobs report to a Device.Result given as
 * the callback. Tests read that Result through code(), last() and its failures and successes
 * lists, which keep growing across calls that reuse the same Result.
 */
package com.zallavex.boardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.sns.KTPluginSnsBase;
import com.lanvotec.plugin.sns.KTSNSAccount;
import com.lanvotec.plugin.sns.KTSNSUser;
import com.lanvotec.plugin.sns.KTSNSUtils;
import com.lanvotec.plugin.sns.qq.KTPluginShareSdkQQ;
import com.lanvotec.plugin.sns.sinaweibo.KTPluginShareSdkSinaWeibo;
import com.lanvotec.plugin.sns.weixin.KTPluginShareSdkWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs that every plug-in offers, run on each of the three as a host runs them.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PluginJobsTest {
	/**
	 * {2} names each run by its platform column, so reports show Wechat, QQ or SinaWeibo rather
	 * than an index.
	 */
	@Parameters(name = "{2}")
	public static List<Object[]> plugins() {
		// Each row holds, in constructor order, the plug-in class, the package of the platform's
		// app, the platform name that Device.signIn takes, and the name getName must return.
		return Arrays.asList(new Object[][] {
				{ KTPluginShareSdkWX.class, "com.tencent.mm", "Wechat", "sharesdk_weixin" },
				{ KTPluginShareSdkQQ.class, "com.tencent.mobileqq", "QQ", "sharesdk_qq" },
				{ KTPluginShareSdkSinaWeibo.class, "com.sina.weibo", "SinaWeibo", "sharesdk_sinaweibo" } });
	}

	private final Class<? extends KTPluginSnsBase> pluginClass;
	private final String app;
	private final String platform;
	private final String snsId;
	private final Context context = Device.context();
	/**
	 * Replaced in start() before every test, so no plug-in state carries over from one test to the
	 * next.
	 */
	private KTPluginSnsBase plugin;

	public PluginJobsTest(Class<? extends KTPluginSnsBase> pluginClass, String app, String platform,
			String snsId) {
		this.pluginClass = pluginClass;
		this.app = app;
		this.platform = platform;
		this.snsId = snsId;
	}

	@Before
	public void start() throws Exception {
		Device.install(app);
		// newInstance needs a public no-argument constructor on each plug-in class; if it fails,
		// start() throws and the test errors.
		plugin = pluginClass.newInstance();
	}

	@Test
	public void startFindsTheAppIntegrated() {
		plugin.onCreate(context);
		assertTrue(plugin.integrationError(context, null).isEmpty());
	}

	@Test
	public void startListsMissingActivityAndPermissions() {
		Device.removeFromManifest("com.mob.tools.MobUIShell");
		Device.removeFromManifest("android.permission.GET_TASKS");
		plugin.onCreate(context);
		ArrayList<KTPluginError> errors = plugin.integrationError(context, null);
		// There must be exactly two errors, the activity before the permission, each name ended by
		// a line break; INTERNET is still declared, so it must not appear.
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).toString().contains("com.mob.tools.MobUIShell\n"));
		assertTrue(errors.get(1).toString().contains("android.permission.GET_TASKS\n"));
		assertFalse(errors.get(1).toString().contains("INTERNET"));

		// With a callback the check stops at the missing activity.
		Device.Result result = new Device.Result();
		assertFalse(plugin.checkAvailability(context, null, result));
		assertEquals(1, result.failures.size());
		assertTrue(result.failures.get(0).toString().contains("MobUIShell"));
	}

	@Test
	public void describe() {
		plugin.onCreate(context);
		assertEquals(snsId, plugin.getName(context));
		assertEquals("sns", plugin.getCategory(context));
		assertEquals("1.0", plugin.getVersion(context));
		// The region property has to agree with what region() returns when called with null
		// arguments.
		assertEquals(plugin.region(context, null, null), plugin.property(context, "region"));
		assertEquals("ShareSDK", plugin.property(context, "sns_sdk_type"));
		assertFalse(plugin.getAbledActions(context).isEmpty());
		assertTrue(plugin.shareableTargets(context, null, null).length > 0);
		assertFalse(plugin.localizedName(context).isEmpty());
		assertNotNull(plugin.localizedIcon(context, null, null));
	}

	@Test
	public void checkAvailabilityReportsAppThenNetworkThenIntegration() {
		plugin.onCreate(context);
		Device.Result result = new Device.Result();
		// With the app installed and nothing removed, the check passes and adds no failure.
		assertTrue(plugin.checkAvailability(context, null, result));
		assertTrue(result.failures.isEmpty());

		Device.removeFromManifest("android.permission.INTERNET");
		Device.networkOff();
		assertFalse(plugin.checkAvailability(context, null, result));
		// 11009 is the code once INTERNET is undeclared and the network is off.
		assertEquals(11009, result.code());
		Device.uninstall(app);
		assertFalse(plugin.checkAvailability(context, null, result));
		// Uninstalling the app as well changes the code to 11001, so the app problem is reported
		// ahead of the network one.
		assertEquals(11001, result.code());
		// Without a callback only the integration check counts.
		assertFalse(plugin.checkAvailability(context, null, null));
		// Only the two failing calls that passed result each added one failure; the call with a
		// null callback added none, so the count is 2.
		assertEquals(2, result.failures.size());
	}

	@Test
	public void authorizeSignsInWithTheDeviceAccount() throws Exception {
		plugin.onCreate(context);
		Device.Result result = new Device.Result();
		// With no account signed in on the device, authorize still returns true and reports 11006
		// through the callback.
		assertTrue(plugin.authorize(context, null, result));
		assertEquals(11006, result.code());

		Device.signIn(platform, "u42", "Li Lei", "http://img.example/u42/50", "m", null);
		assertTrue(plugin.authorize(context, null, result));
		KTSNSAccount account = (KTSNSAccount) result.last();
		assertEquals(snsId, account.getSnsId());
		assertEquals("u42", account.getUserId());
		assertFalse(account.getAccessToken().isEmpty());
		// getTokenExitTime is a string of epoch milliseconds that must lie in the future.
		assertTrue(Long.parseLong(account.getTokenExitTime()) > System.currentTimeMillis());

		Device.networkOff();
		assertFalse(plugin.authorize(context, null, result));
		// With the network off, authorize returns false and reports 11009.
		assertEquals(11009, result.code());
	}

	@Test
	public void requestUserInfoSignsInFirstThenReadsTheStoredProfile() throws Exception {
		plugin.onCreate(context);
		Device.signIn(platform, "u7", "Han Meimei", "http://img.example/u7/50", "f", null);
		Device.Result result = new Device.Result();
		// No authorize call comes first, so requestUserInfo must reach the device account by
		// itself.
		plugin.requestUserInfo(context, null, result);
		KTSNSUser user = (KTSNSUser) result.last();
		assertEquals("u7", user.getUserId());
		assertEquals("Han Meimei", user.getNickname());
		assertEquals(snsId, user.getSnsType());
		// Gender "f" comes back as 2.
		assertEquals(2, user.getGender());

		Device.signIn(platform, "u8", "Other", "http://img.example/u8/50", "m", null);
		plugin.requestUserInfo(context, null, result);
		// After the device account changes, the profile is still u7, so it comes from what the
		// first call stored, not from a new sign-in.
		assertEquals("u7", ((KTSNSUser) result.last()).getUserId());
	}

	@Test
	public void accountIsStoredUntilSignOut() throws Exception {
		plugin.onCreate(context);
		Device.signIn(platform, "u1", "Wei", "http://img.example/u1/50", "m", null);
		Device.Result result = new Device.Result();
		// Nothing has been stored yet, so account gives null before authorize.
		assertNull(plugin.account(context, null, null));
		plugin.authorize(context, null, result);
		// The test stores the authorized account itself with KTSNSUtils.saveAccount before reading
		// it back through account().
		KTSNSUtils.saveAccount(context, (KTSNSAccount) result.last());
		assertEquals("u1", plugin.account(context, null, null).getUserId());

		plugin.clearAuthorization(context, null, result);
		// There are two successes, one from authorize and one from clearAuthorization, the second
		// carrying a null value; afterwards the stored account is gone.
		assertEquals(2, result.successes.size());
		assertNull(result.last());
		assertNull(plugin.account(context, null, null));
	}
}
