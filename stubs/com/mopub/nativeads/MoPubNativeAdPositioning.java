// Stand-in for the MoPub SDK (not available here): where MoPubAdAdapter places its ad.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static class MoPubServerPositioning {
        final int firstPosition = 1;
    }

    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }
}
