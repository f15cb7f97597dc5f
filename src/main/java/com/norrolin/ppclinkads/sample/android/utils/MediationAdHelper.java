/*
 * Runs one banner and two interstitials (image and video) for whichever activity was configured
 * last. It also forwards native ad requests and results between that activity and NativeAdHelper.
 * showInterstitialAd decides whether a full-screen ad may appear, using the ServerConfig switch
 * and time intervals. It then picks the image or video ad and either shows it or marks it pending
 * for the load listener. When an ad is dismissed, it is replaced by a freshly loading one.
 * Lifecycle calls toggle banner refresh, and onDestroy releases every ad.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;

import java.util.Random;

/**
 * Banner, interstitials and native ads for the activity given to configure, with the ad ids of
 * ServerConfig. Before configure, nothing is shown and getBannerView is null.
 */
public class MediationAdHelper {
    public static final int INTERSTITIAL_ALL = 0;
    public static final int INTERSTITIAL_IMAGE = 1;
    public static final int INTERSTITIAL_VIDEO = 2;

    /**
     * Created on the first getInstance call and kept afterwards. The same helper outlives
     * activities, which is why configure checks whether the activity changed.
     */
    private static MediationAdHelper instance;
    private Activity activity;
    private MoPubView bannerView;
    private MoPubInterstitial imageInterstitial;
    private MoPubInterstitial videoInterstitial;
    /**
     * The interstitial that onInterstitialLoaded should show once it loads. Only the latest
     * request is kept; onBackPressed and onDestroy drop it.
     */
    private MoPubInterstitial pending;
    /**
     * Reset when a new activity is configured. Together with lastFullAdTime, it drives the quiet
     * periods checked in showInterstitialAd.
     */
    private long configureTime;
    private long lastFullAdTime;

    public static MediationAdHelper getInstance() {
        if (instance == null) {
            instance = new MediationAdHelper();
        }
        return instance;
    }

    public void configure(Activity activity) {
        // A different activity tears everything down first, so the banner and both interstitials
        // are rebuilt against it and the opening quiet period restarts. Calling again with the
        // same activity only recreates interstitials that are missing.
        if (this.activity != activity) {
            onDestroy();
            this.activity = activity;
            configureTime = System.currentTimeMillis();
            bannerView = new MoPubView(activity);
        }
        if (imageInterstitial == null) {
            imageInterstitial = newInterstitial(ServerConfig.adid_mopub_phone_full);
        }
        if (videoInterstitial == null) {
            videoInterstitial = newInterstitial(ServerConfig.adid_mopub_video);
        }
    }

