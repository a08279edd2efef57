/*
 * Receives messages from WeChat through ShareSDK's handler activity and routes a shared comparison
 * into the game. An app-extend message's extInfo is forwarded as the "info" extra: straight to
 * ShowCompareActivity when the game is running, otherwise to a fresh launch of the game's
 * AppActivity with formweixin set to true.
 */
package com.cyvivo.rampagestar.wxapi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import java.util.List;

public class WXEntryActivity extends WechatHandlerActivity {
	
	/**
	 * 处理微信发出的向第三方应用请求app message
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// Only logs; requests from WeChat are not otherwise handled.
		System.out.println("onGetMessageFromWXReq");
	}
	
	/**
	 * 处理微信向第三方应用发起的消息,此处用来接收从微信发来的消息。
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only app-extend messages, such as those ShowCompareActivity shares, are handled; for any
		// other message this activity is not finished.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			
			if(isGameRunning()){
				Intent intent = new Intent(WXEntryActivity.this,
						ShowCompareActivity.class);
				intent.putExtra("info", obj.extInfo);
				// Keeps the comparison screen out of the recent-apps list.
				intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				startActivity(intent);
			}else{
				//启动游戏
				Intent mIntent = new Intent(Intent.ACTION_MAIN);
	            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	            //设置ComponentName参数1:packagename参数2:MainActivity路径
	            ComponentName cn = new ComponentName("com.cyvivo.rampagestar","org.cocos2dx.cpp.AppActivity");
	            mIntent.setComponent(cn);
	            mIntent.putExtra("formweixin", true);
	            mIntent.putExtra("info", obj.extInfo);
	            startActivity(mIntent);
			}
			// Both branches end here, closing this entry activity after handing the message on.
			finish();
			
		}
	}

	/**
	 * Same test as ShowCompareActivity.isGameRunning: any of up to 30 running tasks topped by a
	 * game-package activity whose class name contains "AppActivity".
	 */
	private boolean isGameRunning() {
	    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

	    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(30);

	    for (ActivityManager.RunningTaskInfo info : list) {
	        if ("com.cyvivo.rampagestar".equals(info.topActivity.getPackageName())
	                && info.topActivity.getClassName().contains("AppActivity")) {
	            return true;
	        }
	    }
	    return false;
	}
}
