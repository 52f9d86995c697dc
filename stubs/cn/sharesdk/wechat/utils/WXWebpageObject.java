/*
 * Stand-in for ShareSDK's WeChat web page object (see cn.sharesdk.framework.ShareSDK); the
 * project's share handler reads its extInfo as a WXAppExtendObject.
 */
package cn.sharesdk.wechat.utils;

public class WXWebpageObject extends WXAppExtendObject {
}
