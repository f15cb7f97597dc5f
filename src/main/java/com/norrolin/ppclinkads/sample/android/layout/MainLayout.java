/*
 * Builds the sample screen in code and turns a tap on a menu row into a call on IMain. The banner
 * container is placed at the bottom, and the list fills the space above it. The native popup
 * container is layered over both. MenuAdapter holds the menu labels followed by any native ads
 * added later. The click handler finds a label's index in MENU, so MENU and the switch in
 * onClickMenu must stay in the same order.
 */
package com.norrolin.ppclinkads.sample.android.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavex.batchuviet.utils.Utils;
import com.facebook.ads.NativeAd;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;

import java.util.ArrayList;

/**
 * The sample screen: a menu list with one row for each action of IMain and one for the native
 * popup, the banner container at the bottom and the container of the popup ad over them.
 */
public class MainLayout extends RelativeLayout {
    /**
     * The order matters: the click handler turns a label into its index here, and onClickMenu maps
     * 0 (banner) through 7 (native popup). Moving or renaming an entry needs the same change in
     * the switch. Labels must stay distinct, because indexOf returns the first match.
     */
    public static final String[] MENU = {"Banner ad", "Interstitial: all (forced)",
            "Interstitial: image only (forced)", "Interstitial: video only (forced)",
            "Interstitial: as the server allows", "Native ads in this list", "Remove ads (MoPub native)",
            "Native popup ad"};

    private final Context context;
    private final IMain iMain;
    private final ListView listView;
    private final MenuAdapter menuAdapter;
    private final RelativeLayout layoutBannerView;
    private final RelativeLayout layoutRlNativeAdView;

    public MainLayout(Context context, IMain iMain) {
        super(context);
        this.context = context;
        this.iMain = iMain;

        // Added first and given a generated id, so the list can be placed ABOVE it. Without the
        // id, that rule would have nothing to refer to.
        layoutBannerView = new RelativeLayout(context);
        layoutBannerView.setId(View.generateViewId());
        LayoutParams lpBanner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpBanner.addRule(ALIGN_PARENT_BOTTOM);
        addView(layoutBannerView, lpBanner);

        listView = new ListView(context);
        LayoutParams lpList = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpList.addRule(ABOVE, layoutBannerView.getId());
        addView(listView, lpList);
        menuAdapter = new MenuAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list may be wrapped by MoPubAdAdapter, so the row is told by its item
                Object item = parent.getItemAtPosition(position);
                // Rows that are not menu labels, such as native ads appended by
                // MenuAdapter.addNativeAd, fail this check, so clicking them does nothing.
                if (item instanceof String) {
                    onClickMenu(java.util.Arrays.asList(MENU).indexOf(item));
                }
            }
        });

        // Added last with no placement rules, so it sits at the top-left and is drawn over the
        // list and the banner.
        layoutRlNativeAdView = new RelativeLayout(context);
        addView(layoutRlNativeAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onClickMenu(int index) {
        switch (index) {
            case 0: iMain.onClickBannerAd(); break;
            case 1: iMain.onClickForceShowInterstitialAll(); break;
            case 2: iMain.onClickForceShowInterstitialImageOnly(); break;
            case 3: iMain.onClickForceShowInterstitialVideoOnly(); break;
            case 4: iMain.onClickShowInterstitialConstaintServer(); break;
            case 5: iMain.onClickNativeMopubAd(); break;
            case 6: iMain.onClickRemoveAds(); break;
            // Shows the popup only when the helper already holds a current native ad; otherwise
            // the click is ignored. The cast requires the context given to the constructor to be a
            // MainActivity.
            case 7:
                NativeAdHelper helper = NativeAdHelper.getInstance();
                if (helper.getCurrentNativeAd() != null) {
                    ((MainActivity) context).inflateAdPopup(helper.getNativeAd(), helper.getCurrentNativeAd(),
                            helper.getNativeAdView(), context);
                }
                break;
            default: break;
        }
    }

    public ListView getListView() {
        return listView;
    }

    public MenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public RelativeLayout getLayoutBannerView() {
        return layoutBannerView;
    }

    public RelativeLayout getLayoutRlNativeAdView() {
        return layoutRlNativeAdView;
    }

    /**
     * The menu rows, then each native ad added, drawn by NativeAdHelper.inflateAd.
     */
    public class MenuAdapter extends BaseAdapter {
        /**
         * Copied into an ArrayList because Arrays.asList is fixed-size and addNativeAd must
         * append. Menu labels therefore always occupy positions 0 to 7.
         */
        private final ArrayList<Object> items = new ArrayList<Object>(java.util.Arrays.asList((Object[]) MENU));

        /**
         * Ads go after the menu rows. For example, after two calls getCount is 10, and positions 8
         * and 9 are ad rows of view type 1.
         */
        public void addNativeAd(NativeAd ad) {
            items.add(ad);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the ListView from handing an ad row's view to a label row for
            // reuse. Labels are type 0; anything else is type 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = items.get(position);
            if (item instanceof String) {
                // A recycled TextView is reused, but padding, size and text are set again every
                // time. A reused view may still carry an earlier row's text.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                int padding = Utils.convertDpToPixel(16, context);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(18);
                row.setText((String) item);
                return row;
            }
            // Ad rows ignore convertView: each call inflates ad_unit_popup anew and lets
            // NativeAdHelper.inflateAd fill it.
            View adView = LayoutInflater.from(context).inflate(R.layout.ad_unit_popup, parent, false);
            NativeAdHelper.inflateAd((NativeAd) item, adView, context);
            return adView;
        }
    }
}
