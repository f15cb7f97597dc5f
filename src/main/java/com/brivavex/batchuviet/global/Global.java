/*
 * Holds app-wide mutable state as public static fields that screens share, plus one MediaPlayer
 * for sound effects. initGlobalVariables loads the stored udid and review flag from shared
 * preferences and replaces packageName with the running package, so it must run before those
 * fields are read; until then packageName keeps its hard-coded default. PlaySound releases the
 * previous player before it creates a new one, so at most one effect plays at a time.
 */
package com.brivavex.batchuviet.global;

import android.content.Context;
import android.media.MediaPlayer;

import com.brivavex.batchuviet.data.Config;
import com.brivavex.batchuviet.data.Notification;
import com.brivavex.batchuviet.utils.Utils;

import java.util.ArrayList;

public class Global {
    /*Biến dùng để tính lần sử dụng app*/
    public static int numberOpenApp;
    /*is_review*/
    public static boolean checkRateApp;
    public static int indexFullAd = 0;
    public static int freeAdsRate;
    public static boolean allowShowFullAd = true;
    /*Dùng để lưu video Info*/
    public static String videoInfo = null;
    public static boolean checkShareApp = false;
    public static Config config;
    public static ArrayList<Notification> arrNotifications;
    public static int indexNotificationPopup = 0;
    public static String packageName = "com.dragonsoft.doanchu";
    public static String cleverNetAdInfo;
    public static boolean isAdColonyReady = false;
    public static boolean isAdColonyShow = false;
    public static boolean g_bEnableSound = true;
    public static boolean isHelpFB = false;
    public static boolean checkingNewData = false;
    public static boolean dataUpdated = false;
    public static String udid;
    /**
     * Only one player is kept; each PlaySound call replaces it.
     */
    private static MediaPlayer player = null;
    public static boolean isMenuShowing = true;
    public static boolean isShareApp = false;
    public static boolean isLastQuestInCurrPacket = false;
    /*
    * Kiem tra download app tih diem
    * */
    public static boolean checkDownLoadOtherApp = false;
    public static boolean isShowScreenResul = false;

    /*Bonus ruby khi vào xin điểm*/
    public static boolean bonusWhenActivitiResultForDownOtherApp = false;
    public static boolean bonusWhenActivitiResultForRateApp = false;


    public static void CheckMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void PlaySound(int source, Context mContext) {
        // Called before the sound check, so even a muted call frees the previous player.
        CheckMediaPlayer();
        if (g_bEnableSound) {
            player = MediaPlayer.create(mContext, source);
            // MediaPlayer.create returns null when it can't prepare the resource, hence this
            // check.
            if (player != null)
                player.start();
        }
    }

    public static void initGlobalVariables(Context context) {
        // A missing key yields the empty string.
        udid = Utils.getSharedPreferences(context).getString("udid", "");
        packageName = context.getPackageName();
        // The cast assumes the stored value is a boolean; false is the default when the key is
        // absent.
        checkRateApp = (boolean) Utils.getSharedPreferences(context, "is_review", false);
        cleverNetAdInfo = "";
    }
}
