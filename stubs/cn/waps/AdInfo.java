package cn.waps;

/**
 * Stand-in for the waps ad SDK's AdInfo: one custom ad, its id, the app's package and the size of
 * its download.
 */
public class AdInfo {
	private final String adId;
	private final String adPackage;
	private final String filesize;

	public AdInfo(String adId, String adPackage, String filesize) {
		this.adId = adId;
		this.adPackage = adPackage;
		this.filesize = filesize;
	}

	public String getAdId() {
		return adId;
	}

	public String getAdPackage() {
		return adPackage;
	}

	public String getFilesize() {
		return filesize;
	}
}
