/*
 * Builds the main menu view: it inflates main_menu_layout into this RelativeLayout, wires the
 * sound, rate, play, add-ruby and share buttons to onClick, and fills up to three app-icon slots
 * from the list Plugin.GetListMoreApp returns. Play, add-ruby and share are forwarded to the
 * IMenuLayout callback. Sound toggles Global.g_bEnableSound and swaps its image, and rate opens
 * the store listing for Global.packageName when the device is online. An icon becomes clickable
 * only after its image loads; a tap then launches the installed app or opens its store page, and
 * reports the app id and 15 points to IMoreAppItemClick.
 */
package com.brivavex.batchuviet.layout;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavex.batchuviet.activity.MainActivity;
import com.brivavex.batchuviet.data.MoreItem;
import com.brivavex.batchuviet.delegate.IMenuLayout;
import com.brivavex.batchuviet.delegate.IMoreAppItemClick;
import com.brivavex.batchuviet.global.Global;
import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.Notifications.Plugin;
import com.somestudio.batchu2015.R;

import java.util.ArrayList;

/**
 * Layout MainMenu.
 */
public class MenuLayout extends RelativeLayout implements View.OnClickListener {

    private final int IV_HOA_ID = 2;
    private final int IV_RATE_ID = 3;
    private final int IV_SOUND_ID = 4;
    private long mLastClickTime;
    private Context context;
    private RelativeLayout rlHeader;
    private ImageView ivBg;
    // kich thuoc man hinh
    private int w;
    private int h;
    /**
     * Click listener
     */
    private IMenuLayout iMenu;
    private IMoreAppItemClick delegate;
    /**
     * UI Elements
     */
    private ImageView ivSound;
    private ImageView ivRate;
    /**
     * Set only through setTvPoint; this class never looks it up from the layout.
     */
    private TextView tvPoint;
    // Btn sound
    private ImageView btnSound;
    // Btn rate
    private ImageView btnRate;
    // Btn Play
    private ImageView btnPlay;
    // Btn them ruby
    private ImageView btnThemRuby;
    // Btn Share app
    private ImageView btnShare;
    // imageview bao more icon1
    private ImageView iconApp1;
    private ImageView iconApp2;
    private ImageView iconApp3;
    private ArrayList<MoreItem> listItem;
    /**
     * Fetched once in the constructor; initData calls size() on it without a null check, so Plugin
     * must return a non-null list.
     */
    private ArrayList<Notification> listNotification;
    private ListView lvMenu;
    /**
     * Caches icons in memory and on disk, so a redisplay can reuse the loaded image instead of
     * fetching it again.
     */
    private DisplayImageOptions options;

    public MenuLayout(Context context, IMenuLayout iMenu, IMoreAppItemClick delegate) {
        super(context);
        this.context = context;
        w = ResourceManager.getInstance().screenWidth;
        h = ResourceManager.getInstance().screenHeight;
        this.iMenu = iMenu;
        this.delegate = delegate;
        // Fetched before initData runs, because initData sizes the icon slots from it.
        listNotification = Plugin.GetListMoreApp();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // initUI must come first, because initData uses the icon views that initUI looks up.
        initUI();
        initData();
    }

    private void initUI() {
        LayoutInflater.from(context).inflate(R.layout.main_menu_layout, this);

        // Btn sound
        btnSound = (ImageView) findViewById(R.id.main_menu_btnsound);
        btnSound.setOnClickListener(this);

        // Btn rate
        btnRate = (ImageView) findViewById(R.id.main_menu_btnrate);
        btnRate.setOnClickListener(this);

        // Btn play
        btnPlay = (ImageView) findViewById(R.id.main_menu_btnplay);
        btnPlay.setOnClickListener(this);

        // Btn them ruby
        btnThemRuby = (ImageView) findViewById(R.id.main_menu_btn_themruby);
        btnThemRuby.setOnClickListener(this);

        // Btn share app
        btnShare = (ImageView) findViewById(R.id.main_menu_btn_share);
        btnShare.setOnClickListener(this);

        // icon app imageview
        iconApp1 = (ImageView) findViewById(R.id.main_menu_icon_app1);
        iconApp2 = (ImageView) findViewById(R.id.main_menu_icon_app2);
        iconApp3 = (ImageView) findViewById(R.id.main_menu_icon_app3);
    }

