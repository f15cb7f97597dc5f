/*
 * A plain holder with no logic, in which each setter stores its argument and each getter returns
 * it. The values stay as they were when copied, even if the ad object changes later. Images are
 * kept as the SDK's NativeAd.Image objects, not as loaded bitmaps, and the remaining fields are
 * plain strings.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import com.facebook.ads.NativeAd;

/**
 * The texts and images of a loaded Facebook popup ad, copied out by NativeAdHelper.
 */
public class NativeAdCustom {
    private NativeAd.Rating appRatingForAd;
    private NativeAd.Image iconForAd;
    private String socialContextForAd;
    private String textForAdBody;
    private String titleForAd;
    private String titleForAdButton;
    private NativeAd.Image coverIcon;
    private NativeAd.Image iconAdChoices;
    private String adChoicesUrl;

    public void setAppRatingForAd(NativeAd.Rating appRatingForAd) {
        this.appRatingForAd = appRatingForAd;
    }

    public NativeAd.Image getIconForAd() {
        return iconForAd;
    }

    public void setIconForAd(NativeAd.Image iconForAd) {
        this.iconForAd = iconForAd;
    }

    public void setSocialContextForAd(String socialContextForAd) {
        this.socialContextForAd = socialContextForAd;
    }

    public String getTextForAdBody() {
        return textForAdBody;
    }

    public void setTextForAdBody(String textForAdBody) {
        this.textForAdBody = textForAdBody;
    }

    public String getTitleForAd() {
        return titleForAd;
    }

    public void setTitleForAd(String titleForAd) {
        this.titleForAd = titleForAd;
    }

    public String getTitleForAdButton() {
        return titleForAdButton;
    }

    public void setTitleForAdButton(String titleForAdButton) {
        this.titleForAdButton = titleForAdButton;
    }

    public NativeAd.Image getCoverIcon() {
        return coverIcon;
    }

    public void setCoverIcon(NativeAd.Image coverIcon) {
        this.coverIcon = coverIcon;
    }

    public void setIconAdChoices(NativeAd.Image iconAdChoices) {
        this.iconAdChoices = iconAdChoices;
    }

    public void setAdChoicesUrl(String adChoicesUrl) {
        this.adChoicesUrl = adChoicesUrl;
    }
}
