package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WXMediaMessage: a message from WeChat and what it carries.
 */
public class WXMediaMessage {
	public Object mediaObject;
}
