/*
 * Stand-in for ShareSDK's WeChat web page object (see cn.sharesdk.framework.ShareSDK): it carries
 * the extInfo that WeChat hands back.
 */
package cn.sharesdk.wechat.utils;

public class WXWebpageObject {
	public String extInfo;
}
