/*
 * Loads native ads from two SDKs and keeps their results in one process-wide helper that callers
 * reach through getInstance. configureNativePopup requests a single Facebook NativeAd, copies its
 * fields into a NativeAdCustom and passes the ad to MediationAdHelper. configureNativeAdList does
 * the same with an ad taken from a NativeAdsManager, and configNativeAdMopub requests a MoPub ad
 * and hands it to the caller's delegate together with its ViewBinder. Each request sets a static
 * loading flag that its SDK callback clears, and callers poll the getters to learn whether a load
 * is still pending or has failed. The static inflateAd later binds a loaded Facebook ad into a
 * view and registers the parts of that view that take clicks.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Singleton holder. The loading and error flags are static, so every caller shares them no matter
 * which reference writes them. Instance fields such as controller and delegate hold whatever the
 * most recent configure method set.
 */
public class NativeAdHelper {
    /// ============ Config popup native ads
    private static NativeAdHelper instance = null;
    /**
     * Activity from the latest configure call, used as the SDK context and to get the layout
     * inflater.
     */
    private Activity controller;
    /**
     * Both configureNativePopup and configureNativeAdList set this, and it is read only when a
     * click arrives, so a popup click goes to the delegate of whichever of those two ran last.
     */
    private INativeAd delegate;
    /**
     * Popup layout inflated with no parent; getNativeAdView hands it out for a caller to attach
     * and fill.
     */
    private LinearLayout adView;
    /**
     * True from configureNativePopup until onAdLoaded or onError runs for the current ad.
     */
    private static boolean loadingNativead = false;
    private static boolean errorNativead = false;
    /**
     * Error code of the last popup failure; reset to 0 by each new popup request and on first
     * creation of the instance.
     */
    private static int errorCodeNativead = 0;
    /**
     * Current popup ad, replaced on each configureNativePopup; the callbacks compare against it to
     * drop results of earlier requests.
     */
    private NativeAd nativeAd;

    /// ======== Config native ads list
    // config native ads list
    private static boolean loadingNativeadList = false;
    /**
     * Manager from the latest configureNativeAdList, created to load up to 3 ads.
     */
    private NativeAdsManager listNativeAdsManager;
    /**
     * Set only by onAdError; the list has no separate error boolean, so a nonzero code is how a
     * failure shows.
     */
    private static int errorCodeNativeList = 0;

    // native ads list Mopub
    private static boolean loadingNativeMopub = false;
    private static boolean errorNativeAdMopub = false;
    /**
     * Copy of the popup ad's text and image fields, rebuilt on each successful popup load.
     */
    private NativeAdCustom currentNativeAd = null;
    /**
     * Last loaded MoPub ad; it is destroyed when a newer one arrives.
     */
    private com.mopub.nativeads.NativeAd currentNativeAdMopub = null;
    private MoPubNative moPubNative;

    private String LOG = "LichViet";

    public com.mopub.nativeads.NativeAd getCurrentNativeAdMopub() {
        return currentNativeAdMopub;
    }

    /**
     * Creates the single instance lazily and without synchronization. The static flags are reset
     * only on that first creation, not on later calls.
     */
    public static NativeAdHelper getInstance() {
        if (instance == null) {
            instance = new NativeAdHelper();
            loadingNativead = false;
            errorNativead = false;
            errorCodeNativead = 0;

            loadingNativeadList = false;
            errorCodeNativeList = 0;

            loadingNativeMopub = false;
            errorNativeAdMopub = false;
        }
        return instance;
    }

    /**
     * Static so that the static inflateAd can reuse or replace one AdChoices view across ads.
     */
    private static AdChoicesView adChoicesView;

    public AdChoicesView getAdChoicesView() {
        return adChoicesView;
    }
    public void setAdChoicesView(AdChoicesView adChoices)
    {
        // Writes the static field through this, so the value is shared by all callers.
        this.adChoicesView = adChoices;
    }


