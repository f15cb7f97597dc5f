// Stand-in for the Facebook Audience Network SDK (not available here). loadAd gives a plain ad of
// its own on the main thread; registered views report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;
import java.util.List;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ICON, IMAGE
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }

    public static class Rating {
    }

    private final String placementId;
    private AdListener listener;
    private List<View> registered;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The flags are ignored and no request is made: the listener always gets onAdLoaded and never
     * onError, unlike the real SDK, which fetches over the network and can fail.
     */
    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "Quảng cáo " + placementId;
    }

    public String getAdBody() {
        return "Nội dung quảng cáo mẫu";
    }

    public String getAdCallToAction() {
        return "Cài đặt";
    }

    public String getAdSocialContext() {
        return "";
    }

    public Rating getAdStarRating() {
        return new Rating();
    }

    public Image getAdIcon() {
        return new Image(0xff2e7d32);
    }

    public Image getAdCoverImage() {
        return new Image(0xff1565c0);
    }

    public Image getAdChoicesIcon() {
        return new Image(0xff9e9e9e);
    }

    public String getAdChoicesLinkUrl() {
        return "";
    }

    public void registerViewForInteraction(View adView, List<View> clickable) {
        registered = clickable;
        for (View view : clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
        if (registered != null) {
            for (View view : registered) {
                view.setOnClickListener(null);
            }
            registered = null;
        }
    }

    /**
     * Paints the image's colour where the real SDK downloads the image.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null) {
            view.setImageDrawable(new ColorDrawable(image.color));
        }
    }
}
