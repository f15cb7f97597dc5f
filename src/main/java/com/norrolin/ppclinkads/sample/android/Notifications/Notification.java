/*
 * A data holder filled field by field through its setters, with no constructor arguments and no
 * checks. NotificationsHelper reads the app id, ad image and impression cap, and MainActivity
 * passes the app id on to the store. The class overrides neither equals nor hashCode, so
 * NotificationsHelper's impression map counts each object separately, by identity.
 */
package com.norrolin.ppclinkads.sample.android.Notifications;

/**
 * One entry of the ad server's notifications: an app to promote, with its texts and images.
 */
public class Notification {
    private int notificationId;
    /**
     * MainActivity.onDownloadAppBtnPress uses this as a store package id.
     */
    private String appId;
    /**
     * A null value drops the entry from getListOfNotificationForMoreApps(true).
     */
    private String adImage;
    private String adBanner;
    private String adRectangle;
    private String adFullscreen;
    private int type;
    private String title;
    private String description;
    private String tryNowText;
    private String cancelText;
    private String URL;
    private int installedRewardPoints;
    private int maxClick;
    /**
     * NotificationsHelper checks this cap against an in-memory count that starts at zero for each
     * process; a value of zero or less means the entry is never chosen.
     */
    private int maxImpression;
    private int order;

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public void setAdRectangle(String adRectangle) {
        this.adRectangle = adRectangle;
    }

    public String getAdFullscreen() {
        return adFullscreen;
    }

    public void setAdFullscreen(String adFullscreen) {
        this.adFullscreen = adFullscreen;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTryNowText(String tryNowText) {
        this.tryNowText = tryNowText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setInstalledRewardPoints(int installedRewardPoints) {
        this.installedRewardPoints = installedRewardPoints;
    }

    public void setMaxClick(int maxClick) {
        this.maxClick = maxClick;
    }

    public int getMaxImpression() {
        return maxImpression;
    }

    public void setMaxImpression(int maxImpression) {
        this.maxImpression = maxImpression;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