    /// ================== NATIVE ADS POPUP
    public void configureNativePopup(Activity activity, INativeAd del) {
        // Must run before loadNativeAd, because it creates the NativeAd that method loads. It also
        // resets the popup flags so that getters report a pending load until the listener runs.
        this.controller = activity;
        this.delegate = del;

        this.loadingNativead = true;
        this.errorNativead = false;
        this.errorCodeNativead = 0;
        LayoutInflater inflater = (LayoutInflater)this.controller.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated with a null parent, so the view is not attached to anything until a caller adds
        // it.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_popup, null);

        //Create native ad
        this.nativeAd = new NativeAd(this.controller, ServerConfig.adid_facebook_native);
        // The listener is set before loadNativeAd is called, so no callback for this request is
        // missed.
        this.nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native Ad failed to load; a failure of an earlier, replaced request is dropped
                if (nativeAd != ad)
                    return;
                loadingNativead = false;
                errorNativead = true;
                // The loading flag has already been cleared above, so a caller polling the getters
                // sees a finished load with errorNativead true and this code.
                errorCodeNativead = adError.getErrorCode();
                Log.i("onAderror facebook: " + errorCodeNativead);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the ad held in nativeAd at callback time is used. A later
                // configureNativePopup replaces nativeAd, so a late callback from an earlier
                // request is dropped and leaves the loading state alone.
                if (nativeAd == null || nativeAd != ad) {
                    // Ignore ads that are not the current one
                    return;
                } else {
                    loadingNativead = false;
                    Log.i("onAdLoaded facebook: " + nativeAd.getAdTitle());
                    // Drops any view registration left on this ad; inflateAd registers views again
                    // when it binds the ad.
                    nativeAd.unregisterView();
                    // Both branches end with a fresh NativeAdCustom, so no field from the previous
                    // ad carries over.
                    if (currentNativeAd != null) {
                        currentNativeAd = null;
                        currentNativeAd = new NativeAdCustom();
                    } else {
                        currentNativeAd = new NativeAdCustom();
                    }

                    // The NativeAdCustom setters copy the values the SDK returns at load time.
                    currentNativeAd.setAppRatingForAd(nativeAd.getAdStarRating());
                    currentNativeAd.setIconForAd(nativeAd.getAdIcon());
                    currentNativeAd.setSocialContextForAd(nativeAd.getAdSocialContext());
                    currentNativeAd.setTextForAdBody(nativeAd.getAdBody());
                    currentNativeAd.setTitleForAd(nativeAd.getAdTitle());
                    currentNativeAd.setTitleForAdButton(nativeAd.getAdCallToAction());

                    // Set cover icon
                    currentNativeAd.setCoverIcon(nativeAd.getAdCoverImage());

                    // Set adChoices icon
                    currentNativeAd.setIconAdChoices(nativeAd.getAdChoicesIcon());

                    // Set adChoices url
                    currentNativeAd.setAdChoicesUrl(nativeAd.getAdChoicesLinkUrl());

                    // Notify mediation native ads
                    MediationAdHelper.getInstance().onLoadedNativeAdsPopup(nativeAd, ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Reads the delegate field at click time instead of the del argument, so the
                // current value of the field is used.
                delegate.onClickNativeAdPopup();
            }
        });

