/*
 * Stand-in for ShareSDK's WeChat app-extension object (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	public String extInfo;
}
