// Stand-in for the MoPub SDK (not available here): draws a native ad into the ViewBinder's layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * Writes fixed strings as the text and call to action, unlike MoPub, which uses the ad's own.
     */
    View render(Context context, ViewGroup parent, NativeAd ad) {
        View view = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
        ((TextView) view.findViewById(viewBinder.titleId)).setText(ad.title);
        ((TextView) view.findViewById(viewBinder.textId)).setText("Quảng cáo");
        ((TextView) view.findViewById(viewBinder.callToActionId)).setText("Xem");
        return view;
    }
}
