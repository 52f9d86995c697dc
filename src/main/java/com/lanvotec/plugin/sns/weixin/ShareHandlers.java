/*
 * Holds the single WeChat message handler shared by the plug-in and the app's WeChat entry
 * activity.
 */
package com.lanvotec.plugin.sns.weixin;

/**
 * The handler set by the last WeChat share; the app's WeChat entry activity hands it each message.
 */
public class ShareHandlers {
	public static ShareMessageHandler messageHandler;
}