    private void initData() {
        // Icons are shown in order and the others are hidden; for example, two entries show icons
        // 1 and 2 and hide icon 3, while four or more show all three and use only the first three
        // entries.
        if (listNotification.size() == 0) {
            iconApp3.setVisibility(View.GONE);
            iconApp2.setVisibility(View.GONE);
            iconApp1.setVisibility(View.GONE);
        } else if (listNotification.size() == 1) {
            iconApp3.setVisibility(View.GONE);
            iconApp2.setVisibility(View.GONE);
            iconApp1.setVisibility(View.VISIBLE);
            setIconImage(iconApp1, listNotification.get(0));
        } else if (listNotification.size() == 2) {
            iconApp3.setVisibility(View.GONE);
            iconApp2.setVisibility(View.VISIBLE);
            iconApp1.setVisibility(View.VISIBLE);
            setIconImage(iconApp1, listNotification.get(0));
            setIconImage(iconApp2, listNotification.get(1));
        } else {
            iconApp3.setVisibility(View.VISIBLE);
            iconApp2.setVisibility(View.VISIBLE);
            iconApp1.setVisibility(View.VISIBLE);
            setIconImage(iconApp1, listNotification.get(0));
            setIconImage(iconApp2, listNotification.get(1));
            setIconImage(iconApp3, listNotification.get(2));
        }

    }

    /**
     * Matches by view identity, so only the five buttons wired in initUI act; any other view does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == btnSound) {
            // The flag is global, so every later PlaySound call sees the change right away.
            if (Global.g_bEnableSound) {
                Global.g_bEnableSound = false;
                btnSound.setImageResource(R.drawable.btn_sound_off);
            } else {
                Global.g_bEnableSound = true;
                btnSound.setImageResource(R.drawable.btn_sound_on);
            }
        } else if (view == btnRate) {
            // When offline, the store is not opened and only a toast is shown.
            if (!Utils.checkInternetConnection(context)) {
                Toast.makeText(context, "Hãy kiểm tra kết nối mạng", Toast.LENGTH_LONG).show();
            } else {
                // The cast requires this layout to be created with a MainActivity context; any
                // other context throws ClassCastException.
                Utils.openMarket(((MainActivity) context), Global.packageName);
            }
        } else if (view == btnPlay) {
            iMenu.onBtnPlayPressed();
        } else if (view == btnThemRuby) {
            iMenu.onBtnEarnPointPressed();
        } else if (view == btnShare) {
            iMenu.onBtnShareAppPressed();
        }
    }

    public TextView getTvPoint() {
        return tvPoint;
    }

    public void setTvPoint(TextView tvPoint) {
        this.tvPoint = tvPoint;
    }


    public RelativeLayout getRlHeader() {
        return rlHeader;
    }

    public ImageView getIvBg() {
        return ivBg;
    }

    // ham nay set icon image voi list more app nam trong plugin
    private void setIconImage(final ImageView icon, final Notification notification) {
        // The click handler is attached only in onLoadingComplete, so an icon whose load fails or
        // is cancelled gets no handler and its taps do nothing.
        ImageLoader.getInstance().displayImage(notification.getAdImage(), icon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            PackageManager manager = context.getPackageManager();
                            // Returns null when no launch intent exists for the package, for
                            // example when the app isn't installed, which sends the user to the
                            // store instead.
                            Intent i = manager.getLaunchIntentForPackage(notification.getAppId());
                            if (i == null) {
                                if (Utils.checkInternetConnection(context)) {
                                    try {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + notification.getAppId())));
                                    } catch (ActivityNotFoundException anfe) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=" + notification.getAppId())));
                                    }
                                    // The 15-point bonus is reported as soon as a store intent
                                    // starts, whether or not the app is then installed.
                                    delegate.OnItemClick(notification.getAppId(), 15);
                                } else {
                                    // When offline, no store page opens and no bonus is reported.
                                    Toast.makeText(context, "Vui lòng kiểm tra lại kết nối mạng!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The launcher category is added before the installed app starts;
                                // this path reports the same 15 points.
                                i.addCategory(Intent.CATEGORY_LAUNCHER);
                                context.startActivity(i);
                                delegate.OnItemClick(notification.getAppId(), 15);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }
}
