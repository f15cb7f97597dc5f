// Stand-in for the MoPub SDK (not available here): a banner that shows a plain bar of its own.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MoPubView extends TextView {
    private String adUnitId;
    private boolean autorefresh = true;

    public MoPubView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x37, 0x47, 0x4f));
        setPadding(20, 20, 20, 20);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Makes no request and only sets text; autorefresh is likewise only a stored flag with no
     * effect.
     */
    public void loadAd() {
        setText("Quảng cáo banner " + adUnitId);
    }

    public void setAutorefreshEnabled(boolean enabled) {
        autorefresh = enabled;
    }

    public boolean getAutorefreshEnabled() {
        return autorefresh;
    }

    public void destroy() {
        setText("");
    }
}
