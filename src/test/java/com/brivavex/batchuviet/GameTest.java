/*
 * Drives the word-guessing game through Robolectric, one scenario per test. Each test builds
 * MainActivity, clicks real views, and checks screen text, toasts, popups, dialogs, started
 * intents and saved state. Progress is planted through seed before start, and the answer helpers
 * find keyboard keys by adapter class and press them. Tests that restart call resetProcess between
 * two start calls to prove state survives. The server is stopped only inside try blocks that
 * restart it in finally.
 */
package com.brivavex.batchuviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivavex.batchuviet.activity.MainActivity;
import com.brivavex.batchuviet.adapter.KeyboardAdapterType_1;
import com.brivavex.batchuviet.adapter.KeyboardAdapterType_2;
import com.brivavex.batchuviet.data.GameState;
import com.brivavex.batchuviet.data.Keyboard;
import com.brivavex.batchuviet.global.Global;
import com.brivavex.batchuviet.layout.MenuLayout;
import com.brivavex.batchuviet.layout.PlayScreenLayout;
import com.brivavex.batchuviet.layout.PopupView;
import com.mopub.mobileads.MoPubView;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.somestudio.batchu2015.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * The game's jobs, each from MainActivity's start with the stand-in server running.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends Stand {
    /**
     * Question records in the form seed expects: answer, full answer, picture name, separated by
     * commas. LETTERS is typed letter by letter on the letter keyboard; WORDS is typed word by
     * word on the word keyboard.
     */
    static final String LETTERS = "MATTROI,Mặt trời,cau1.png";
    static final String WORDS = "Học Đi Đôi Với Hành,Học đi đôi với hành,cau3.png";

    Context app;
    File SD;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    PlayScreenLayout play;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Downloaded packets land here, so the folder is wiped before each test. This makes the
        // download tests start from the bundled questions only.
        SD = new File(Environment.getExternalStorageDirectory(), "doan_chu");
        delete(SD);
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null for a plain file or a missing path, which ends the recursion.
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    void seed(int level, int points, String current, String available) {
        // The activity reads this saved state when it starts, so seed must run before start to
        // take effect.
        GameState.saveStateToPreferences(app, new GameState(level, points, current, available, "", true, 0,
                false, "", ""));
    }

    void start() throws Exception {
        // setup carries the activity to resumed, but the play screen may appear later, hence the
        // wait.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Stand.waitFor(() -> activity.findViewById(R.id.play_screen_id) != null);
        play = activity.findViewById(R.id.play_screen_id);
    }

    void play() {
        play.getMenu().findViewById(R.id.main_menu_btnplay).performClick();
        // Runs main-looper work posted within 400 ms, so delayed work started by the click has
        // finished before the test checks the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    GridView grid(Class<?> adapter) {
        // Returns the first GridView whose adapter is of the given class. A missing grid gives
        // null, and the caller fails on first use.
        return (GridView) find(play, v -> v instanceof GridView && adapter.isInstance(((GridView) v).getAdapter()));
    }

    /** Taps the first free key that shows the text. */
    void press(GridView grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Keyboard key = (Keyboard) grid.getAdapter().getItem(i);
            // Inactive keys and keys already opened by help are skipped. A letter typed twice,
            // like the two Ts of MATTROI, reaches a second key only when the first no longer
            // counts as free.
            if (text.equals(key.getText()) && key.isActive() && !key.isHelped()) {
                // A fresh view from the adapter carries the key's click handler, so clicking it
                // acts as a tap on that key.
                grid.getAdapter().getView(i, null, grid).performClick();
                return;
            }
        }
        throw new AssertionError("no key " + text);
    }

    void typeLetters(String answer) {
        GridView grid = grid(KeyboardAdapterType_1.class);
        // Each char becomes a one-letter String so it can be compared with the key text.
        for (char c : answer.toCharArray()) press(grid, "" + c);
    }

    void typeWords(String answer) {
        GridView grid = grid(KeyboardAdapterType_2.class);
        // Splits on single spaces, so the answer must not hold double spaces.
        for (String w : answer.split(" ")) press(grid, w);
    }

    String cells() {
        StringBuilder sb = new StringBuilder();
        LinearLayout above = play.findViewById(R.id.ll_answer_row_above_id);
        // Each cell's text is followed by a bar. Seven empty cells read "|||||||"; M in the first
        // of seven reads "M|||||||".
        for (int i = 0; i < above.getChildCount(); i++) sb.append(((TextView) above.getChildAt(i)).getText()).append('|');
        return sb.toString();
    }

    int points() {
        // Both this and level read the visible labels, so they reflect the screen rather than the
        // saved state.
        return Integer.parseInt(((TextView) play.findViewById(R.id.tv_points)).getText().toString());
    }

    int level() {
        return Integer.parseInt(((TextView) play.findViewById(R.id.tv_level_id)).getText().toString());
    }

    PopupView popup() {
        // Takes the most recent popup window and fails unless it is showing.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return (PopupView) window.getContentView();
    }

    void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's connectivity checks fail for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsMenuWithMoreAppsAndPlayHidesIt() throws Exception {
        start();
        MenuLayout menu = play.getMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        for (int id : new int[]{R.id.main_menu_icon_app1, R.id.main_menu_icon_app2, R.id.main_menu_icon_app3}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        play();
        // Play hides the menu as INVISIBLE, not GONE, and clears Global.isMenuShowing.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertFalse(Global.isMenuShowing);
    }

    @Test
    public void startsWithoutIconsWhenTheAdServerIsDown() throws Exception {
        // Stopped inside try, so finally restarts it for the tests that follow.
        Stand.stopServer();
        try {
            start();
            assertEquals(View.GONE, play.getMenu().findViewById(R.id.main_menu_icon_app1).getVisibility());
        } finally {
            Stand.startServer();
        }
    }

    @Test
    public void rightLetterAnswerShowsResult() throws Exception {
        seed(0, 0, LETTERS, "cau2.png,cau4.png");
        start();
        play();
        // The letter keyboard offers 18 keys for this seven-letter answer.
        assertEquals(16 + 2, grid(KeyboardAdapterType_1.class).getAdapter().getCount());
        typeLetters("MATTROI");
        // A right answer moves the level from 0 to 1 and the points from 0 to 5.
        assertEquals(1, level());
        assertEquals(5, points());
        // The full answer text sits next to iv_root_tree, as the second child of its parent.
        assertEquals("Mặt trời", ((TextView) ((ViewGroup) play.findViewById(R.id.iv_root_tree).getParent()).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_next_quest).getVisibility());
    }

    @Test
    public void wrongLetterAnswerToastsAndTapBackAndClearEmptyCells() throws Exception {
        seed(0, 0, LETTERS, "cau2.png");
        start();
        play();
        // MATTRIO fills all seven cells in the wrong order, which raises the wrong-answer toast
        // and keeps level 0.
        typeLetters("MATTRIO");
        assertEquals("Bạn trả lời sai rồi!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, level());
        LinearLayout above = play.findViewById(R.id.ll_answer_row_above_id);
        above.getChildAt(5).performClick();
        assertEquals("M|A|T|T|R||O|", cells());
        press(grid(KeyboardAdapterType_1.class), "I");
        assertEquals("M|A|T|T|R|I|O|", cells());
        // Clear empties every cell, and the right answer still scores afterwards.
        play.findViewById(R.id.iv_clear_id).performClick();
        assertEquals("|||||||", cells());
        typeLetters("MATTROI");
        assertEquals(1, level());
    }

    @Test
    public void wordAnswerRightWrongTapBackAndClear() throws Exception {
        seed(2, 0, WORDS, "cau2.png");
        start();
        play();
        GridView grid = grid(KeyboardAdapterType_2.class);
        assertEquals(18, grid.getAdapter().getCount());
        // Swapping Đôi and Với gives a wrong order and the same toast.
        typeWords("Học Đi Với Đôi Hành");
        assertEquals("Bạn trả lời sai rồi!", ShadowToast.getTextOfLatestToast());
        ViewGroup row1 = play.findViewById(R.id.rl1_id);
        // Tapping the third word slot empties it. The word clear button then empties the first
        // slot as well.
        row1.getChildAt(2).performClick();
        assertEquals("", ((TextView) row1.getChildAt(2)).getText().toString());
        play.findViewById(R.id.iv_clear_sec_id).performClick();
        assertEquals("", ((TextView) row1.getChildAt(0)).getText().toString());
        typeWords("Học Đi Đôi Với Hành");
        // Level goes from 2 to 3 and points from 0 to 5, the same award as a letter answer.
        assertEquals(3, level());
        assertEquals(5, points());
    }

    @Test
    public void helpOpensALetterForFifteenRuby() throws Exception {
        seed(0, 20, LETTERS, "cau2.png");
        start();
        play();
        // The view for position 11 opens the help popup. Confirming costs 15 of the 20 points and
        // opens the first cell, M.
        grid(KeyboardAdapterType_1.class).getAdapter().getView(11, null, null).performClick();
        PopupView popup = popup();
        assertEquals(app.getString(R.string.text_suggest), popup.getTvAlert().getText().toString());
        popup.getTvOk().performClick();
        assertEquals(5, points());
        assertEquals("M|||||||", cells());
    }

    @Test
    public void helpOpensAWordForFifteenRuby() throws Exception {
        // Exactly 15 points is enough: the word help spends all of them and places the first word
        // in slot 0.
        seed(0, 15, WORDS, "cau2.png");
        start();
        play();
        play.findViewById(R.id.tv_help_open_sec).performClick();
        popup().getTvOk().performClick();
        assertEquals(0, points());
        assertEquals("Học", ((TextView) ((ViewGroup) play.findViewById(R.id.rl1_id)).getChildAt(0)).getText().toString());
    }

    @Test
    public void helpBelowFifteenRubyOffersShareOrEarn() throws Exception {
        // With 14 points, one below the price, either of two alerts may appear. The test accepts
        // both and checks each branch's result.
        seed(0, 14, LETTERS, "cau2.png");
        start();
        play();
        grid(KeyboardAdapterType_1.class).getAdapter().getView(11, null, null).performClick();
        PopupView popup = popup();
        String text = popup.getTvAlert().getText().toString();
        assertTrue(text.equals(app.getString(R.string.txt_share_app_when_not_enough_point))
                || text.equals(app.getString(R.string.txt_when_not_enough_point)));
        popup.getTvOk().performClick();
        // No cell is opened, so seven empty cells remain.
        assertEquals("||||||||".substring(1), cells());
        if (text.equals(app.getString(R.string.txt_when_not_enough_point))) {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The not-enough branch opens a dialog and keeps the points; the other branch starts a
            // share chooser.
            assertEquals(14, points());
        } else {
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void nextQuestionAndProgressRestoredAtNextStart() throws Exception {
        seed(0, 0, LETTERS, "cau2.png");
        start();
        play();
        typeLetters("MATTROI");
        play.findViewById(R.id.iv_next_quest).performClick();
        // The next question loads HOCSINH with all seven cells empty.
        assertEquals("HOCSINH", play.getCurrentQuestion().getAnswer());
        assertEquals("||||||||".substring(1), cells());
        // After a simulated process restart, level, points and the current question come back from
        // saved state.
        resetProcess();

        start();
        assertEquals(1, level());
        assertEquals(5, points());
        assertEquals("HOCSINH", play.getCurrentQuestion().getAnswer());
    }

    @Test
    public void resumesAFullAnswerThatHoldsAComma() throws Exception {
        // The full answer itself holds a comma. Parsing must take the first field as the answer
        // and the last as the picture, keeping the middle intact.
        seed(0, 0, "Ăn Cỗ Đi Trước Lội Nước Theo Sau,Ăn cỗ đi trước, lội nước theo sau,cau5.png", "");
        start();
        assertEquals("Ăn cỗ đi trước, lội nước theo sau", play.getCurrentQuestion().getFullAnswer());
        assertEquals("cau5.png", play.getCurrentQuestion().getPicName());
        assertNotNull(play.getIvPicQuestion().getDrawable());
    }

    @Test
    public void earnRubyTwiceADayForEachApp() throws Exception {
        seed(0, 0, LETTERS, "cau2.png");
        start();
        play.getMenu().findViewById(R.id.main_menu_btn_themruby).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.tang_ruby_layout_recyclerview);
        // Three entries. Each click below uses a new holder from onCreateViewHolder and must start
        // an activity.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            list.getAdapter().onCreateViewHolder(list, 0).itemView.performClick();
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
        // After three clicks the points stand at 30, and a notice with the limit text is shown.
        assertEquals(30, points());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_thongbao_txtdescription);
        assertTrue(message.getText().toString().contains("quá 2 lần"));
        message.getRootView().findViewById(R.id.dialog_thongbao_txtok).performClick();
        dialog.findViewById(R.id.tang_ruby_layout_btnback).performClick();
        // The dialog closes only after posted work runs, hence the 300 ms idle before checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void earnRubyOfflineToasts() throws Exception {
        start();
        // Offline is set after start, so the menu loads normally and only the earn click sees no
        // network.
        offline();
        play.getMenu().findViewById(R.id.main_menu_btn_themruby).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.tang_ruby_layout_recyclerview);
        list.getAdapter().onCreateViewHolder(list, 0).itemView.performClick();
        assertEquals("Vui lòng kiểm tra lại kết nối mạng!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotShareAndReturnEnablesTheButton() throws Exception {
        seed(0, 0, LETTERS, "cau2.png");
        start();
        play();
        GridView grid = grid(KeyboardAdapterType_1.class);
        // The key at position 5 starts a screenshot share. It stays marked as sharing until the
        // chooser result comes back.
        grid.getAdapter().getView(5, null, grid).performClick();
        assertTrue(((Keyboard) grid.getAdapter().getItem(5)).isSharing());
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Delivering RESULT_OK for the same intent clears the sharing mark.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertFalse(((Keyboard) grid.getAdapter().getItem(5)).isSharing());
    }

    @Test
    public void shareAppGivesBonusOnceADay() throws Exception {
        seed(0, 0, LETTERS, "cau2.png");
        start();
        // Two shares in a row each show the bonus alert and start a chooser.
        for (int i = 0; i < 2; i++) {
            play.getMenu().findViewById(R.id.main_menu_btn_share).performClick();
            PopupView popup = popup();
            assertEquals(app.getString(R.string.txt_bonus_share_app), popup.getTvAlert().getText().toString());
            popup.getTvOk().performClick();
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        }
        assertEquals(30, points());
        resetProcess();
        start();
        // Both the 30 points and the checkShareApp flag survive the restart.
        assertEquals(30, points());
        assertTrue(Global.checkShareApp);
    }

    @Test
    public void rateOpensTheStoreOrTheWebStoreOrToastsOffline() throws Exception {
        start();
        View rate = play.getMenu().findViewById(R.id.main_menu_btnrate);
        rate.performClick();
        // Before activity checks are turned on, the market URI is started as is.
        assertEquals("market://details?id=com.somestudio.batchu2015",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no activity resolves. The market URI has no handler, so the app falls back to the https
        // store page, which the registered browser accepts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.somestudio.batchu2015",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        offline();
        rate.performClick();
        // Offline, the rate button only shows a toast.
        assertEquals("Hãy kiểm tra kết nối mạng", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundOffStaysSilent() throws Exception {
        final AtomicInteger players = new AtomicInteger();
        // Counts created MediaPlayer instances. The listener is cleared in finally so later tests
        // are unaffected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.incrementAndGet());
        try {
            seed(0, 0, LETTERS, "cau2.png");
            start();
            play();
            press(grid(KeyboardAdapterType_1.class), "M");
            // A key press with sound on creates at least one player. After sound is toggled off,
            // the next press creates none.
            assertTrue(players.get() > 0);
            ImageView sound = play.getMenu().findViewById(R.id.main_menu_btnsound);
            sound.performClick();
            assertFalse(Global.g_bEnableSound);
            players.set(0);
            press(grid(KeyboardAdapterType_1.class), "A");
            assertEquals(0, players.get());
        } finally {
            ShadowMediaPlayer.setCreateListener(null);
        }
    }

    @Test
    public void backShowsMenuThenExitPopup() throws Exception {
        start();
        play();
        // During play, the first back shows the menu and the second opens the exit popup.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, play.getMenu().getVisibility());
        activity.onBackPressed();
        PopupWindow exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView install = exit.getContentView().findViewById(R.id.tv_cancel_id);
        assertEquals("Cài đặt", install.getText().toString());
        install.performClick();
        // The popup's cancel button starts an intent whose data names another app's package. A
        // further back followed by OK finishes the activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("id=com.example."));
        activity.onBackPressed();
        exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        exit.getContentView().findViewById(R.id.tv_ok_id).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitPopupOffersRatingWithoutNotifications() throws Exception {
        Stand.stopServer();
        try {
            start();
            // Without play the menu is already up, so one back opens the exit popup. With the
            // server down, its cancel button offers rating instead.
            activity.onBackPressed();
            PopupWindow exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView rate = exit.getContentView().findViewById(R.id.tv_cancel_id);
            assertEquals("Đánh giá", rate.getText().toString());
            rate.performClick();
            assertEquals("market://details?id=com.somestudio.batchu2015",
                    shadowOf(activity).getNextStartedActivity().getData().toString());
        } finally {
            Stand.startServer();
        }
    }

    void answerLastBundledQuestion() throws Exception {
        // The last bundled question with no pictures left available, so answering it uses up the
        // bundled set.
        seed(0, 0, "CONGAN,Công an,cau6.png", "");
        start();
        play();
        typeLetters("CONGAN");
    }

    @Test
    public void allBundledPlayedDownloadsTheNextPacketAndPlaysFromIt() throws Exception {
        answerLastBundledQuestion();
        PopupView popup = popup();
        assertEquals("Download gói câu hỏi mới?", popup.getTvAlert().getText().toString());
        popup.getTvOk().performClick();
        // The download finishes in the background, so the test waits until the current picture
        // comes from packet 16.
        Stand.waitFor(() -> play.getCurrentQuestion().getPicName().startsWith("d16_"));
        assertEquals("Câu hỏi mới đã được cập nhật", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(SD, "Data16/data").isFile());
        String picture = play.getCurrentQuestion().getPicName();
        resetProcess();

        // After the restart, the same picture is shown and its drawable loads from the unpacked
        // packet on storage.
        start();
        assertEquals(picture, play.getCurrentQuestion().getPicName());
        assertNotNull(play.getIvPicQuestion().getDrawable());
    }

    @Test
    public void downloadOfflineOrFailedTellsThePlayer() throws Exception {
        answerLastBundledQuestion();
        // A directory at the zip's path keeps the download from being written as a file there, so
        // the test waits for the failure toast.
        new File(SD, "Data16.zip").mkdirs();
        popup().getTvOk().performClick();
        Stand.waitFor(() -> "Cập nhật câu hỏi mới thất bại! Vui lòng thử lại.".equals(ShadowToast.getTextOfLatestToast()));
        offline();
        // Offline, the next download prompt ends with the network toast instead.
        play.findViewById(R.id.iv_next_quest).performClick();
        popup().getTvOk().performClick();
        assertEquals("Vui lòng kiểm tra kết nối mạng để download gói câu hỏi mới", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFifthLevelChecksForNewPacketsInTheBackground() throws Exception {
        // Seeded at level 4, so the right answer reaches level 5 and the next question starts the
        // background packet check.
        seed(4, 0, LETTERS, "cau2.png");
        start();
        play();
        typeLetters("MATTROI");
        play.findViewById(R.id.iv_next_quest).performClick();
        // Waits until Data16 appears among the saved packets, then checks that its data file
        // exists.
        Stand.waitFor(() -> GameState.getStateFromPreferences(app).getPackets().contains("Data16"));
        assertTrue(new File(SD, "Data16/data").isFile());
    }

    @Test
    public void resultScreenShowsInterstitialAndBannerAndLifecycleReachesTheHelper() throws Exception {
        seed(0, 0, LETTERS, "cau2.png");
        start();
        play();
        // earlier tests showed ads moments ago: let the server's config allow the next one now
        ServerConfig.fullScreenAdFreeBetweenAdShowMinTimeInterval = 0;
        typeLetters("MATTROI");
        // The interstitial appears as the latest dialog once the result screen shows.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        MoPubView banner = (MoPubView) find(play.findViewById(R.id.rl_next_quest), MoPubView.class::isInstance);
        // Pause reaches MediationAdHelper.onPause and turns banner auto-refresh off. Destroy
        // reaches onDestroy, after which getBannerView returns null.
        controller.pause();
        assertFalse(banner.getAutorefreshEnabled());
        controller.resume().pause().stop().destroy();
        assertNull(MediationAdHelper.getInstance().getBannerView());
    }

    static View find(View view, Predicate<View> match) {
        // Searches depth-first, parent before children. Returns the first match, the root itself
        // included, or null when nothing matches.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
