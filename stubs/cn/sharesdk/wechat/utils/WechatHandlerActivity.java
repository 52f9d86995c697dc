/*
 * Stand-in for ShareSDK's WeChat callback activity (see cn.sharesdk.framework.ShareSDK): turns
 * the Intent that WeChat starts it with into a web page message, hands it on, and finishes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public abstract class WechatHandlerActivity extends Activity {
	public static final String EXTRA_EXT_INFO = "extInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = webpage;
		onReceiveMessageFromWX(message);
		finish();
	}

	public abstract void onReceiveMessageFromWX(WXMediaMessage message);
}
