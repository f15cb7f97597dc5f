/*
 * String keys, one per ad unit id, where each value equals the name of the ServerConfig field that
 * holds that id, so a config key and its field share one spelling.
 */
package com.norrolin.ppclinkads.sample.android.data;

/**
 * Keys of the ad unit ids in the config of get_notifications.
 */
public class Constants {
    public static final String kConfig_adid_adcolony_appid = "adid_adcolony_appid";
    public static final String kConfig_adid_adcolony_zoneid = "adid_adcolony_zoneid";
    public static final String kConfig_adid_admob_banner = "adid_admob_banner";
    public static final String kConfig_adid_admob_interstitial_image = "adid_admob_interstitial_image";
    public static final String kConfig_adid_admob_interstitial_video = "adid_admob_interstitial_video";
    public static final String kConfig_adid_mopub_phone_banner = "adid_mopub_phone_banner";
    public static final String kConfig_adid_mopub_phone_full = "adid_mopub_phone_full";
    public static final String kConfig_adid_mopub_tablet_leaderboard = "adid_mopub_tablet_leaderboard";
    public static final String kConfig_adid_mopub_tablet_full = "adid_mopub_tablet_full";
    public static final String kConfig_adid_mopub_video = "adid_mopub_video";
    public static final String kConfig_adid_mopub_native = "adid_mopub_native";
    /**
     * The only Facebook entry; the others are for AdColony, AdMob and MoPub.
     */
    public static final String kConfig_adid_facebook_native = "adid_facebook_native";
}
