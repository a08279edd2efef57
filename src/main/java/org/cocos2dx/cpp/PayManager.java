/*
 * Turns a finished payment into a star-coin award. On result code 0, onPayFinish stores the amount
 * and goods name, awards the starCoin count given to the constructor through AppConnect, closes
 * the pay view and confirms the order. The award callback getUpdatePoints then builds the success
 * message from the stored goods name. A failed payment only shows a toast with the result text.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.widget.Toast;

import cn.waps.AppConnect;
import com.cyvivo.rampagestar.UpdatePointsListener;

import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

public class PayManager  implements PayResultListener, UpdatePointsListener {
	public static String STRACOIN100 = "100星币";
	public static String STRACOIN350 = "350星币";
	public static String STRACOIN750 = "750星币";
	public static String STRACOIN1600 = "1600星币";
	public static String STRACOIN10000 = "10000星币";
	private int starCoin;
	private float payprice;
	private String goodsname;
	
	public PayManager(int coin)
	{
		starCoin = coin;
	}
	
	private int GetStarCoin(String payname)
	{
		return payname == STRACOIN100 ? 100 : 
			payname == STRACOIN350 ? 350 :  
			payname == STRACOIN750 ? 750 : 
			payname == STRACOIN1600 ? 1600 : 
			payname == STRACOIN10000 ? 10000 : 0;
	}
	
	@Override
	public void onPayFinish(Context context, String orderId, int resultCode,String resultString, int payType, float amount,String goods_name) {

		if (resultCode == 0) { // 支付成功，给玩家发放奖励
			payprice = amount;
			goodsname = goods_name;
            Toast.makeText(AppActivity.mContext, resultString + "：" + amount + "元", Toast.LENGTH_LONG).show();
			System.out.println(resultString + "payType:" + payType + "amount:" + amount + "goods_name" + goods_name);
			System.out.println("成功支付：" + amount + "元，获得星币：" + starCoin);
			// The coins awarded come from the constructor, not from amount or goods_name, so each
			// product needs its own PayManager built with the matching count.
			AppConnect.getInstance(AppActivity.mContext).awardPoints(starCoin, this);
			PayConnect.getInstance(AppActivity.mContext).closePayView(context);
			PayConnect.getInstance(AppActivity.mContext).confirm(orderId, payType);
		} else {
			Toast.makeText(AppActivity.mContext, resultString, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		String title = "购买成功";
		String msg = "您成功购买了" + goodsname + "，当前星币数：" + pointTotal;
		// Only the 10000-coin product adds the bonus text and calls topvip; equals compares
		// content here, unlike a reference comparison.
		if(goodsname.equals(STRACOIN10000))
		{
			msg += "。获取10000经验，第一关必得开门红！";
			AppActivity.topvip();
		}
		System.out.println(msg);
		AppActivity.PaySuccessDialog(title,msg);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}
	
}
