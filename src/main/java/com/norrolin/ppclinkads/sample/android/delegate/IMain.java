/*
 * Seven callbacks, one per row, each taking no arguments and returning nothing, so any data a row
 * needs must come from the implementer.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Actions of the sample screen's menu rows.
 */
public interface IMain {
    void onClickBannerAd();

    void onClickForceShowInterstitialAll();

    void onClickForceShowInterstitialVideoOnly();

    void onClickForceShowInterstitialImageOnly();

    void onClickShowInterstitialConstaintServer();

    void onClickNativeMopubAd();

    void onClickRemoveAds();
}
