/*
 * Runs the sample's single screen. onCreate loads shared resources and app data, hands this
 * activity to the notification and mediation helper singletons, builds a ViewFlipper holding a
 * MainLayout with a banner slot, and then chooses how the menu list gets its ads. Because the
 * activity implements the helpers' delegate interfaces, its onX methods receive their callbacks
 * and refresh the banner, add list ads to the menu adapter or keep the popup ad. Lifecycle events
 * are passed on to the helpers, and inflateAdPopup fills a Facebook native ad view into the
 * layout's native ad container.
 */
package com.norrolin.ppclinkads.sample.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.brivavex.batchuviet.utils.AppDataManager;
import com.brivavex.batchuviet.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdCustom;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.data.DebugConfig;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INotificationsHelper;
import com.norrolin.ppclinkads.sample.android.layout.MainLayout;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.Arrays;
import java.util.EnumSet;

import org.json.JSONObject;

public class MainActivity extends Activity implements IMain, IMediationAdHelper, INotificationsHelper, INativeAd,
        INativeAdMopub {
    // Variables
    private MainLayout mainLayout;

    // variables
    private ViewFlipper vfContent;
    /**
     * Screen size in pixels, copied from ResourceManager in initParams and read by initUI to size
     * the ViewFlipper, so initParams must run first.
     */
    private int width;
    private int height;
    /**
     * Subtracted from the screen height so the content fits below the status bar.
     */
    private int statusBarHeight;
    private int currentViewType;
    // native ad
    NativeAd nativeAD;
    Ad adView;
    /**
     * Set only on the MoPub path in addNativeMopub and null otherwise, which is why onResume and
     * onDestroy check it before use.
     */
    private MoPubAdAdapter mAdAdapter;
    /**
     * Rebuilt in onResume without the asset set chosen in addNativeMopub, so later reloads use
     * default parameters.
     */
    public RequestParameters myRequestParameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature is requested here because Android only accepts window features before
        // content is set, which happens later in initUI.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // ResourceManager is initialised before initParams, which reads the screen width, height
        // and status bar height from it.
        ResourceManager.getInstance().initResource(this);
        AppDataManager.getInstance().init(this);

        // variables
        initParams();

        // UI
        initUI();

        // actions
        onClickRemoveAds();
        // The helper's current native ad network picks the list setup: "mopub" wraps the menu
        // adapter in a MoPubAdAdapter, and any other value sets the plain menu adapter and
        // requests a native ad list.
        if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")) {
            addNativeMopub(mainLayout.getMenuAdapter());
        } else {
            mainLayout.getListView().setAdapter(mainLayout.getMenuAdapter());
            // A list ad later handed to onLoadedNativeAdList goes into this same menu adapter, so
            // the plain adapter must already be on the list view.
            onClickNativeMopubAd();
        }
    }

    /**
     * Wraps the list adapter with MoPub native ads
     *
     * @param myAdapter
     */
    public void addNativeMopub(Adapter myAdapter) {
        // Maps each asset of a MoPub native ad onto a view id in native_ad_layout, and the
        // renderer fills those views for every ad row.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_layout)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title).textId(R.id.native_ad_text)
                .callToActionId(R.id.native_call_to_action)
                .privacyInformationIconImageId(R.id.privacy_info_icon_image).build();

        // ServerPositioning tell the SDK to use server-side configuration for
        // placement positioning
        // we can also specify positioning by using ClientPositioning class
        MoPubNativeAdPositioning.MoPubServerPositioning myAdPositioning = MoPubNativeAdPositioning
                .serverPositioning();

        // Create the ad renderer with our binder and initialize the
        // MoPubAdapter
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                viewBinder);
        // The MoPub adapter wraps the menu adapter and places ad rows at the positions given by
        // server-side positioning, so the list view receives this wrapper and not myAdapter.
        mAdAdapter = new MoPubAdAdapter(this, myAdapter, myAdPositioning);
        mAdAdapter.registerAdRenderer(adRenderer);

        // Set adapter on the list view
        mainLayout.getListView().setAdapter(mAdAdapter);

        // Asks MoPub only for the title, text, icon, main image and call-to-action text, matching
        // the views bound in the ViewBinder above.
        EnumSet desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        myRequestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();
        mAdAdapter.loadAds(ServerConfig.adid_mopub_native, myRequestParameters);
        // The listener is attached after loadAds has started, and both callbacks leave the list
        // unchanged.
        mAdAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdRemoved(int position) {
            }

            @Override
            public void onAdLoaded(int position) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediationAdHelper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        // Ads are reloaded on each resume when the MoPub adapter exists, using parameters with no
        // desired assets set.
        myRequestParameters = new RequestParameters.Builder().build();
        if (mAdAdapter != null) {
            mAdAdapter.loadAds(ServerConfig.adid_mopub_native, myRequestParameters);
        }
        super.onResume();
        MediationAdHelper.getInstance().onResume();
        NotificationsHelper.getInstance().onResume();

        // reset state if has error in calling api
        if (NativeAdHelper.getInstance() != null) {
            // Both native ad error codes go back to 0 on resume; onClickNativeMopubAd skips the
            // list request while the list code is 1203, so this reset allows a new request.
            NativeAdHelper.getInstance().setErrorCodeNativeList(0);
            NativeAdHelper.getInstance().setErrorCodeNativead(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MediationAdHelper.getInstance().onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Make sure to destroy the MoPubAdAdapter
        // if you're done consuming ads.
        // Also ensure that you do so after destroying the NativeAd instance
        // that you pass to MoPubAdAdapter.registerAdRenderer().
        // Failure to do so may result in memory leaks when using the ad
        // renderer.
        if (mAdAdapter != null) {
            // Destroyed before super.onDestroy, following the ordering rule in the comment above.
            mAdAdapter.destroy();
        }
        super.onDestroy();
        NotificationsHelper.getInstance().onDestroy();
        MediationAdHelper.getInstance().onDestroy();
        // Ends the whole process once the helpers are torn down, so singleton state such as
        // ResourceManager starts fresh on the next launch.
        System.exit(0);
    }

    private void initParams() {
        width = ResourceManager.getInstance().screenWidth;
        height = ResourceManager.getInstance().screenHeight;
        statusBarHeight = ResourceManager.getInstance().statusbarHeight;
        // Starts at 0 and no method here changes it.
        currentViewType = 0;
        // Both helpers are given this activity as their delegate before initUI asks
        // MediationAdHelper for a banner view.
        NotificationsHelper.getInstance().configure(this);
        MediationAdHelper.getInstance().configure(this);
        // quang cao popup
        MediationAdHelper.getInstance().getNativeAdPopup(this);
    }

    private void initUI() {
        // view flipper contains content
        vfContent = new ViewFlipper(this);
        // Example: a 1080x1920 screen with a 63 px status bar gives a 1080x1857 content area.
        RelativeLayout.LayoutParams lpVfContent = new RelativeLayout.LayoutParams(width, height - statusBarHeight);
        vfContent.setLayoutParams(lpVfContent);
        setContentView(vfContent);

        // view home page
        mainLayout = new MainLayout(this, this);
        vfContent.addView(mainLayout);


        // banner ad
        View bannerView = MediationAdHelper.getInstance().getBannerView();
        // No banner is added when the helper has none yet; onGetBannerError adds one later when
        // called from onGetConfigSuccess or onNetworkChange.
        if (bannerView != null) {
            mainLayout.getLayoutBannerView().addView(bannerView);
        }
    }

    // main delegate overrides
    @Override
    public void onClickBannerAd() {
        Log.i("onClickBannerAd", "onClickBannerAd");
    }

    @Override
    public void onGetBannerError() {
        // The container is cleared first so the helper's banner view is never added twice, since a
        // View that already has a parent cannot be added again.
        mainLayout.getLayoutBannerView().removeAllViews();
        View view = MediationAdHelper.getInstance().getBannerView();
        if (view != null) {
            mainLayout.getLayoutBannerView().addView(view);
        }
    }

    @Override
    public void onClickForceShowInterstitialAll() {
        // The four interstitial handlers differ only in the first argument and in the second flag,
        // which is true for the three forced variants and false for the server-constrained one.
        MediationAdHelper.getInstance().showInterstitialAd(0, true, false);
    }

    @Override
    public void onClickForceShowInterstitialVideoOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(2, true, false);
    }

    @Override
    public void onClickForceShowInterstitialImageOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(1, true, false);
    }

    @Override
    public void onClickShowInterstitialConstaintServer() {
        MediationAdHelper.getInstance().showInterstitialAd(0, false, false);
    }

    @Override
    public void onClickNativeMopubAd() {
        // A native ad list is requested only when online, when no list load is running and when
        // the last list error code is not 1203.
        if (Utils.checkInternetConnection(this)
                && NativeAdHelper.getInstance().getLoadingNativeAdList() == false
                && NativeAdHelper.getInstance().getErrorCodeNativeList() != 1203) {
            MediationAdHelper.getInstance().getNativeAdList(this);
        }
    }

    @Override
    public void onClickRemoveAds() {
        // Despite its name, this only requests a MoPub native ad from the mediation helper;
        // onCreate calls it on every start.
        MediationAdHelper.getInstance().getNativeAdMopub(this);
    }

    @Override
    public void onNativeAdMopubFail() {

    }

    @Override
    public void onNativeAdMopubLoaded(com.mopub.nativeads.NativeAd nativeAd, ViewBinder viewBinder) {

    }

    @Override
    public void onClickNativeAdPopup() {
        Log.d("nativead", "nativeAd onAdClicked");
        Toast.makeText(this, "nativeAd Popup onAdClicked", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClickNativeAdList() {
        Log.d("nativead", "onAdClicked");
        Toast.makeText(this, "nativeAd list onAdClicked", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkChange(boolean isOnline) {
        if (isOnline) {
            // The toast is shown only in debug mode, but the reconfiguration below runs whenever
            // the device comes back online.
            if (DebugConfig.isDebugMode == true) {
                Toast.makeText(this, "onNetworkChange: " + isOnline, Toast.LENGTH_LONG).show();
            }

            // check and load bannerview
            NotificationsHelper.getInstance().configure(this);
            // Repeats the setup from initParams, so config, popup ad and banner are retried after
            // going offline.
            MediationAdHelper.getInstance().configure(this);
            MediationAdHelper.getInstance().getNativeAdPopup(this);
            onGetBannerError();
        }
    }

    //******************
    //DELEGATE IMEDIATIONHELPER
    //******************
    @Override
    public void onBannerAdLoaded(View bannerAdView) {
    }

    @Override
    public void userJustClickTryNowWithBonusData(JSONObject bonusData) {

    }

    @Override
    public void onCompleteClickFullAds(boolean isFinish) {

    }

    @Override
    public void onGetConfigSuccess() {
        // A successful config load refreshes the banner through the same path used after a banner
        // error.
        onGetBannerError();
    }

    @Override
    public void onLoadedNativeAdPopup(NativeAd ad, com.facebook.ads.Ad adObj) {
        // Only the latest popup ad is kept; each callback replaces the previous one.
        nativeAD = ad;
    }

    @Override
    public void onLoadedNativeAdList(NativeAd ad) {
        mainLayout.getMenuAdapter().addNativeAd(ad);
    }

    @SuppressWarnings("deprecation")
    public void inflateAdPopup(NativeAd ad, NativeAdCustom nativeAd, View adView, Context context) {
        Resources res = context.getResources();
        // 10dp in pixels for the current density, the base unit for the close button and margins
        // below.
        float size10dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());

        int adWidth = ResourceManager.getInstance().screenWidth - (int) size10dp * 2;

        Button close_btn = (Button) adView.findViewById(R.id.nativeAdClose);
        // The close button is a square of five times the truncated 10dp size, e.g. 20 px per side
        // at density 2.0 gives 100x100 px.
        RelativeLayout.LayoutParams lp_btnClose = new RelativeLayout.LayoutParams((int) size10dp * 5, (int) size10dp * 5);
        close_btn.setBackgroundResource(R.drawable.btn_go_top_list);
        close_btn.bringToFront();
        lp_btnClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close_btn.setLayoutParams(lp_btnClose);
        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("nativeAd", "close clicked");
                // Closing removes just this ad view from the container, not the container's other
                // children.
                mainLayout.getLayoutRlNativeAdView().removeView(adView);
            }
        });

        ImageView adIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView adTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        adTitle.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "fonts/roboto_medium.ttf"));
        TextView adBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        adBody.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "fonts/roboto_regular.ttf"));
        MediaView adCoverImage = (MediaView) adView.findViewById(R.id.nativeAdMedia);
        Button adCallToAction = (Button) adView
                .findViewById(R.id.nativeAdCallToAction);
        adCallToAction.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "fonts/roboto_regular.ttf"));
        // Button, title and body text come from the NativeAdCustom wrapper, while the cover image
        // and click tracking use the Facebook NativeAd.
        adCallToAction.setText(nativeAd.getTitleForAdButton());
        adCallToAction.setVisibility(View.VISIBLE);

        adTitle.setText(nativeAd.getTitleForAd());
        adBody.setText(nativeAd.getTextForAdBody());

        NativeAd.downloadAndDisplayImage(nativeAd.getIconForAd(), adIcon);
        nativeAd.getCoverIcon();

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float size5dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, res.getDisplayMetrics());
        // Both dp values are truncated before doubling; at density 3.0 on a 1080 px screen this
        // gives 1080 - 60 - 30 = 990, so the cover is 990 x 990*627/1200 = 517 px after integer
        // division.
        int mediaSize = ResourceManager.getInstance().screenWidth - (int) size10dp * 2 - (int) size5dp * 2;
        // cover image keeps the 1200x627 aspect ratio
        LinearLayout.LayoutParams lp_nativeAdMedia = new LinearLayout.LayoutParams(mediaSize,
                mediaSize * 627 / 1200);
        lp_nativeAdMedia.setMargins((int) size5dp, (int) size5dp, (int) size5dp, 0);
        adCoverImage.setLayoutParams(lp_nativeAdMedia);

        // Wire up our create NativeAd to the View
        adCoverImage.setNativeAd(ad);

        // Only the call-to-action button and the cover media are registered as clickable for the
        // ad, so taps on title, body or icon are not.
        ad.registerViewForInteraction(adView, Arrays.asList(adCallToAction,
                adCoverImage));

        // Clearing the container first keeps at most one popup ad shown at a time.
        mainLayout.getLayoutRlNativeAdView().removeAllViews();
        mainLayout.getLayoutRlNativeAdView().addView(adView);
    }
}
