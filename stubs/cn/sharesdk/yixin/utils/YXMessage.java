/*
 * Stand-in for ShareSDK's Yixin message (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.yixin.utils;

public class YXMessage {
	public String extInfo;
}
