package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WXAppExtendObject: an app-extend message's content. WeChat hands its
 * extInfo to the app in the intent extra EXTRA_EXT_INFO.
 */
public class WXAppExtendObject {
	public static final String EXTRA_EXT_INFO = "extInfo";
	public String extInfo;
}
