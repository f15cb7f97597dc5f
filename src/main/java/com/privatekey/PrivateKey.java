/*
 * Holds fixed ad identifiers, one constant for each network and format: an AdColony app and zone,
 * three AdMob units, MoPub banner, full, leaderboard, tablet, video and native units, and a
 * Facebook native unit.
 */
package com.privatekey;

/**
 * Built-in ad unit ids, used when the server sends "0". Plain placeholders, no real keys.
 */
public class PrivateKey {
    /**
     * Every field is a compile-time constant String, so Java inlines its value into each class
     * that uses it. Changing one requires recompiling those classes.
     */
    public static final String privatekey_kAppID = "placeholder-adcolony-app";
    public static final String privatekey_kZoneID = "placeholder-adcolony-zone";
    public static final String privatekey_kAdmobBannerMediationID = "placeholder-admob-banner";
    public static final String privatekey_kAdmobImageInterstitialMediationID = "placeholder-admob-image";
    public static final String privatekey_kAdmobVideoInterstitialMediationID = "placeholder-admob-video";
    public static final String privatekey_kMopubBannerPhone = "placeholder-mopub-banner";
    public static final String privatekey_kMopubFullPhone = "placeholder-mopub-full";
    public static final String privatekey_kMopubTabletLeaderboard = "placeholder-mopub-leaderboard";
    public static final String privatekey_kMopubTabletFull = "placeholder-mopub-tablet-full";
    public static final String privatekey_kMopubVideo = "placeholder-mopub-video";
    public static final String privatekey_kMopubNative = "placeholder-mopub-native";
    public static final String privatekey_nativeAdFacebook = "placeholder-facebook-native";
}
