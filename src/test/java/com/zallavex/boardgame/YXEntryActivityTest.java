/*
 * Starts YXEntryActivity through Robolectric with an extInfo extra, as Yixin's callback would, and
 * checks that the activity is finishing once setup has run.
 */
package com.zallavex.boardgame;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zallavex.boardgame.common.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YXEntryActivityTest {
	@Test
	public void receivesYixinsMessageAndFinishes() {
		Intent intent = new Intent(Device.context(), YXEntryActivity.class).putExtra("extInfo", "t=1");
		Activity activity = Robolectric.buildActivity(YXEntryActivity.class, intent).setup().get();
		assertTrue(activity.isFinishing());
	}
}