        // Request an ad
        loadNativeAd();
    }

    /**
     * Asks the SDK to load the current popup ad with its icon and image cached. nativeAd must
     * already exist from configureNativePopup, and results arrive through the listener set there.
     */
    public void loadNativeAd() {
        //Set Desired Assets
        EnumSet<NativeAd.MediaCacheFlag> flags = EnumSet.of(NativeAd.MediaCacheFlag.ICON, NativeAd.MediaCacheFlag.IMAGE);
        nativeAd.loadAd(flags);
    }


    public NativeAdCustom getCurrentNativeAd() {
        return currentNativeAd;
    }

    /**
     * Replaces the stored copy; the next successful popup load overwrites it again.
     */
    public void setCurrentNativeAd(NativeAdCustom nativeAd) {
        currentNativeAd = nativeAd;
    }

    public boolean getLoadingNativeAd() {
        return NativeAdHelper.loadingNativead;
    }

    public boolean getErrorNativead() {
        return NativeAdHelper.errorNativead;
    }

    /**
     * Lets a caller clear or set the shared popup error state, for example after handling a
     * failure.
     */
    public void setErrorNativead(boolean error) {
        NativeAdHelper.errorNativead = error;
    }
    public void setErrorCodeNativead(int errorCode) { this.errorCodeNativead = errorCode; }

    public int getErrorCodeNativead() { return NativeAdHelper.errorCodeNativead; }

    /// ================== NATIVE ADS MOPUB
    public void configNativeAdMopub(Activity activity, final INativeAdMopub delegate) {
        // The delegate here is the final parameter captured by the listener below, not the
        // delegate field, so MoPub results go to the caller of this method.
        this.controller = activity;
        loadingNativeMopub = true;
        errorNativeAdMopub = false;
        // Maps the MoPub asset slots to ids in native_ad_layout. The same binder goes to the
        // renderer and to the delegate, so both work from one layout.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_layout)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .callToActionId(R.id.native_call_to_action)
                .privacyInformationIconImageId(R.id.privacy_info_icon_image)
                .build();

        MoPubNative.MoPubNativeNetworkListener moPubNativeListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(final NativeErrorCode errorCode) {
                Log.i("onNativeFail");
                loadingNativeMopub = false;
                errorNativeAdMopub = true;
                // A failure does not touch currentNativeAdMopub, so the previous ad, if any, stays
                // stored.
                delegate.onNativeAdMopubFail();
            }

            @Override
            public void onNativeLoad(final com.mopub.nativeads.NativeAd mopubNativeAd) {
                Log.i("onNativeMopubLoad");
                loadingNativeMopub = false;
                errorNativeAdMopub = false;
                // Destroys the previous ad before keeping the new one, so this helper holds at
                // most one MoPub ad at a time.
                if (currentNativeAdMopub != null) {
                    currentNativeAdMopub.destroy();
                    currentNativeAdMopub = null;
                }
                currentNativeAdMopub  = mopubNativeAd;
                delegate.onNativeAdMopubLoaded(mopubNativeAd, viewBinder);
            }

        };
        moPubNative = new MoPubNative(this.controller, ServerConfig.adid_mopub_native, moPubNativeListener);

        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // The renderer is registered before the request is made, so it is in place when the ad is
        // returned.
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        // Requests the same five assets that the ViewBinder has slots for.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
        );

        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        // Starts the request; the outcome arrives only through moPubNativeListener.
        moPubNative.makeRequest(requestParameters);
    }

    public boolean getLoadingNativeMopub() {
        return NativeAdHelper.loadingNativeMopub;
    }
    public boolean getErrorNativeAdMopub() {
        return NativeAdHelper.errorNativeAdMopub;
    }

    /// ================== NATIVE ADLIST
    public void configureNativeAdList(Activity activity, INativeAd del) {
        // Resets the list flags and builds a new manager, dropping the reference to any earlier
        // one.
        this.controller = activity;
        this.delegate = del;

        this.loadingNativeadList = true;
        this.errorCodeNativeList = 0;

        // create native manager
        listNativeAdsManager = new NativeAdsManager(this.controller, ServerConfig.adid_facebook_native, 3);

        // render native ads
        listNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                try {
                    // Takes only the next ad, even though up to 3 were requested; the rest stay in
                    // the manager, which getListNativeAds returns.
                    NativeAd ad = listNativeAdsManager.nextNativeAd();
                    // This per-ad listener only forwards clicks. Load and error events are left
                    // empty because the manager has already loaded the ad.
                    ad.setAdListener(new AdListener() {

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            delegate.onClickNativeAdList();
                        }

                    });
                    // Cleared only after nextNativeAd and setAdListener return without throwing;
                    // if either throws, the catch prints the exception and this line does not run.
                    loadingNativeadList = false;
                    MediationAdHelper.getInstance().onLoadedNativeAdsList(ad);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onAdError(AdError adError) {
                loadingNativeadList = false;
                // Clears the loading flag as well, so pollers see a finished load with a nonzero
                // code.
                errorCodeNativeList = adError.getErrorCode();
            }

        });

        // load ads
        EnumSet<NativeAd.MediaCacheFlag> flags = EnumSet.of(NativeAd.MediaCacheFlag.ICON, NativeAd.MediaCacheFlag.IMAGE);
        // Uses the same cache flags as the popup ad, so the icon and image are cached before
        // onAdsLoaded.
        listNativeAdsManager.loadAds(flags);
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public View getNativeAdView() {
        return this.adView;
    }

    public MoPubNative getMoPubNative() {
        return moPubNative;
    }

    public boolean getLoadingNativeAdList() {
        return NativeAdHelper.loadingNativeadList;
    }

    public NativeAdsManager getListNativeAds() {
        return this.listNativeAdsManager;
    }

    public int getErrorCodeNativeList() { return this.errorCodeNativeList; }
    /**
     * Writes the static field through this; callers use it to reset the list error code.
     */
    public void setErrorCodeNativeList(int errorCode) { this.errorCodeNativeList = errorCode; }
    // Facebook native ads custom
    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
        // adView must contain every id looked up here, because findViewById returns null for a
        // missing id and the calls that follow would then throw.
        TextView adsTitle = (TextView)adView.findViewById(R.id.adsTitle);
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        // Loads each typeface from the assets folder on every call, using paths relative to that
        // folder.
        nativeAdTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        nativeAdBody.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.nativeAdMedia);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);
        nativeAdCallToAction.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));

        // Fixed heading that does not depend on the ad.
        adsTitle.setText("CÓ THỂ BẠN QUAN TÂM");
        // Setting the Text
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        // SDK helper that fetches the ad icon and puts it into nativeAdIcon.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // 10dp converted to pixels; at density 3.0 this is 30.0.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, context.getResources().getDisplayMetrics());

        //Pass the width to the NativeMediaView

        int screenWidth = ResourceManager.getInstance().screenWidth - (int) px * 2;
        // Sizes the media view to the screen width minus two margins, with height scaled by
        // 627/1200. px is cast before doubling, so at px 30 and screenWidth 1080 the width is 1020
        // and the height is 1020*627/1200 = 532 after integer division.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth * 627/1200);
        lp.setMargins((int) px, 0 , (int) px, 0);
        nativeAdMedia.setLayoutParams(lp);

        // Gives the media view this ad so it shows the ad's media inside the size set above.
        nativeAdMedia.setNativeAd(nativeAd);

        // An AdChoices view that is still attached is detached and dropped, so a fresh one is
        // built for this ad. One with no parent is kept and added again as it is.
        if (adChoicesView != null)
        {
            RelativeLayout adChoiceParent = (RelativeLayout) adChoicesView.getParent();
            if (adChoiceParent != null)
            {
                adChoiceParent.removeView(adChoicesView);
                adChoicesView = null;
            }

        }
        if (adChoicesView == null)
            adChoicesView = new AdChoicesView(context, nativeAd, true);
        if (adChoicesView != null) {

            // bgr_info must be a RelativeLayout, and the check above casts the view's parent to
            // that type when it is found again.
            RelativeLayout bgr_adchoices = (RelativeLayout) adView.findViewById(R.id.bgr_info);

            RelativeLayout.LayoutParams lp_adchoices = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);


            bgr_adchoices.addView(adChoicesView, lp_adchoices);
        }

        //Register the CTA button and the media view to listen for clicks.
        nativeAd.unregisterView();
        // Clears any earlier registration, then registers adView so that only the call-to-action
        // button and the media view trigger this ad's click, which reaches the AdListener set on
        // the ad.
        nativeAd.registerViewForInteraction(
               adView,
                Arrays.asList(new View[]{nativeAdCallToAction, nativeAdMedia}));
    }


}
