/*
 * Shows a side-by-side table of six challenge-mode scores: the player's own weekly records on the
 * left, and another player's values on the right, read from the comma-separated intent extra
 * "info". onCreate wires the views and adapter, then calls AppActivity.getrecords(). The static
 * setCompareRecords takes the own records as a comma-separated string, reaches the live screen
 * through mContext and fills the list on the UI thread. The share button sends the own records out
 * through ShareSDK's Wechat platform in the same comma format, which WXEntryActivity hands back
 * here as "info".
 */
package com.cyvivo.rampagestar.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyvivo.rampagestar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

public class ShowCompareActivity extends Activity implements View.OnClickListener {
	private TextView pattern,comparename;
	private ListView listview = null;
	/**
	 * Rows behind the list view, each map holding leftscore, scoreitem and rightscore; the adapter
	 * keeps this same list, so rows added later in patternChongguan show once the adapter is set.
	 */
	private List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	private ShowListAdapter myadapter = null;
	private ImageButton but_close;
	private Button but_open;
	private Button but_share;
	/**
	 * Static so setCompareRecords can reach the live instance; it holds the most recently created
	 * one until that one is destroyed.
	 */
	private static ShowCompareActivity mContext;
	/**
	 * Own records as last passed to setCompareRecords; sendShare appends them to the shared string
	 * and shares nothing while this is null or empty.
	 */
	private String mSelfRecords;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 设置成无标题活动（推荐在setContentView()之前设置）
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_compare_activity);
		
		mContext = this;
		pattern = (TextView)findViewById(R.id.pattern);
		comparename = (TextView)findViewById(R.id.comparename);
		but_close = (ImageButton)findViewById(R.id.close);
		but_open = (Button)findViewById(R.id.open);
		but_share = (Button)findViewById(R.id.share);
		but_open.setOnClickListener(this);
		but_close.setOnClickListener(this);
		but_share.setOnClickListener(this);
		
		listview = (ListView)findViewById(R.id.list);
		// Keys pair with view ids by position; ShowListAdapter compares the first and third,
		// leftscore and rightscore, as the two scores.
		myadapter = new ShowListAdapter(
				ShowCompareActivity.this,
				list,
				R.layout.score_result,
				new String[]{"leftscore","scoreitem","rightscore"},
				new int[]{R.id.leftscore,R.id.scoreitem,R.id.rightscore});
		
		// The open button stays hidden, so only close and share can be clicked here.
		but_open.setVisibility(View.GONE);
		
		// ShareSDK is initialised here, before the user can reach sendShare through the share
		// button.
		ShareSDK.initSDK(this);
		AppActivity.getrecords();
	}
	
	/**
	 * Static entry that hands the own records to the current screen; with no live instance the
	 * call is dropped.
	 */
	public static void setCompareRecords(final String records) {
		if(mContext==null){
			return;
		}
		// The work is posted to the main thread so callers on any thread can use this; mContext is
		// checked again inside because the screen can be destroyed before the runnable runs.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(mContext==null){
					return;
				}
				mContext.mSelfRecords = records;
				// The extra holds mode, the other player's name, then six scores, so eight fields
				// are needed; with only five scores it splits into seven fields and the screen
				// closes with a toast.
				String[] extInfos = mContext.getIntent().getStringExtra("info").split(",");
				if(extInfos.length<8){
					Toast.makeText(mContext, "对比数据不完整！", Toast.LENGTH_LONG).show();
					mContext.finish();
					return;
				}
				mContext.pattern.setText(" "+extInfos[0]+" ");
				mContext.comparename.setText(extInfos[1]);
				// An empty string becomes null because "".split(",") yields one empty field, not
				// none.
				String[] selfInfos = records.length()==0 ? null : records.split(",");
				mContext.patternChongguan(extInfos,selfInfos);
			}
			
		});
	}
	
	
	/**
	 * Builds six rows in the fixed label order below; row i takes selfInfos[i] on the left and
	 * extInfos[i+2] on the right, skipping the mode and name fields, and without own data every
	 * left value is "0".
	 */
	private void patternChongguan(String[] extInfos,String[] selfInfos) {
		ArrayList<String> scoreitemList = new ArrayList<String>();
		scoreitemList.add("本周最佳");
		scoreitemList.add("最高关卡");
		scoreitemList.add("关卡最佳");
		scoreitemList.add("单次最佳");
		scoreitemList.add("爆走次数");
		scoreitemList.add("冲关次数");
		if(selfInfos!=null&&selfInfos.length!=0){
			int index = 0;
			for(String str:scoreitemList){
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("leftscore",selfInfos[index]);
				map.put("scoreitem",str);
				map.put("rightscore",extInfos[index+2]);
				index++;
				list.add(map);
			}
		}else{
			Toast.makeText(ShowCompareActivity.this, "未查到本周数据！可能尚未解锁冲关模式", Toast.LENGTH_LONG).show();
			int index = 0;
			for(String str:scoreitemList){
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("leftscore","0");
				map.put("scoreitem",str);
				map.put("rightscore",extInfos[index+2]);
				index++;
				list.add(map);
			}
		}
		// The adapter is set only after the rows are in the list, so the list view shows them all
		// at once.
		listview.setAdapter(myadapter);
	}

	@Override
	protected void onDestroy() {
		// Only the registered instance clears mContext, so destroying an older screen does not cut
		// off a newer one.
		if(mContext==this){
			mContext = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if(v==but_close){
			super.onBackPressed();
		}else if(v==but_open){
			//启动游戏
			Intent mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            //设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName("com.cyvivo.rampagestar","org.cocos2dx.cpp.AppActivity");
            mIntent.setComponent(cn);
            // Starts the game's launcher activity in its own task, as the launcher would.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(mIntent);
			finish();
		}else if(v==but_share){
			//分享
			sendShare();
			// The screen closes right after the share call, whether or not anything was shared.
			finish();
		}
	}
	
	/**
	 * Scans at most 30 running tasks and returns true if any has, on top, an activity of the
	 * game's package whose class name contains "AppActivity".
	 */
	public boolean isGameRunning() {
	    ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);

	    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(30);

	    for (ActivityManager.RunningTaskInfo info : list) {
	        if ("com.cyvivo.rampagestar".equals(info.topActivity.getPackageName())
	                && info.topActivity.getClassName().contains("AppActivity")) {
	            return true;
	        }
	    }
	    return false;
	}
	private void sendShare() {
						Platform weixin = ShareSDK.getPlatform(this,Wechat.NAME);
						// The nickname comes from the private "gameStatus" preferences, with "对方"
						// when none is stored.
						String nickname= getSharedPreferences("gameStatus",Activity.MODE_PRIVATE).getString("nickname", "对方");
						StringBuffer sb = new StringBuffer();
						String tittle = "【爆走星星】";
						tittle+=" 冲关模式对比";
						// Mirrors what setCompareRecords parses on the receiving side: mode,
						// nickname, then the own records, so six records give the eight fields
						// that check needs.
						sb.append("冲关模式").append(",");
						sb.append(nickname);
						// With no own records nothing is shared; the user only sees a toast.
						if(null==mContext.mSelfRecords||mContext.mSelfRecords.length()==0){
							Toast.makeText(ShowCompareActivity.this, "未查到本周数据，可能是尚未解锁冲关模式", Toast.LENGTH_LONG).show();
						}else{
							sb.append(",").append(mContext.mSelfRecords);
							Wechat.ShareParams   wechatsp = new Wechat.ShareParams();
							wechatsp.title =  tittle;
							wechatsp.text =  "更好玩的消灭星星！点击查看分数对比";
							
							// An app message carries the comparison string in extInfo;
							// WXEntryActivity reads it back as WXAppExtendObject.extInfo.
							wechatsp.shareType = Platform.SHARE_APPS;// 微信好友消息
							
							wechatsp.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
							wechatsp.extInfo = sb.toString();
							
							weixin.share(wechatsp);
						}
			
	}

}
