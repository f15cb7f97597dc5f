/*
 * Sets up the shared singletons and preferences, starts a background fetch of the ad server's
 * notifications, and builds the play screen from DataManager's questions and state only when that
 * fetch ends. Until then playScreen is null, which onBackPressed and onActivityResult check for.
 * Back presses, the exit popup's buttons and the daily share bonus all act through playScreen and
 * the Global flags. The lifecycle callbacks are passed on to the ad and notification helpers.
 */
package com.brivavex.batchuviet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brivavex.batchuviet.constants.Constants;
import com.brivavex.batchuviet.data.DataManager;
import com.brivavex.batchuviet.delegate.IExitPopup;
import com.brivavex.batchuviet.global.Global;
import com.brivavex.batchuviet.layout.PlayScreenLayout;
import com.brivavex.batchuviet.utils.AppDataManager;
import com.brivavex.batchuviet.utils.Utils;
import com.brivavex.batchuviet.view.PopupExit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.utils.ConnectionManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.Calendar;

/**
 * The game's start: loads the questions and the more-app list, then shows the play screen with
 * the menu over it.
 */
public class MainActivity extends Activity implements IExitPopup {
    /**
     * Null from onCreate until the background fetch completes, and set once in onPostExecute.
     */
    private PlayScreenLayout playScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any content view is set, so it comes before the asynchronous
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ResourceManager.getInstance().initResource(this);
        Global.initGlobalVariables(this);
        // True when the date saved by the last bonus-giving share equals today's, so the share
        // bonus is withheld until the date changes.
        Global.checkShareApp = today().equals(Utils.getSharedPreferences(this, DataManager.KEY_DATE_SHARE_APP, ""));
        AppDataManager.getInstance().init(this);
        // This guard keeps a recreated activity from initialising the process-wide image loader a
        // second time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        final DataManager dataManager = DataManager.sharedInstant();
        dataManager.init(this);

        // MenuLayout reads the more-app list once, when it is built
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs off the main thread; onPostExecute builds the screen whether the fetch
                // succeeded or failed.
                return ConnectionManager.getListNotifications(MainActivity.this);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // Runs on the main thread after the fetch; configure starts its own load only if
                // the notification list is still empty.
                NotificationsHelper.getInstance().configure(MainActivity.this);
                MediationAdHelper.getInstance().configure(MainActivity.this);
                playScreen = new PlayScreenLayout(MainActivity.this, dataManager.arrQuestion, dataManager.state);
                setContentView(playScreen);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Calendar.MONTH is zero-based and nothing is zero-padded, so the fifth day of January yields
     * "5-0-" followed by the year; the string only has to equal the one shareAppToFace saved.
     */
    private static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.YEAR);
    }

    /**
     * Shares the store link; the first share of a day gives Constants.SHARE_APP ruby.
     */
    public void shareAppToFace() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Cùng chơi Đuổi hình bắt chữ nhé! " + Constants.URL_GOOGLE_PLAY + Global.packageName);
        startActivity(Intent.createChooser(share, "Chia sẻ ứng dụng"));
        // The flag and the stored date are set when the chooser opens, not when a share completes,
        // so only the first call of a day adds points, even across a restart.
        if (!Global.checkShareApp) {
            Global.checkShareApp = true;
            Utils.setSharedPreferences(this, Constants.SHARE_FILE, DataManager.KEY_DATE_SHARE_APP, today());
            playScreen.bonusPoints(Constants.SHARE_APP);
            playScreen.savePointsAndLevel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code comes from Utils.takeScreenShotAndShare, and the button is re-enabled whatever
        // resultCode the chooser returned.
        if (requestCode == Constants.SHARE_SCREEN_SHOOT_REQUEST_CODE && playScreen != null) {
            playScreen.enableBtnFacebook();
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in three steps: before the screen exists the default back behaviour applies,
        // a press with the menu hidden shows the menu, and a press with the menu showing opens the
        // exit popup.
        if (playScreen == null) {
            super.onBackPressed();
        } else if (!Global.isMenuShowing) {
            playScreen.getMenu().setVisibility(View.VISIBLE);
            playScreen.getMenu().bringToFront();
            Global.isMenuShowing = true;
        } else {
            PopupExit popupExit = new PopupExit(this, playScreen, ResourceManager.getInstance().screenWidth,
                    ResourceManager.getInstance().screenHeight);
            // getANotificationInfoToShow counts an impression, so it is called only when some
            // notification still has impressions left; otherwise a fixed rating request is shown.
            Notification notification = NotificationsHelper.getInstance().isOnTimeToShowANotification()
                    ? NotificationsHelper.getInstance().getANotificationInfoToShow() : null;
            if (notification != null) {
                popupExit.setContent(notification);
            } else {
                popupExit.setContent("Nếu bạn thấy trò chơi hay, hãy đánh giá 5 sao cho chúng mình nhé!");
            }
            popupExit.show();
        }
    }

    @Override
    public void onRateBtnPress() {
        Utils.openMarket(this, Global.packageName);
    }

    @Override
    public void onDownloadAppBtnPress(Notification notification) {
        // IExitPopup callback that opens the store page of the promoted app the popup received.
        Utils.openMarket(this, notification.getAppId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediationAdHelper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediationAdHelper.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the network receiver registered on this activity and drops the helper's
        // reference to it.
        NotificationsHelper.getInstance().onDestroy();
        MediationAdHelper.getInstance().onDestroy();
    }
}
