/*
 * Stand-in for ShareSDK's Yixin callback activity (see cn.sharesdk.framework.ShareSDK): turns the
 * Intent that Yixin starts it with into a message, hands it on, and finishes.
 */
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

public abstract class YixinHandlerActivity extends Activity {
	public static final String EXTRA_EXT_INFO = "extInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YXMessage message = new YXMessage();
		message.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
		onReceiveMessageFromYX(message);
		finish();
	}

	public abstract void onReceiveMessageFromYX(YXMessage message);
}
