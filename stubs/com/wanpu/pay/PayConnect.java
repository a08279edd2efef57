package com.wanpu.pay;

import android.content.Context;

/**
 * Stand-in for the Wanpu pay SDK's PayConnect: no payment service is reached, so every payment is
 * answered unpaid. Only a test's own call to setPaid switches one running app to paid.
 */
public class PayConnect {
	private static PayConnect instance;
	private final Context app;
	private boolean paid = false;

	private PayConnect(Context app) {
		this.app = app;
	}

	public static PayConnect getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new PayConnect(context.getApplicationContext());
		}
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void pay(Context context, String orderId, float price, String goodsName, PayResultListener listener) {
		if (paid) {
			listener.onPayFinish(context, orderId, 0, "支付成功", 1, price, goodsName);
		} else {
			listener.onPayFinish(context, orderId, -1, "未支付", 0, price, goodsName);
		}
	}

	public void closePayView(Context context) {
	}

	public void confirm(String orderId, int payType) {
	}
}
