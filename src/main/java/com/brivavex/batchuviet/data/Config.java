/*
 * Holds app-wide ad and message settings as static fields with defaults. The instance getters and
 * setters read and write those same static fields, so a value set through any Config object is
 * seen by every other object. It is also seen by code that reads the fields directly on the class.
 */
package com.brivavex.batchuviet.data;

public class Config {
	public static int freeAdsRate = 3;
	public static int minFreeAdsRate = 2;
	
	public static int showAdWhenSwitchChannel = 1;
	
	public static int ads = 1;
	public static int paidAdsRate = 0;
	public static int minPaidAdsRate = 0;
    
	public static int messageEnable = 1; 
	/**
	 * These two fields have no initialiser, so getAppLastestVersion and getAppStoreUrl return null
	 * until a setter or direct assignment fills them. By contrast, message starts as an empty
	 * string.
	 */
	public static String appLastestVersion;
	public static String appStoreUrl;

	public static int bannerAdFreeTimeIntervalBonus = 60;
	public static int bannerAdFreeTimeInterval = 30;
	public static int bannerAdShowTimeInterval = 30;

	/**
	 * This evaluates to 300, and the bonus field below also starts at 300. The open-app interval
	 * starts at 100, and this class does not fix a unit for any of them.
	 */
	public static int fullScreenAdFreeBetweenAdShowMinTimeInterval = 30*10;
	public static int fullScreenAdFreeTimeIntervalBonus = 30*10;
	public static int fullScreenAdFreeWhenOpenAppTimeInterval = 10*10;

	public static int contactUsUIStype = 0;
	
	
	public int getShowAdWhenSwitchChannel() {
		return showAdWhenSwitchChannel;
	}

	public void setShowAdWhenSwitchChannel(int showAdWhenSwitchChannel) {
		// Assigning through this still writes the one static field, because Java resolves this.x
		// on a static member to the class field. The new value therefore outlives the instance it
		// was set through.
		this.showAdWhenSwitchChannel = showAdWhenSwitchChannel;
	}
	public int getMinPaidAdsRate() {
		return minPaidAdsRate;
	}

	public void setMinPaidAdsRate(int minPaidAdsRate) {
		this.minPaidAdsRate = minPaidAdsRate;
	}

	public int getBannerAdFreeTimeIntervalBonus() {
		return bannerAdFreeTimeIntervalBonus;
	}



	public void setBannerAdFreeTimeIntervalBonus(int bannerAdFreeTimeIntervalBonus) {
		this.bannerAdFreeTimeIntervalBonus = bannerAdFreeTimeIntervalBonus;
	}



	public int getBannerAdFreeTimeInterval() {
		return bannerAdFreeTimeInterval;
	}



	public void setBannerAdFreeTimeInterval(int bannerAdFreeTimeInterval) {
		this.bannerAdFreeTimeInterval = bannerAdFreeTimeInterval;
	}



	public int getBannerAdShowTimeInterval() {
		return bannerAdShowTimeInterval;
	}



	public void setBannerAdShowTimeInterval(int bannerAdShowTimeInterval) {
		this.bannerAdShowTimeInterval = bannerAdShowTimeInterval;
	}



	public int getFullScreenAdFreeBetweenAdShowMinTimeInterval() {
		return fullScreenAdFreeBetweenAdShowMinTimeInterval;
	}



	public void setFullScreenAdFreeBetweenAdShowMinTimeInterval(
			int fullScreenAdFreeBetweenAdShowMinTimeInterval) {
		this.fullScreenAdFreeBetweenAdShowMinTimeInterval = fullScreenAdFreeBetweenAdShowMinTimeInterval;
	}



	public int getFullScreenAdFreeTimeIntervalBonus() {
		return fullScreenAdFreeTimeIntervalBonus;
	}



	public void setFullScreenAdFreeTimeIntervalBonus(
			int fullScreenAdFreeTimeIntervalBonus) {
		this.fullScreenAdFreeTimeIntervalBonus = fullScreenAdFreeTimeIntervalBonus;
	}



	public int getFullScreenAdFreeWhenOpenAppTimeInterval() {
		return fullScreenAdFreeWhenOpenAppTimeInterval;
	}



	public void setFullScreenAdFreeWhenOpenAppTimeInterval(
			int fullScreenAdFreeWhenOpenAppTimeInterval) {
		this.fullScreenAdFreeWhenOpenAppTimeInterval = fullScreenAdFreeWhenOpenAppTimeInterval;
	}



	public int getContactUsUIStype() {
		return contactUsUIStype;
	}



	public void setContactUsUIStype(int contactUIStype) {
		this.contactUsUIStype = contactUIStype;
	}



	/**
	 * Declared between accessors but shared like the other static fields. getMessage returns this
	 * empty string until setMessage runs.
	 */
	public static String message = "";

	/**
	 * Does nothing, because all state lives in static fields initialised when the class loads.
	 * Constructing a Config therefore never resets values already changed.
	 */
	public Config() {
	}

	public int getFreeAdsRate() {
		return freeAdsRate;
	}

	public void setFreeAdsRate(int freeAdsRate) {
		this.freeAdsRate = freeAdsRate;
	}

	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public int getAds() {
		return ads;
	}

	public void setAds(int ads) {
		this.ads = ads;
	}

	public int getPaidAdsRate() {
		return paidAdsRate;
	}
	
	public void setPaidAdsRate(int paidAds) {
		this.paidAdsRate = paidAds;
	}

	public int getMinFreeAdsRate() {
		return minFreeAdsRate;
	}
	public void setMinFreeAdsRate(int minFreeAds) {
		this.minFreeAdsRate = minFreeAds;
	}
	
    public int getMessageEnable() {
        return messageEnable;
    }
    public void setMessageEnable(int messageEnable) {
        this.messageEnable = messageEnable;
    }

    public String getAppLastestVersion() {
        return appLastestVersion;
    }
    public void setAppLastestVersion(String lastestVersion) {
        this.appLastestVersion = lastestVersion;
    }
    public String getAppStoreUrl() {
        return appStoreUrl;
    }
    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }
    
    /**
     * These three fields have no accessors, so they are read and written only as static fields.
     * All three start at 0.
     */
    public static int AdStartAppExitAppRate = 0; 
    public static int AdFlexBannerPercent = 0;
    public static int AdFlexRate = 0;
}
