// Stand-in for the MoPub SDK (not available here): one plain native ad.
package com.mopub.nativeads;

public class NativeAd {
    final String title;

    NativeAd(String adUnitId) {
        title = "MoPub " + adUnitId;
    }

    public void destroy() {
        // a plain ad holds nothing to release
    }
}
