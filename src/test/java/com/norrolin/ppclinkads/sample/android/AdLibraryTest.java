/*
 * Drives the sample MainActivity under Robolectric against the server that Stand starts, then
 * checks static ServerConfig fields, the menu ListView, and the banner and native-ad containers of
 * MainLayout. Most tests first call start(), which builds the activity and blocks until the
 * notification list is filled. The helpers click() and interstitialShown() then act on menu rows
 * by their text and idle the main looper so that posted ad callbacks run. Static state carries
 * over between tests, so Stand's reset and this class's tearDown put it back after each test.
 */
package com.norrolin.ppclinkads.sample.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brivavex.batchuviet.Stand;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubAdAdapter;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.Notifications.Plugin;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.layout.MainLayout;
import com.norrolin.ppclinkads.sample.android.utils.ConnectionManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.privatekey.PrivateKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The ad library's jobs, from the sample screen's start (Plugin's calls and getUDID through their
 * public calls) with the stand-in server running.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest extends Stand {
    /**
     * Set by start(); getUdidAsksTheAdServerForAFreshId never calls start(), so in that test they
     * stay null.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainLayout layout;

    @After
    public void tearDown() {
        // ServerConfig fields are static and outlive the test instance.
        // mopubNativeWrapsTheMenuAndRemoveAdsRequestsAMopubAd sets this to a MoPub-first list, and
        // restoring it keeps that value from reaching later tests. JUnit runs this before Stand's
        // reset, which belongs to the superclass.
        ServerConfig.NORROLINMediationConfig_NativeAd = "facebook";
    }

    void start() throws Exception {
        // setup() takes the activity through create, start and resume, so the layout is built by
        // the time findLayout runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        layout = findLayout();
        // Stand's reset empties this list after every test, so a non-empty list means this start
        // has read the server's notifications. While waiting, waitFor idles the main looper, which
        // also runs the ad loads that the stubs post there.
        Stand.waitFor(() -> !ServerConfig.arrNotifications.isEmpty());
    }

    /**
     * Found by position, not by id: the content view's first child must be a ViewFlipper whose
     * first child is the MainLayout, otherwise a cast fails.
     */
    MainLayout findLayout() {
        android.widget.ViewFlipper flipper = (android.widget.ViewFlipper)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (MainLayout) flipper.getChildAt(0);
    }

    /**
     * Matches rows by equals against the text, so native-ad rows, which hold ad objects, are never
     * picked; throws when no row matches.
     */
    void click(String row) {
        ListView list = layout.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                // A fresh row view is built with a null convertView and passed as the clicked
                // view; idling afterwards runs whatever the click posted, such as an ad load.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    /**
     * Detects a new interstitial by comparing the latest dialog before and after the click. For
     * example, if MENU[4] shows nothing, the earlier dialog is still the latest and the result is
     * false.
     */
    boolean interstitialShown(String row) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(row);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad == before || ad == null || !ad.isShowing()) return false;
        // Dismissing fires the interstitial's dismiss listener and leaves no dialog open, so the
        // next call starts from a closed one.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void startReadsServerConfigShowsMenuBannerAndRequestsNativeAds() throws Exception {
        // Seeding a stale value proves that start overwrites it with the PrivateKey value checked
        // below.
        ServerConfig.adid_mopub_video = "stale";
        start();
        // Menu rows plus one: the Facebook native ad appended at the end, as
        // facebookNativeAdsAreAppendedToTheListAndClicksToast checks.
        assertEquals(MainLayout.MENU.length + 1, layout.getListView().getAdapter().getCount());
        assertTrue(layout.getLayoutBannerView().getChildAt(0) instanceof MoPubView);
        assertEquals("server-mopub-banner", ServerConfig.adid_mopub_phone_banner);
        assertEquals(PrivateKey.privatekey_kMopubVideo, ServerConfig.adid_mopub_video);
        assertEquals(120, ServerConfig.GoogleAnalyticsDispatchInterval);
        assertEquals(1, ServerConfig.RecirculateAdNetworkEnable);
        assertEquals(3, ServerConfig.arrNotifications.size());
        assertNotNull(NativeAdHelper.getInstance().getCurrentNativeAd());
    }

    @Test
    public void forcedInterstitialsShowAndTheServerConstrainedOneObeysConfig() throws Exception {
        start();
        // With a 60-second gap between ads, rows 1 to 3 still show an interstitial, while row 4,
        // the server-constrained one, is refused right after one has shown.
        ServerConfig.fullScreenAdFreeBetweenAdShowMinTimeInterval = 60;
        assertTrue(interstitialShown(MainLayout.MENU[1]));
        assertTrue(interstitialShown(MainLayout.MENU[2]));
        assertTrue(interstitialShown(MainLayout.MENU[3]));
        assertFalse(interstitialShown(MainLayout.MENU[4]));
        // With no gap, Ads = 0 alone still refuses row 4 and Ads = 1 lets it show, so row 4 needs
        // both the gap elapsed and Ads on.
        ServerConfig.fullScreenAdFreeBetweenAdShowMinTimeInterval = 0;
        ServerConfig.Ads = 0;
        assertFalse(interstitialShown(MainLayout.MENU[4]));
        ServerConfig.Ads = 1;
        assertTrue(interstitialShown(MainLayout.MENU[4]));
    }

    @Test
    public void facebookNativeAdsAreAppendedToTheListAndClicksToast() throws Exception {
        start();
        assertEquals("facebook", MediationAdHelper.getInstance().currentRunningNativeAd());
        ListView list = layout.getListView();
        assertSame(layout.getMenuAdapter(), list.getAdapter());
        int last = list.getAdapter().getCount() - 1;
        // The last row is the Facebook ad object itself, not text.
        assertTrue(list.getAdapter().getItem(last) instanceof com.facebook.ads.NativeAd);
        // The call-to-action view was registered with the stub NativeAd, whose click listener
        // calls onAdClicked; the app answers with the toast checked next.
        list.getAdapter().getView(last, null, list).findViewById(R.id.nativeAdCallToAction).performClick();
        assertEquals("nativeAd list onAdClicked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mopubNativeWrapsTheMenuAndRemoveAdsRequestsAMopubAd() throws Exception {
        start();
        // the config is read: a second start with MoPub first in the native config
        ServerConfig.NORROLINMediationConfig_NativeAd = "mopub,facebook";
        // Builds a new activity and layout; this time the list uses a MoPubAdAdapter wrapped
        // around the menu adapter.
        start();
        ListView list = layout.getListView();
        assertTrue(list.getAdapter() instanceof MoPubAdAdapter);
        // The adapter holds the menu rows plus its single ad row, and row 0 is still a menu row,
        // so the ad is not placed at the top.
        assertEquals(MainLayout.MENU.length + 1, list.getAdapter().getCount());
        assertEquals(MainLayout.MENU[0], list.getAdapter().getItem(0));
        Object before = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
        // Row 6 makes a new MoPub native request; the idle in click runs the posted load, so the
        // current ad object changes.
        click(MainLayout.MENU[6]);
        assertNotNull(NativeAdHelper.getInstance().getCurrentNativeAdMopub());
        assertNotEquals(before, NativeAdHelper.getInstance().getCurrentNativeAdMopub());
    }

    @Test
    public void nativePopupShowsAndItsCloseButtonRemovesIt() throws Exception {
        start();
        // Row 7 puts one popup into the native-ad container; its close button takes it out again.
        click(MainLayout.MENU[7]);
        assertEquals(1, layout.getLayoutRlNativeAdView().getChildCount());
        View popup = layout.getLayoutRlNativeAdView().getChildAt(0);
        popup.findViewById(R.id.nativeAdCallToAction).performClick();
        assertEquals("nativeAd Popup onAdClicked", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.nativeAdClose).performClick();
        assertEquals(0, layout.getLayoutRlNativeAdView().getChildCount());
    }

    @Test
    public void bannerReloadsOnErrorAndNetworkReturnAndFollowsPauseResume() throws Exception {
        start();
        // Emptying the container first means a child count of 1 proves that a new banner was
        // added.
        layout.getLayoutBannerView().removeAllViews();
        activity.onGetBannerError();
        assertEquals(1, layout.getLayoutBannerView().getChildCount());
        layout.getLayoutBannerView().removeAllViews();
        // A connectivity broadcast, once idled through, must also add a banner.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layout.getLayoutBannerView().getChildCount());
        MoPubView banner = (MoPubView) layout.getLayoutBannerView().getChildAt(0);
        // Pausing must turn banner autorefresh off and resuming must turn it back on; the stub
        // only records this flag.
        controller.pause();
        assertFalse(banner.getAutorefreshEnabled());
        controller.resume();
        assertTrue(banner.getAutorefreshEnabled());
    }

    @Test
    public void pluginCallsSortMoreAppsAndGiveInterstitialsUntilNoneIsDue() throws Exception {
        start();
        assertTrue(Plugin.CanOpenURLApp("com.example.dovui"));
        ArrayList<Notification> apps = Plugin.GetListMoreApp();
        assertEquals("Xếp chữ", apps.get(0).getTitle());
        assertEquals("Đố vui", apps.get(1).getTitle());
        assertEquals("Câu đố dân gian", apps.get(2).getTitle());
        // The result joins an image URL, the text Interestitial: and a store link into one string.
        String first = Plugin.GetInterstitialAdsCanShow();
        assertEquals("http://ads-server.example/notifications/adv/public/upload/images/full1.png"
                + "Interestitial:https://play.google.com/store/apps/details?id=com.example.dovui", first);
        // Counting the first call, six calls give an entry and the seventh gives the empty string
        // once none is due.
        for (int i = 0; i < 5; i++) {
            assertFalse(Plugin.GetInterstitialAdsCanShow().isEmpty());
        }
        assertEquals("", Plugin.GetInterstitialAdsCanShow());
    }

    @Test
    public void getUdidAsksTheAdServerForAFreshId() {
        // getUDID needs ResourceManager set up with a context; no activity is built here, so this
        // is done directly.
        ResourceManager.getInstance().initResource(RuntimeEnvironment.getApplication());
        String udid = ConnectionManager.getUDID();
        assertNotNull(udid);
        // A second call must give a different id, so the id is fetched on each call and not kept.
        assertNotEquals(udid, ConnectionManager.getUDID());
    }
}
