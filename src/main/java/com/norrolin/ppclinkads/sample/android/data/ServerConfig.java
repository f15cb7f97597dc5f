/*
 * Mutable static fields, each starting at a built-in default that stays in effect until something
 * assigns it; nothing here validates the values. The ad unit ids default to values from
 * PrivateKey. arrNotifications is the shared list that NotificationsHelper serves, and it checks
 * the list for emptiness before loading.
 */
package com.norrolin.ppclinkads.sample.android.data;

import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.privatekey.PrivateKey;

import java.util.ArrayList;

/**
 * The ad server's config and notifications, as ConnectionManager.getListNotifications reads them.
 * Intervals are in seconds.
 */
public class ServerConfig {
    /**
     * The refresh interval, 60 seconds by default.
     */
    public static int adRectangleRefreshRate = 60;
    public static int Ads = 1;
    public static int AdTestMode = 0;
    public static int bannerAdShowTimeInterval = 30;
    public static int contactUsUIStyle = 0;
    public static int CostOneDayFreeAd = 0;
    public static int FreeAdsRate = 3;
    /**
     * Three intervals in seconds, with defaults of 300, 300 and 100.
     */
    public static int fullScreenAdFreeBetweenAdShowMinTimeInterval = 300;
    public static int fullScreenAdFreeTimeIntervalBonus = 300;
    public static int fullScreenAdFreeWhenOpenAppTimeInterval = 100;
    public static int GoogleAnalyticsEnable = 0;
    public static int incomingLocalNotifyInterval = 0;
    public static String incomingLocalNotifyMessage = "";
    public static String ipServer = "";
    public static String message = "";
    public static int message_enable = 0;
    public static int message_version = 0;
    public static int MinFreeAdsRate = 2;
    public static int MinPaidAdsRate = 0;
    public static int PaidAdsRate = 0;
    public static int PercentVideoInterstitalAd = 0;
    public static int MinAdFreeTimeStayOnView = 0;
    /**
     * The network name for each ad format, as a plain string: "mopub" by default for banner,
     * interstitial and video interstitial, and "facebook" for native ads.
     */
    public static String NORROLINMediationConfig_AdBanner = "mopub";
    public static String NORROLINMediationConfig_NativeAd = "facebook";
    public static String NORROLINMediationConfig_Interstitial = "mopub";
    public static String NORROLINMediationConfig_VideoInterstitial = "mopub";
    public static int showAdWhenSwitchChannel = 1;
    public static int ShowBannerAdOnFullscreenLandscapeMode = 0;
    public static int ShowPopularYoutubeVideosOnHomePage = 0;
    public static String TVCountryCodeAllowParseYoutubeUsingXCD = "";
    public static int TVMenuHiddenItems = 0;
    public static int TVMenuHiddenItemsUsingOTAndUD = 0;
    public static int TVMinOpenTimes = 0;
    public static int TVMinUsingDays = 0;
    public static int TVModeParseYoutubeLink = 0;
    public static int V4VCAdFreeTimeIntervalBonus = 0;
    public static String app_latest_version = "";
    public static String appstoreurl = "";
    public static String nativead_rate = "";
    public static int RecirculateAdNetworkEnable = 0;
    public static int GoogleAnalyticsDispatchInterval = 0;

    /**
     * Defaults for the ad unit ids, one per key in this package's Constants, with each field's
     * name equal to its key's value.
     */
    public static String adid_adcolony_appid = PrivateKey.privatekey_kAppID;
    public static String adid_adcolony_zoneid = PrivateKey.privatekey_kZoneID;
    public static String adid_admob_banner = PrivateKey.privatekey_kAdmobBannerMediationID;
    public static String adid_admob_interstitial_image = PrivateKey.privatekey_kAdmobImageInterstitialMediationID;
    public static String adid_admob_interstitial_video = PrivateKey.privatekey_kAdmobVideoInterstitialMediationID;
    public static String adid_mopub_phone_banner = PrivateKey.privatekey_kMopubBannerPhone;
    public static String adid_mopub_phone_full = PrivateKey.privatekey_kMopubFullPhone;
    public static String adid_mopub_tablet_leaderboard = PrivateKey.privatekey_kMopubTabletLeaderboard;
    public static String adid_mopub_tablet_full = PrivateKey.privatekey_kMopubTabletFull;
    public static String adid_mopub_video = PrivateKey.privatekey_kMopubVideo;
    public static String adid_mopub_native = PrivateKey.privatekey_kMopubNative;
    public static String adid_facebook_native = PrivateKey.privatekey_nativeAdFacebook;

    /**
     * Shared by every reader in the process; NotificationsHelper loads it only when it is empty
     * and iterates it in place on each query.
     */
    public static ArrayList<Notification> arrNotifications = new ArrayList<Notification>();
}
