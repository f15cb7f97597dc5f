// Stand-in for the MoPub SDK (not available here): shows every row of the wrapped adapter and,
// once loadAds has answered on the main thread, one plain ad row at the positioning's place.
package com.mopub.nativeads;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

public class MoPubAdAdapter extends BaseAdapter {
    private final Context context;
    private final Adapter adapter;
    private final int firstPosition;
    private MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeAdLoadedListener listener;
    private NativeAd ad;

    /**
     * Only the positioning's first position is used, so at most one ad row appears, where the real
     * adapter repeats ads down the list.
     */
    public MoPubAdAdapter(Context context, Adapter adapter,
                          MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.context = context;
        this.adapter = adapter;
        this.firstPosition = positioning.firstPosition;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * requestParameters is ignored and the load never fails; an existing ad is reported removed
     * before the new one is reported loaded.
     */
    public void loadAds(final String adUnitId, RequestParameters requestParameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad = null;
                    if (listener != null) listener.onAdRemoved(adPosition());
                }
                ad = new NativeAd(adUnitId);
                notifyDataSetChanged();
                if (listener != null) listener.onAdLoaded(adPosition());
            }
        });
    }

    public void destroy() {
        ad = null;
    }

    private int adPosition() {
        return Math.min(firstPosition, adapter.getCount());
    }

    private boolean isAd(int position) {
        return ad != null && position == adPosition();
    }

    private int original(int position) {
        return ad != null && position > adPosition() ? position - 1 : position;
    }

    @Override
    public int getCount() {
        return adapter.getCount() + (ad != null ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isAd(position) ? ad : adapter.getItem(original(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? adapter.getViewTypeCount() : adapter.getItemViewType(original(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isAd(position)) {
            return renderer.render(context, parent, ad);
        }
        return adapter.getView(original(position), convertView, parent);
    }
}
