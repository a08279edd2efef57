package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in for ShareSDK's Platform: share keeps what it was asked to share in shared.
 */
public class Platform {
	public static final int SHARE_APPS = 7;
	public ShareParams shared;

	/**
	 * Only stores the params; ShareSDK's share sends them out.
	 */
	public void share(ShareParams params) {
		shared = params;
	}

	public static class ShareParams {
		public String title;
		public String text;
		public int shareType;
		public Bitmap imageData;
		public String extInfo;
	}
}
