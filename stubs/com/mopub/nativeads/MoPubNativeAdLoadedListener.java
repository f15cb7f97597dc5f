// Stand-in for the MoPub SDK (not available here): MoPubAdAdapter's ad callbacks.
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