    private MoPubInterstitial newInterstitial(String adUnitId) {
        // Uses the activity field, so configure must set it before this runs. Each interstitial
        // starts loading as soon as it is created.
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial loaded) {
                // Only the interstitial that was waiting gets shown. Other loads simply wait until
                // isReady is checked.
                if (pending == loaded) {
                    pending = null;
                    show(loaded);
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial shown) {
                // the next one is asked for with the ids in force now
                if (shown == imageInterstitial) {
                    imageInterstitial = newInterstitial(ServerConfig.adid_mopub_phone_full);
                } else if (shown == videoInterstitial) {
                    videoInterstitial = newInterstitial(ServerConfig.adid_mopub_video);
                }
                // The activity is told only when it implements IMediationAdHelper.
                if (activity instanceof IMediationAdHelper) {
                    ((IMediationAdHelper) activity).onCompleteClickFullAds(true);
                }
            }
        });
        interstitial.load();
        return interstitial;
    }

    /**
     * Reloads the banner with ServerConfig's id and returns it, or null before configure.
     */
    public View getBannerView() {
        // Each call sets the id again and starts a new load, so every call costs a request.
        if (bannerView != null) {
            bannerView.setAdUnitId(ServerConfig.adid_mopub_phone_banner);
            bannerView.loadAd();
        }
        return bannerView;
    }

    public boolean showInterstitialAd() {
        return showInterstitialAd(INTERSTITIAL_ALL, false, false);
    }

    /**
     * @param type            INTERSTITIAL_ALL, INTERSTITIAL_IMAGE or INTERSTITIAL_VIDEO
     * @param force           true to pass over the Ads switch and the intervals of ServerConfig
     * @param showWhenLoaded  true to show the ad as soon as it loads when it is not ready yet
     * @return true when the ad is shown now
     */
    public boolean showInterstitialAd(int type, boolean force, boolean showWhenLoaded) {
        if (activity == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Unless forced, three gates refuse the ad: Ads set to 0, too little time since the last
        // shown ad, or too little time since configure. The intervals are in seconds. For example,
        // a 60-second minimum with the last ad 30 s ago compares 30000 < 60000 and returns false.
        if (!force && (ServerConfig.Ads == 0
                || now - lastFullAdTime < ServerConfig.fullScreenAdFreeBetweenAdShowMinTimeInterval * 1000L
                || now - configureTime < ServerConfig.fullScreenAdFreeWhenOpenAppTimeInterval * 1000L)) {
            return false;
        }
        // nextInt(100) yields 0 to 99, so a percentage of 30 picks video for 30 of the 100 values.
        // INTERSTITIAL_IMAGE and any unknown type fall to the image ad.
        boolean video = type == INTERSTITIAL_VIDEO || (type == INTERSTITIAL_ALL
                && new Random().nextInt(100) < ServerConfig.PercentVideoInterstitalAd);
        MoPubInterstitial interstitial = video ? videoInterstitial : imageInterstitial;
        if (interstitial.isReady()) {
            return show(interstitial);
        }
        // When the ad is not ready, false is returned now. With showWhenLoaded, the ad is
        // remembered and the load listener shows it later.
        if (showWhenLoaded) {
            pending = interstitial;
        }
        return false;
    }

    private boolean show(MoPubInterstitial interstitial) {
        // The time is stamped before show, so a show that returns false still starts the minimum
        // interval.
        lastFullAdTime = System.currentTimeMillis();
        return interstitial.show();
    }

    public void getNativeAdPopup(INativeAd delegate) {
        // Passes the current activity, which is null before configure or after onDestroy.
        NativeAdHelper.getInstance().configureNativePopup(activity, delegate);
    }

    public void getNativeAdList(INativeAd delegate) {
        NativeAdHelper.getInstance().configureNativeAdList(activity, delegate);
    }

    public void getNativeAdMopub(INativeAdMopub delegate) {
        NativeAdHelper.getInstance().configNativeAdMopub(activity, delegate);
    }

    /**
     * @return the first network of ServerConfig's native config, "facebook" or "mopub"
     */
    public String currentRunningNativeAd() {
        // Takes the first comma-separated entry. For example, " MoPub , facebook" gives "mopub",
        // while an empty string gives an empty entry and so "facebook".
        String network = ServerConfig.NORROLINMediationConfig_NativeAd.split(",")[0].trim().toLowerCase();
        return network.equals("mopub") ? "mopub" : "facebook";
    }

    public void onLoadedNativeAdsPopup(NativeAd ad, Ad adObj) {
        if (activity instanceof IMediationAdHelper) {
            ((IMediationAdHelper) activity).onLoadedNativeAdPopup(ad, adObj);
        }
    }

    public void onLoadedNativeAdsList(NativeAd ad) {
        if (activity instanceof IMediationAdHelper) {
            ((IMediationAdHelper) activity).onLoadedNativeAdList(ad);
        }
    }

    public void onPause() {
        if (bannerView != null) {
            // Pausing stops the banner's auto-refresh; onResume turns it back on.
            bannerView.setAutorefreshEnabled(false);
        }
    }

    public void onResume() {
        if (bannerView != null) {
            bannerView.setAutorefreshEnabled(true);
        }
    }

    public void onBackPressed() {
        // a shown interstitial is a dialog that takes the back key itself
        pending = null;
    }

    /**
     * Releases every ad and clears activity. Until configure runs again, showInterstitialAd
     * returns false and getBannerView returns null.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (imageInterstitial != null) {
            imageInterstitial.destroy();
            imageInterstitial = null;
        }
        if (videoInterstitial != null) {
            videoInterstitial.destroy();
            videoInterstitial = null;
        }
        pending = null;
        activity = null;
    }
}
