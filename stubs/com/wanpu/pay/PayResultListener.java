package com.wanpu.pay;

import android.content.Context;

/**
 * Stand-in for the Wanpu pay SDK's PayResultListener: told how a payment ended; resultCode 0 is
 * paid.
 */
public interface PayResultListener {
	void onPayFinish(Context context, String orderId, int resultCode, String resultString, int payType, float amount, String goodsName);
}
