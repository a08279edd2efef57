/*
 * Watches for one promoted app to be installed and then grants its reward. registerReceiver
 * records the target package in a static list shared by every instance and listens for
 * package-added broadcasts. When that package arrives, onReceive saves it to preferences and calls
 * awardPoints. awardPoints unregisters once and asks AppConnect to award the points, and its
 * callbacks then set status and the failure flag.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import cn.waps.AppConnect;
import com.cyvivo.rampagestar.UpdatePointsListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyReceiver extends BroadcastReceiver implements UpdatePointsListener {
	private AppActivity mContext;
	/**
	 * The list is static, so a package already pending in any receiver is not registered a second
	 * time; hasAddPackage reports whether any install is still awaited.
	 */
	private static ArrayList<String> packageAdds=new ArrayList<String>();
	private int rewardCoin=0;
	private int status=0;	// 0-未下载  1-已下载，未打开领取积分  2-已打开，领取完毕积分
	private String packageAdd=null;
	private int awardtype=0;
	private IntentFilter intentFilter=null;
	private boolean getPointsFailed=false;
	
	public static boolean hasAddPackage(){
		if(packageAdds.size()>0){
			return true;
		}
		return false;
	}
	
	public static boolean containPackage(String packageName){
		return packageAdds != null && packageAdds.contains(packageName);
	}
	
	public void registerReceiver(AppActivity activity,String packagename,int type) {
		mContext=activity;
		awardtype=type;
		packageAdd=packagename;
		if(!packageAdds.contains(packagename)){
			packageAdds.add(packagename);
			// Type 2 pays 200 coins and any other type pays 233; the reward is fixed here before
			// the listener is registered.
			if(type==2){
				rewardCoin=200;
			}else{
				rewardCoin=233;	
			}
			
			intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			intentFilter.addDataScheme("package");
			activity.registerReceiver(this, intentFilter);
			status=0;
		}
	}
	
	public int getStatus(){
		return status;
	}
	
	public String getPackageName(){
		return packageAdd;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			 // strip the "package:" prefix
			 String _packageName=intent.getDataString().substring(8);
			 System.out.println("onReceive: "+intent.getDataString());
			 if(packageAdd!=null && packageAdd.equals(_packageName)){
				 // rewardCoin is reset to 0 after a confirmed award, so a later matching install
				 // falls back to 203.
				 if(rewardCoin<=0){
					 rewardCoin=203;
				 }
				 AppActivity.showToastDelay("获取星币步骤二：打开试用三分钟，就能成功获得星币！",3.7f);
				 SharedPreferences sp = context.getSharedPreferences("gameStatus",Context.MODE_PRIVATE);
				 String appPackage = sp.getString("apps", "");
				 // Each name is appended with a leading separator, so an empty value "" becomes
				 // ";com.x".
				 appPackage += ";"+_packageName;
				 sp.edit().putString("apps", appPackage).commit();
				 
				 awardPoints(context);
			 }
		}
	}
	
	public void awardPoints(Context context){
		// The status check makes removal and unregistering happen only on the first call, so a
		// retry after a failed award only requests the points again.
		if(status==0){
			packageAdds.remove(packageAdd);
			status=1;
			context.unregisterReceiver(this);	// 取消广播接收器
		}
		getPointsFailed=false;
		AppConnect.getInstance(context).awardPoints(rewardCoin, this);	// 奖励
		MobclickAgent.onEvent(mContext, "starcoin213");
		if(awardtype!=0 && mContext!=null){
			mContext.awardenergycount(awardtype);
		}
	}
	
	public boolean isGetStarCoinFailed(){
		return getPointsFailed;
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		status=2;
		// The dialog receives rewardCoin before it is zeroed, so it shows the amount just granted.
		AppActivity.showGetCoinSuccessDialog(pointTotal,rewardCoin,awardtype);
		rewardCoin=0;
		getPointsFailed=false;
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		getPointsFailed=true;
	}
}
