/*
 * Callbacks for clicks on a native ad shown as a popup or in a list.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface INativeAd {
    void onClickNativeAdPopup();

    void onClickNativeAdList();
}
