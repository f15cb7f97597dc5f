/*
 * Seven void callbacks covering ad loads, clicks, errors and config.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

import org.json.JSONObject;

/**
 * Callbacks from MediationAdHelper to the activity it was configured with.
 */
public interface IMediationAdHelper {
    void onBannerAdLoaded(View bannerAdView);

    void userJustClickTryNowWithBonusData(JSONObject bonusData);

    void onCompleteClickFullAds(boolean isFinish);

    /**
     * NotificationsHelper.configure also calls this on the main thread after a notifications load
     * succeeds.
     */
    void onGetConfigSuccess();

    void onGetBannerError();

    void onLoadedNativeAdPopup(NativeAd ad, Ad adObj);

    void onLoadedNativeAdList(NativeAd ad);
}
