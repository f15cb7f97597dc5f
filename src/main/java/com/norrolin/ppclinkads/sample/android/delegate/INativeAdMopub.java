/*
 * Callbacks that report whether a MoPub native ad loaded, handing over the ad and its ViewBinder.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

public interface INativeAdMopub {
    void onNativeAdMopubFail();

    void onNativeAdMopubLoaded(NativeAd nativeAd, ViewBinder viewBinder);
}
