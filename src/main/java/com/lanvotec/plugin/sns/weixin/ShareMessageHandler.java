/*
 * Callback type that WXEntryActivity calls through ShareHandlers.messageHandler for each message
 * it receives.
 */
package com.lanvotec.plugin.sns.weixin;

import cn.sharesdk.wechat.utils.WXMediaMessage;

/**
 * Receives the message that WeChat sends back to the app after a share.
 */
public interface ShareMessageHandler {
	void onMessage(WXMediaMessage message);
}
