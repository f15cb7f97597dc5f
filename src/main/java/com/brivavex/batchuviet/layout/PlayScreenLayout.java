/*
 * Runs a picture-guessing round on one screen. It builds every view in code, sized as fractions of
 * the screen width and height, then draws questions from arrQuestion. An answer with no space is
 * played letter by letter on a 6-column keyboard; an answer with spaces is played word by word on
 * a 3-column keyboard. Key presses fill answer cells whose tags point back into listKeyboard_1 or
 * listKeyboard_2, and a full grid is compared with question. A correct answer goes to
 * showScreenResult, which raises level and points, picks the next question or the next packet, and
 * saves GameState; onClickNextQuest then starts the next round. The constructor's order matters:
 * initData restores level and points before initUI prints them, and changeUI sets curUIPack before
 * newQuestionStart builds cells that read drawables from it.
 */
package com.brivavex.batchuviet.layout;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavex.batchuviet.activity.MainActivity;
import com.brivavex.batchuviet.adapter.KeyboardAdapterType_1;
import com.brivavex.batchuviet.adapter.KeyboardAdapterType_2;
import com.brivavex.batchuviet.constants.Constants;
import com.brivavex.batchuviet.data.DataManager;
import com.brivavex.batchuviet.data.GameState;
import com.brivavex.batchuviet.data.Keyboard;
import com.brivavex.batchuviet.data.PositionFocus;
import com.brivavex.batchuviet.data.Question;
import com.brivavex.batchuviet.data.UIPack;
import com.brivavex.batchuviet.delegate.IKeyboard;
import com.brivavex.batchuviet.delegate.IMenuLayout;
import com.brivavex.batchuviet.delegate.IMoreAppItemClick;
import com.brivavex.batchuviet.delegate.IPopup;
import com.brivavex.batchuviet.dialog.TangRubyDialog;
import com.brivavex.batchuviet.dialog.ThongBaoDialog;
import com.brivavex.batchuviet.global.Global;
import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.ppclinkads.sample.android.utils.ConnectionManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.somestudio.batchu2015.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen and its controller in one view. It is its own click listener, receives popup button
 * clicks (IPopup) and popup dismissal, gets key presses from both keyboard adapters (IKeyboard),
 * handles the overlay menu's buttons (IMenuLayout), and receives item clicks from the reward
 * dialog (IMoreAppItemClick).
 */
public class PlayScreenLayout extends RelativeLayout implements View.OnClickListener, IPopup,
        PopupWindow.OnDismissListener, IKeyboard, IMenuLayout, IMoreAppItemClick {

    /**
     * Top padding of the upper answer row, set once in the constructor. createAnswerView also uses
     * it as the clear button's top margin for short answers, so that the button lines up with that
     * row.
     */
    private int padTopllAnswerRowAbove;
    /**
     * Kept as fields because createAnswerView changes the clear button's rules and margin for each
     * question, and the change only takes effect through these same objects.
     */
    private LayoutParams lpivClear, lpivClearSec;
    /**
     * The word-mode cell that the next word key will fill. It is null once every cell is filled,
     * and key presses are ignored while it is null.
     */
    private TextView tvSecFocus;

    /**
     * Questions not yet asked in the current packet. randomQuestion removes each question it
     * returns, so an empty list after a draw means the question on screen is the packet's last
     * one.
     */
    public ArrayList<Question> arrQuestion = null;
    private Question currentQuestion;
    /**
     * question holds the answer that the filled cells must equal exactly, with no spaces in letter
     * mode and single spaces between words in word mode. fullAnswer is the text shown on the
     * result panel.
     */
    private String question = "CHUOT QUANG", fullAnswer = "";
    /**
     * w and h are the screen size from ResourceManager, and almost every view size below is an
     * integer fraction of them.
     */
    private int level = 0, points, w, h;

    private RelativeLayout rlPicQuestion, rlHeader, rlBottom, rlSecondAns, rlSecondBottom, rlFullAns, rlNextQuest;
    private RelativeLayout rlHelpSec;
    private RelativeLayout rlBannerAd;
    private ImageView ivBg, ivPicQuestion, ivMenu, ivClear, ivClearSec, ivHelpOpenOne, ivSecondHelpFb, ivSecondHelpOpenOne, ivNextQuest;
    private LinearLayout llAnswerRowAbove, llAnswerRowBelow;
    private MenuLayout menu;
    private TextView tvFullAns, tvPoint, tvLevel;

    private PopupWindow popup;
    private PopupView popupView;

    /**
     * showToastIncorrect lets the wrong-answer toast show only once, until the player clears or
     * edits a cell. isContinuePlaying makes the first draw take index 0, which is where initData
     * put the restored question.
     */
    private boolean showToastIncorrect, isContinuePlaying;
    private Toast toast;

    /**
     * True while pictures come from the bundled assets. addCompletedPacket sets it to false once
     * that first packet is finished, and pictures are read from storage under currPacket after
     * that.
     */
    public boolean isAsset = true;
    private PLAY_TYPE curType;

    private GameState state;
    /**
     * Packet lists are comma-terminated strings such as "p1,p2,". Membership is tested by putting
     * a comma in front of the list and searching for "," + name + ",", so one name never matches
     * inside a longer one.
     */
    private String downloadedPackets, currPacket, completedPackets;
    private int packetsCount;
    private String[] arrWordAns;
    /**
     * Spinner shown while a packet download is pending. The onPostExecute of checkNewData and
     * addDownloadedPacket dismiss it.
     */
    public ProgressDialog progressDialog;

    private KeyboardAdapterType_1 kbType_1_Adapter;
    private KeyboardAdapterType_2 kbType_2_Adapter;
    /**
     * listKeyboard_1 holds 16 letter keys plus two function keys at indexes 5 and 11.
     * listKeyboard_2 holds 18 word keys. The adapters display these same lists, so every change
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<Keyboard> listKeyboard_1, listKeyboard_2;

    /**
     * The letter-mode cell that the next key press fills, together with its row label. It is null
     * when all cells are filled.
     */
    private PositionFocus posFocus;

    private Context context;
    /**
     * Theme chosen in changeUI. Every answer-cell drawable comes from it, so it must be set before
     * any answer view is built.
     */
    private UIPack curUIPack;

    /**
     * Rewards viewing another app, at most twice per app per day. The counter key is the app id
     * plus the day, the zero-based month from Calendar and the year, so a new day starts a new
     * count. A third view on the same day shows a refusal dialog and awards nothing.
     */
    @Override
    public void OnItemClick(String appid,int points) {

        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int years = c.get(Calendar.YEAR);

        // each app may award points at most twice per day
        int numberClick = PreferenceManager.getDefaultSharedPreferences(context).getInt(appid+" "+day+"-"+month+"-"+years, 0);


        if(numberClick<2){
            // commit writes synchronously, so the count is stored before any later click is
            // handled.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(appid+" "+day+"-"+month+"-"+years,numberClick+1).commit();
            this.points+=points;
            updateUI();
            // Points and level are saved here at once, so the reward survives even if the round is
            // never finished.
            savePointsAndLevel();

            Dialog dig=new ThongBaoDialog(context,"Bạn đã xem ứng dụng, bạn được cộng 15 Ruby");
            dig.show();

        }else{
            Dialog dig=new ThongBaoDialog(context,"Bạn đã xem ứng dụng này quá 2 lần trong ngày hôm nay! Bạn hãy xem ứng dụng khác để được cộng Ruby");
            dig.show();
        }



    }


	/**
	 * The caller's GameState supplies the packet bookkeeping and the resume data. arrQuestion must
	 * not be null, because its size is logged straight away.
	 */
	public PlayScreenLayout(Context context, ArrayList<Question> arrQuestion, GameState state) {

        super(context);
        this.context = context;
        w = ResourceManager.getInstance().screenWidth;
        h = ResourceManager.getInstance().screenHeight;

        this.arrQuestion = arrQuestion;
        Log.i("", "lan: arrQuestionSize: " + arrQuestion.size());
        this.state = state;
        downloadedPackets = state.getPackets();
        packetsCount = state.getPacketCounts();
        completedPackets = state.getCompletedPackets();
        currPacket = state.getCurrPacket();
        isAsset = state.isAsset();

        // The popup covers the whole screen and is focusable. Its empty ColorDrawable background
        // lets it close on an outside touch or on back, and onDismiss re-enables the menu button
        // when it closes.
        popupView = new PopupView(context, this);
        progressDialog = new ProgressDialog(context);
        popup = new PopupWindow(popupView, w, h, true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(this);

        // Worked example for a 1080x1920 screen: 1920*3/30 = 192, minus 1080/54 = 20, minus
        // 1920*2/34 = 112, gives 60 px of top padding.
        padTopllAnswerRowAbove = (h * 3 / 30) - (w / 54) - (h * 2 / 34);

        // initData must come before initUI so that the level and point labels start with the
        // restored values. changeUI must come before newQuestionStart because the cells read their
        // backgrounds from curUIPack.
        initData();
        initUI();
        updateUI();
        changeUI();
        setEventListener();
        setEventListenerHelpSec();

        // currentQuestion is still null here, so newQuestionStart draws one. After a restore,
        // isContinuePlaying makes that draw the saved question.
        newQuestionStart();
    }

    /**
     * Refreshes only the two header numbers, with nothing saved. Callers that change points
     * persist them on their own.
     */
    public void updateUI() {
        tvLevel.setText("" + level);
        tvPoint.setText("" + points);
    }

    /**
     * Applies a randomly chosen theme to the header, the point and level labels and the play
     * background. When getRamdomUIPack returns null, curUIPack and the current backgrounds stay as
     * they are.
     */
    private void changeUI() {
        DataManager dataManager = DataManager.sharedInstant();
        UIPack uiPack = dataManager.getRamdomUIPack();
        if (uiPack != null) {
            curUIPack = uiPack;
            tvPoint.setBackgroundResource(uiPack.getImgPointResId());
            // The themed point background gets wider left padding than the default one. For h =
            // 1920 that is 1920*2/18/3 = 71 px on the left and 1920/18/2 = 53 px on the right.
            tvPoint.setPadding(h * 2 / 18 / 3, 0, h / 18 / 2, 0);
            tvLevel.setBackgroundResource(uiPack.getImgLevelResId());
            rlHeader.setBackgroundResource(uiPack.getBgHeaderResId());
            // Clears the old background before setting the new pack's image.
            ivBg.setBackgroundResource(0);
            ivBg.setBackgroundResource(uiPack.getBgPlayScreen());

        }

    }

    /**
     * Rebuilds the question list when a game is resumed. It runs only when the saved current
     * question is non-empty; otherwise level and points stay 0 and arrQuestion is used as given.
     */
    private void initData() {
        if (!state.getCurrentQuestion().equals("") && arrQuestion != null) {

            // Names of the pictures still unasked, written comma-separated by saveState.
            String[] arr = state.getAvailableQuestions().split(",");

            ArrayList<Question> arrTemp = new ArrayList<Question>();

            Question objCurrQuest = new Question();
            // The saved current question has the form "answer,fullAnswer,picName". The answer is
            // the text before the first comma, the picture name is the text after the last comma,
            // and the full answer is everything in between, so it may itself contain commas. For
            // example, "AB,A B,p7" gives answer "AB", full answer "A B" and picture "p7".
            String[] arrAttrCurrQuest = state.getCurrentQuestion().split(",");
            objCurrQuest.setAnswer(arrAttrCurrQuest[0]);
            objCurrQuest.setFullAnswer(state.getCurrentQuestion().substring(arrAttrCurrQuest[0].length() + 1,
                    state.getCurrentQuestion().lastIndexOf(",")));
            objCurrQuest.setPicName(arrAttrCurrQuest[arrAttrCurrQuest.length - 1]);
            // The restored question goes first so that randomQuestion, with isContinuePlaying set,
            // returns it before any random pick.
            arrTemp.add(objCurrQuest);

            // Keeps the saved order of remaining questions and matches them by picture name
            // against the packet's full list. Names missing from the packet are dropped.
            for (int i = 0; i < arr.length; i++) {
                for (int j = 0; j < arrQuestion.size(); j++) {
                    if (arr[i].equals(arrQuestion.get(j).getPicName())) {

                        arrTemp.add(arrQuestion.get(j));
                    }
                }
            }

            level = state.getLevel();
            points = state.getPoints();
            // Edited in place, so the list object that the constructor received now holds only the
            // restored questions.
            arrQuestion.clear();
            arrQuestion.addAll(arrTemp);

            isContinuePlaying = true;
        }

    }

    /**
     * Builds the whole view tree once. A RelativeLayout draws its children in the order they are
     * added, so views added later cover earlier ones; the full-screen menu is added last and
     * starts on top. Band heights: header h/10, picture h/3, upper answer row h*3/30, lower row
     * h*2/34, letter keyboard h*9/30.
     */
    private void initUI() {

        // These ids are the keys of the onClick switch and the anchors of the BELOW and RIGHT_OF
        // rules further down.
        this.setId(R.id.play_screen_id);

        LayoutParams lpUI = new LayoutParams(w, h);
        this.setLayoutParams(lpUI);
        this.setBackgroundColor(0xff000000);

        rlHeader = new RelativeLayout(context);
        rlHeader.setId(R.id.rl_header_id);
        int hRlHeader = h / 10;

        LayoutParams lpRlHeader = new LayoutParams(w, hRlHeader);
        rlHeader.setLayoutParams(lpRlHeader);
        this.addView(rlHeader);

        ivBg = new ImageView(context);

        LayoutParams lpIvBg = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added straight after the header and anchored below it, so the themed background sits
        // behind everything else in the play area.
        lpIvBg.addRule(RelativeLayout.BELOW, rlHeader.getId());

        ivBg.setLayoutParams(lpIvBg);
        this.addView(ivBg);

        ivMenu = new ImageView(context);
        ivMenu.setId(R.id.tv_menu_id);

        // The back button is a square half the header's height, centred vertically.
        LayoutParams lpivMenu = new LayoutParams(hRlHeader / 2, hRlHeader / 2);
        lpivMenu.topMargin = hRlHeader / 3 / 2;
        lpivMenu.leftMargin = hRlHeader / 3 / 2;
        lpivMenu.addRule(RelativeLayout.CENTER_VERTICAL);
        ivMenu.setLayoutParams(lpivMenu);
        rlHeader.addView(ivMenu);

        // Layout and colours are chosen by Global.packageName, with two builds supported. tvLevel
        // is created only inside these two branches.
        if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
            tvLevel = new TextView(context);

            LayoutParams lptvLevel = new LayoutParams(h / 10, h / 10 + w / 30);
            lptvLevel.leftMargin = w / 25;
            tvLevel.setTextSize(Utils.pixelsToSp(context, w / 12));
            tvLevel.setTextColor(Color.WHITE);
            tvLevel.setGravity(Gravity.CENTER);
            tvLevel.setText(level + "");
            tvLevel.setBackgroundResource(R.drawable.iv_level_1);
            lptvLevel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tvLevel.setLayoutParams(lptvLevel);
            this.addView(tvLevel);
        } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
            tvLevel = new TextView(context);
            tvLevel.setId(R.id.tv_level_id);
            // The level badge keeps a 280:166 aspect ratio. For h = 1920: 1920*3/10/4 = 144 px
            // high and 144*280/166 = 242 px wide, centred in the header.
            LayoutParams lptvLevel = new LayoutParams(h * 3 / 10 / 4 * 280 / 166, h * 3 / 10 / 4);
            tvLevel.setTextSize(Utils.pixelsToSp(context, w / 14));
            tvLevel.setTextColor(Color.rgb(113, 31, 7));
            tvLevel.setGravity(Gravity.CENTER);
            tvLevel.setText(level + "");
            tvLevel.setTypeface(Typeface.DEFAULT_BOLD);
            tvLevel.setBackgroundResource(R.drawable.iv_level_1);
            lptvLevel.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvLevel.setLayoutParams(lptvLevel);
            rlHeader.addView(tvLevel);
        }


        tvPoint = new TextView(context);
        tvPoint.setTypeface(Typeface.DEFAULT_BOLD);
        tvPoint.setId(R.id.tv_points);
        tvPoint.setText(points + "");
        tvPoint.setTextSize(Utils.pixelsToSp(context, w / 18));
        tvPoint.setGravity(Gravity.CENTER);
        tvPoint.setBackgroundResource(R.drawable.iv_points_3);

        // Sets the left padding to half the ruby icon's size so the number starts after the part
        // of the label the icon covers.
        tvPoint.setPadding(h / 18 / 2, 0, 0, 0);
        LayoutParams lptvPoint = new LayoutParams(LayoutParams.WRAP_CONTENT, h / 18);

        lptvPoint.addRule(CENTER_VERTICAL);
        lptvPoint.addRule(RIGHT_OF, tvLevel.getId());
        // The label starts h/18/2 further right than the icon, and the icon is added after it, so
        // the icon is drawn over the label's left edge.
        lptvPoint.leftMargin = w / 8 + h / 18 / 2;
        tvPoint.setTextColor(Color.rgb(255, 255, 50));
        tvPoint.setLayoutParams(lptvPoint);
        rlHeader.addView(tvPoint);

        ImageView ivCoin = new ImageView(context);
        ivCoin.setBackgroundResource(R.drawable.icon_ruby);
        LayoutParams lpIvCoin = new LayoutParams(h / 18, h / 18);

        lpIvCoin.addRule(CENTER_VERTICAL);
        lpIvCoin.addRule(RIGHT_OF, tvLevel.getId());
        lpIvCoin.leftMargin = w / 8;
        ivCoin.setLayoutParams(lpIvCoin);
        rlHeader.addView(ivCoin);

        // Padding inside the picture frame. For w = 1080 that is 27 px horizontally and 24 px
        // vertically.
        int paddingH = w / 40;
        int paddingV = w / 45;
        rlPicQuestion = new RelativeLayout(context);
        rlPicQuestion.setId(R.id.rl_pic_question_id);
        rlPicQuestion.setGravity(Gravity.CENTER);
        rlPicQuestion.setPadding(paddingH, paddingV, paddingH, paddingV);
        LayoutParams lprlPicQuestion = new LayoutParams(w, h / 3);
        lprlPicQuestion.addRule(BELOW, R.id.rl_header_id);
        rlPicQuestion.setLayoutParams(lprlPicQuestion);
        this.addView(rlPicQuestion);

        View ivBgQuest = new View(context);

        LayoutParams lpivBgQuest = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivBgQuest.setBackgroundResource(R.drawable.iv_bg_pic_quest);
        ivBgQuest.setLayoutParams(lpivBgQuest);
        rlPicQuestion.addView(ivBgQuest);

        ivPicQuestion = new ImageView(context);
        ivPicQuestion.setId(R.id.iv_pic_question_id);

        // The picture is stretched with FIT_XY to a fixed box slightly smaller than the frame and
        // centred in it.
        LayoutParams lpivPicQuestion = new LayoutParams(w - (w / 8), h / 3 - (w / 10));
        lpivPicQuestion.addRule(CENTER_IN_PARENT);
        ivPicQuestion.setScaleType(ImageView.ScaleType.FIT_XY);
        ivPicQuestion.setLayoutParams(lpivPicQuestion);
        rlPicQuestion.addView(ivPicQuestion);

        // The word-mode help panel sits over the right edge of the picture band. It is hidden in
        // letter mode.
        rlHelpSec = createRlHelpSec();
        this.addView(rlHelpSec);

        llAnswerRowAbove = new LinearLayout(context);
        llAnswerRowAbove.setId(R.id.ll_answer_row_above_id);
        // The upper row's height includes the top padding computed in the constructor, so its
        // cells sit at the bottom of the row.
        LayoutParams lpllAnswerRowAbove = new LayoutParams(w, h * 3 / 30);

        llAnswerRowAbove.setPadding(0, padTopllAnswerRowAbove, 0, 0);
        llAnswerRowAbove.setGravity(Gravity.CENTER_HORIZONTAL);

        lpllAnswerRowAbove.addRule(BELOW, R.id.rl_pic_question_id);
        llAnswerRowAbove.setLayoutParams(lpllAnswerRowAbove);
        this.addView(llAnswerRowAbove);

        llAnswerRowBelow = new LinearLayout(context);
        llAnswerRowBelow.setId(R.id.ll_answer_row_below_id);
        LayoutParams lpllAnswerRowBelow = new LayoutParams(w, h * 2 / 34);

        llAnswerRowBelow.setGravity(Gravity.CENTER_HORIZONTAL);

        lpllAnswerRowBelow.addRule(BELOW, R.id.ll_answer_row_above_id);
        llAnswerRowBelow.setLayoutParams(lpllAnswerRowBelow);
        this.addView(llAnswerRowBelow);

        // The clear button is a square as tall as one answer cell. createAnswerView moves it
        // vertically for each question.
        int hivDelete = h * 2 / 34;
        ivClear = new ImageView(context);
        ivClear.setId(R.id.iv_clear_id);
        ivClear.setSoundEffectsEnabled(false);

        lpivClear = new LayoutParams(hivDelete, hivDelete);

        lpivClear.addRule(ALIGN_PARENT_RIGHT);
        // The right margin is a small fixed fraction of the height. For h = 1920: 1920*262/24480 =
        // 20, halved to 10 px.
        lpivClear.rightMargin = (h * 262 / 24480) / 2;
        ivClear.setLayoutParams(lpivClear);
        this.addView(ivClear);

        if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
            RelativeLayout rlFullAns = new RelativeLayout(context);

            rlFullAns.setId(R.id.rl_full_ans);
            LayoutParams lprlFullAns = new LayoutParams(w, (h * 53 / 255 - h / 60) * 5 / 6);
            lprlFullAns.topMargin = h / 60 + (h * 53 / 255 - h / 60) * 1 / 6;
            lprlFullAns.addRule(BELOW, R.id.ll_answer_row_below_id);
            rlFullAns.setLayoutParams(lprlFullAns);
            this.addView(rlFullAns);

            tvFullAns = new TextView(context);
            tvFullAns.setTextColor(Color.parseColor("#ffffff"));
            tvFullAns.setTypeface(Typeface.DEFAULT_BOLD);
            tvFullAns.setTextSize(Utils.pixelsToSp(context, w / 14));
            tvFullAns.setGravity(Gravity.CENTER);

            tvFullAns.setBackgroundResource(R.drawable.tv_full_ans);
            LayoutParams lptvFullAns = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            tvFullAns.setLayoutParams(lptvFullAns);
            tvFullAns.setVisibility(View.INVISIBLE);
            rlFullAns.addView(tvFullAns);
        } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
            // The result panel is hidden (GONE) until showScreenResult reveals it under the
            // picture, in the band where the answer rows were.
            rlFullAns = new RelativeLayout(context);

            LayoutParams lpllFullAns = new LayoutParams(w - (w / 15), h / 3 - (w / 10));
            lpllFullAns.addRule(BELOW, R.id.rl_pic_question_id);
            rlFullAns.setLayoutParams(lpllFullAns);
            rlFullAns.setVisibility(View.GONE);
            this.addView(rlFullAns);

            ImageView ivRootTree = new ImageView(context);
            ivRootTree.setId(R.id.iv_root_tree);
            ivRootTree.setBackgroundResource(R.drawable.iv_root_tree);
            // The decorative image keeps a 110:128 aspect ratio, and the answer text fills the
            // space to its right.
            LayoutParams lpivRootTree = new LayoutParams(w / 12, (w / 12) * 128 / 110);
            lpivRootTree.addRule(RelativeLayout.CENTER_VERTICAL);
            ivRootTree.setLayoutParams(lpivRootTree);
            rlFullAns.addView(ivRootTree);

            tvFullAns = new TextView(context);
            tvFullAns.setTextColor(Color.rgb(113, 31, 7));
            tvFullAns.setTypeface(Typeface.DEFAULT_BOLD);
            tvFullAns.setTextSize(Utils.pixelsToSp(context, w / 14));
            tvFullAns.setGravity(Gravity.CENTER);
            tvFullAns.setPadding(paddingH, 0, paddingH, 0);
            tvFullAns.setBackgroundResource(R.drawable.tv_full_ans);
            LayoutParams lptvFullAns = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lptvFullAns.addRule(RelativeLayout.RIGHT_OF, ivRootTree.getId());
            tvFullAns.setLayoutParams(lptvFullAns);

            rlFullAns.addView(tvFullAns);
        }
        int w_ivHelp = h * 8 / 90;
        int h_ivHelp = w_ivHelp;

        rlNextQuest = new RelativeLayout(context);
        rlNextQuest.setId(R.id.rl_next_quest);

        // The next-question band sits at the bottom, in the same region as the keyboard. For h =
        // 1920: 576 - 1920*6/240 = 576 - 48 = 528 px.
        int h_rl_next = h * 9 / 30 - h * 6 / (6 * 40);
        LayoutParams lprlNextQuest = new LayoutParams(w, h_rl_next);
        lprlNextQuest.addRule(ALIGN_PARENT_BOTTOM);
        rlNextQuest.setLayoutParams(lprlNextQuest);
        this.addView(rlNextQuest);

        ivNextQuest = new ImageView(context);
        ivNextQuest.setId(R.id.iv_next_quest);
        ivNextQuest.setSoundEffectsEnabled(false);
        // Hidden until a question is answered; showScreenResult makes it visible.
        ivNextQuest.setVisibility(View.INVISIBLE);
        rlNextQuest.addView(ivNextQuest);

        // Holds the shared banner ad inside the next-question band. addBannerAd moves the ad view
        // here.
        rlBannerAd = new RelativeLayout(context);
        LayoutParams lpRlBannerAd = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRlBannerAd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpRlBannerAd.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlBannerAd.setLayoutParams(lpRlBannerAd);
        rlNextQuest.addView(rlBannerAd);

        //keyboard type 1
        rlBottom = new RelativeLayout(context);
        rlBottom.setId(R.id.rl_bottom_id);
        LayoutParams lprlBottom = new LayoutParams(w, h * 9 / 30);
        lprlBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlBottom.setGravity(Gravity.CENTER);
        rlBottom.setLayoutParams(lprlBottom);
        this.addView(rlBottom);
        createKeyboardType_1();

        // keyboard type 2
        int hRlHelp = h * 53 / 255 - h / 60;
        // This is the height of one word key, 96 px for h = 1920.
        int hRlSecBot = h / 20;
        rlSecondBottom = new RelativeLayout(context);
        rlSecondBottom.setGravity(Gravity.CENTER);
        // Keyboard panels are bottom-aligned and show only the one that matches the current mode.
        LayoutParams lprlSecondBottom = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
        lprlSecondBottom.addRule(ALIGN_PARENT_BOTTOM);
        rlSecondBottom.setLayoutParams(lprlSecondBottom);
        this.addView(rlSecondBottom);
        createKeyboardType_2(hRlSecBot);

        // For h = 1920 and h_ivHelp = 1920*8/90 = 170: 367/2 - 170/4 + 192 + 112 = 183 - 42 + 304
        // = 445 px. Only the word-mode clear button's top margin uses this, 445*13/50 = 115 px.
        int hRlSecAns = hRlHelp / 2 - h_ivHelp / 4 + h * 3 / 30 + h * 2 / 34;
        rlSecondAns = new RelativeLayout(context);
        rlSecondAns.setGravity(Gravity.CENTER);
        LayoutParams lprlSecondAns = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
        lprlSecondAns.addRule(BELOW, R.id.rl_pic_question_id);
        rlSecondAns.setLayoutParams(lprlSecondAns);
        this.addView(rlSecondAns);


        ivClearSec = new ImageView(context);
        ivClearSec.setId(R.id.iv_clear_sec_id);
        ivClearSec.setSoundEffectsEnabled(false);
        lpivClearSec = new LayoutParams(hivDelete, hivDelete);
        lpivClearSec.addRule(ALIGN_PARENT_RIGHT);
        lpivClearSec.addRule(RelativeLayout.BELOW, R.id.rl_pic_question_id);
        lpivClearSec.rightMargin = (h * 262 / 24480);
        lpivClearSec.topMargin = hRlSecAns * 13 / 50;
        ivClearSec.setLayoutParams(lpivClearSec);
        this.addView(ivClearSec);

        if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
            rlBottom.setBackgroundColor(Color.rgb(1, 195, 205));
            rlNextQuest.setBackgroundColor(Color.parseColor("#009999"));
            rlHeader.setBackgroundColor(Color.rgb(1, 195, 205));

            LayoutParams lpivNextQuest = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            ivNextQuest.setLayoutParams(lpivNextQuest);
        } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
            LayoutParams lpivNextQuest = new LayoutParams(w * 2 / 3, (w * 2) * 59 / 684);
            lpivNextQuest.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lpivNextQuest.topMargin = h * 6 / 240;
            ivNextQuest.setLayoutParams(lpivNextQuest);
        }

        // The menu is added last and fills the screen, so it shows over the game until
        // onBtnPlayPressed hides it. This screen is both its menu listener and its item-click
        // listener.
        menu = new MenuLayout(context, this, this);
        menu.setId(R.id.menu_id);
        LayoutParams lpMenu = new LayoutParams(w, h);
        menu.setLayoutParams(lpMenu);
        this.addView(menu);
    }

    /**
     * Builds the 3-column word keyboard, 18 keys in 6 rows. The grid is exactly three keys plus
     * two gaps wide, and six keys plus five gaps high, so no key is cut off or wraps. For w =
     * 1080, keys are 332 px wide and gaps are 20 px.
     */
    private void createKeyboardType_2(int hKeyboardType_2) {
        listKeyboard_2 = new ArrayList<Keyboard>();
        int wKeyboardType_2 = w * 4 / 13;

        kbType_2_Adapter = new KeyboardAdapterType_2(context, listKeyboard_2,
                wKeyboardType_2, hKeyboardType_2);
        kbType_2_Adapter.setOnKeyboardListener(this);

        GridView gvKeyboard_2 = new GridView(context);
        gvKeyboard_2.setGravity(Gravity.CENTER);
        gvKeyboard_2.setNumColumns(3);
        gvKeyboard_2.setHorizontalSpacing(w / 52);
        gvKeyboard_2.setVerticalSpacing(w / 52);
        gvKeyboard_2.setSelector(android.R.color.transparent);
        LayoutParams lpgvKeyboard_2 = new LayoutParams(wKeyboardType_2 * 3 + w * 2 / 52, hKeyboardType_2 * 6 + w * 5 / 52);
        lpgvKeyboard_2.addRule(CENTER_IN_PARENT);
        gvKeyboard_2.setLayoutParams(lpgvKeyboard_2);
        gvKeyboard_2.setAdapter(kbType_2_Adapter);
        rlSecondBottom.addView(gvKeyboard_2);
    }

    /**
     * Builds the 6-column letter keyboard, 18 cells in 3 rows: 16 letters and two function keys.
     * Keys are w/7 squares with gaps of w/7/7/2. For w = 1080: 154 px keys and 11 px gaps, in a
     * grid 925 + 55 = 980 px wide.
     */
    private void createKeyboardType_1() {
        listKeyboard_1 = new ArrayList<Keyboard>();

        kbType_1_Adapter = new KeyboardAdapterType_1(context, listKeyboard_1,
                w/7, w / 7);
        kbType_1_Adapter.setOnKeyboardListener(this);

        GridView gvKeyboard_1 = new GridView(context);
        gvKeyboard_1.setGravity(Gravity.CENTER);
        gvKeyboard_1.setNumColumns(6);
        gvKeyboard_1.setHorizontalSpacing(w/7 / 7 / 2);
        gvKeyboard_1.setVerticalSpacing(w / 7  / 7 / 2);
        gvKeyboard_1.setSelector(android.R.color.transparent);
        LayoutParams lpgvKeyboard_1 = new LayoutParams(w*6 / 7 + w*5 / 7 / 7 / 2,
                w*3 / 7 + w*2 / 7 / 7 / 2);
        lpgvKeyboard_1.addRule(CENTER_IN_PARENT);
        gvKeyboard_1.setLayoutParams(lpgvKeyboard_1);
        gvKeyboard_1.setAdapter(kbType_1_Adapter);
        rlBottom.addView(gvKeyboard_1);
    }

    /**
     * Counts spaces and adds one. "A B C" gives 5 - 3 = 2 spaces, so 3 words. Two spaces in a row
     * count as an extra word.
     */
    public int getNumWords(String secQuestion) {
        int numWords = 0;
        numWords = secQuestion.length() - secQuestion.replaceAll(" ", "").length();

        return numWords + 1;
    }

    /**
     * Creates up to nine word cells in three rows of three and gives the first one focus. Cell ids
     * run from 1, so id - 1 indexes arrWordAns. Only the rows that hold cells are added, and the
     * code that reads this area relies on that through its null row checks.
     */
    public void createSecondAnsView(int numWords) {

        int hRlBot = h * 6 / 30;
        int hRlHelp = h * 53 / 255 - h / 60;
        // This local height differs from the keyboard height of the same name in initUI. Cells are
        // 5/27 of it: for h = 1920, 384 + 183 = 567, giving 105 px cells.
        int hRlSecBot = hRlBot + hRlHelp / 2;
        TextView[] tvsec = new TextView[9];
        RelativeLayout rl1 = new RelativeLayout(context);
        rl1.setId(R.id.rl1_id);
        rl1.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams lprl1 = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
        rl1.setLayoutParams(lprl1);

        RelativeLayout rl2 = new RelativeLayout(context);
        rl2.setId(R.id.rl2_id);
        rl2.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams lprl2 = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
        lprl2.addRule(BELOW, rl1.getId());
        lprl2.topMargin = w / 52;
        rl2.setLayoutParams(lprl2);

        RelativeLayout rl3 = new RelativeLayout(context);
        rl3.setId(R.id.rl3_id);
        rl3.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams lprl3 = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
        lprl3.addRule(BELOW, rl2.getId());
        lprl3.topMargin = w / 52;
        rl3.setLayoutParams(lprl3);

        for (int i = 0; i < numWords; i++) {
            tvsec[i] = new TextView(context);
            tvsec[i].setId(i + 1);
            tvsec[i].setTextColor(Color.WHITE);
            tvsec[i].setBackgroundResource(curUIPack.getBg_ans_keyboard_type_2());
            tvsec[i].setSoundEffectsEnabled(false);
            tvsec[i].setGravity(Gravity.CENTER);
            tvsec[i].setTypeface(Typeface.DEFAULT_BOLD);
            tvsec[i].setTextSize(Utils.pixelsToSp(context, w / 20));
            LayoutParams lptvSec = new LayoutParams(w * 4 / 13 * 3 / 4, hRlSecBot * 5 / 27);

            // The first cell in each row (i = 0, 3, 6) has no RIGHT_OF rule. Every other cell is
            // placed right of the cell whose id is i, the one before it in the same row.
            if (i != 0 && i != 3 && i != 6) {
                lptvSec.addRule(RIGHT_OF, i);
                lptvSec.leftMargin = w / 52;
            }
            tvsec[i].setLayoutParams(lptvSec);
            if (i <= 2) {
                rl1.addView(tvsec[i]);
            }
            if (i >= 3 && i <= 5) {
                rl2.addView(tvsec[i]);
            }
            if (i >= 6 && i <= 8) {
                rl3.addView(tvsec[i]);
            }
        }
        // Rows are attached in order, so getChildAt(0..2) in the other word-mode methods returns
        // null for rows that are not there.
        if (numWords <= 3) {
            rlSecondAns.addView(rl1);
        } else if (numWords <= 6) {
            rlSecondAns.addView(rl1);
            rlSecondAns.addView(rl2);

        } else if (numWords <= 9) {
            rlSecondAns.addView(rl1);
            rlSecondAns.addView(rl2);
            rlSecondAns.addView(rl3);
        }
        tvSecFocus = (TextView) rl1.getChildAt(0);
        tvSecFocus.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_2__selected());
    }

    /**
     * Builds the right-hand panel with two square buttons: share and open-one-word. For h = 1920:
     * (640 - 2*24)/4 = 148 px icons in a box one icon wide and two icons plus padding tall,
     * centred vertically in the h/3 band.
     */
    private RelativeLayout createRlHelpSec() {
        int paddingV = h / 80;
        int hIvSecond = (h / 3 - paddingV * 2) / 4;
        int wIvSecond = hIvSecond;

        RelativeLayout rlHelpSec = new RelativeLayout(context);
        LayoutParams lprlHelpSec = new LayoutParams(LayoutParams.WRAP_CONTENT, h / 3);
        lprlHelpSec.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lprlHelpSec.addRule(RelativeLayout.BELOW, R.id.rl_header_id);
        rlHelpSec.setLayoutParams(lprlHelpSec);


        // 10 dp converted to pixels, so the spacing is the same physical size on every screen
        // density.
        int pading = Utils.convertDpToPixel(10, context);

        RelativeLayout rlContent = new RelativeLayout(context);
        rlContent.setBackgroundColor(Color.BLACK);
        rlContent.setPadding(pading, pading, pading / 2, pading);
        rlContent.setBackgroundResource(R.drawable.bg_help_sec);
        LayoutParams lpRlContent = new LayoutParams(wIvSecond + pading + pading / 2, hIvSecond * 2 + pading * 4);
        lpRlContent.addRule(RelativeLayout.CENTER_VERTICAL);
        rlContent.setLayoutParams(lpRlContent);
        rlHelpSec.addView(rlContent);

        ivSecondHelpFb = new ImageView(context);
        ivSecondHelpFb.setId(R.id.tv_share_fb_sec);
        LayoutParams lpivSecondHelpFb = new LayoutParams(wIvSecond, hIvSecond);
        ivSecondHelpFb.setLayoutParams(lpivSecondHelpFb);
        rlContent.addView(ivSecondHelpFb);

        ivSecondHelpOpenOne = new ImageView(context);
        ivSecondHelpOpenOne.setId(R.id.tv_help_open_sec);
        LayoutParams lpivSecondHelpOpenOne = new LayoutParams(wIvSecond, hIvSecond);
        lpivSecondHelpOpenOne.addRule(BELOW, ivSecondHelpFb.getId());
        lpivSecondHelpOpenOne.topMargin = pading * 2;
        ivSecondHelpOpenOne.setLayoutParams(lpivSecondHelpOpenOne);
        rlContent.addView(ivSecondHelpOpenOne);
        return rlHelpSec;
    }

    /**
     * Creates one letter cell per letter. Up to 8 letters fill the upper row; 9 to 16 letters give
     * 8 above and the rest below. Ids run from 1 across both rows, so id - 1 indexes question. For
     * example, "CHUOTQUANG" (10 letters) gives 8 cells above with ids 1-8 and 2 below with ids
     * 9-10.
     */
    public void createAnswerView() {
        int leng = question.replaceAll(" ", "").length();
        int rhv = w / 100;
        if (leng <= 8) {
            TextView[] tvAbove = new TextView[leng];
            for (int i = 0; i < leng; i++) {
                tvAbove[i] = new TextView(context);
                tvAbove[i].setId(i + 1);
                tvAbove[i].setSoundEffectsEnabled(false);
                tvAbove[i].setTypeface(Typeface.DEFAULT_BOLD);
                tvAbove[i].setTextSize(Utils.pixelsToSp(context, w / 16));
                tvAbove[i].setGravity(Gravity.CENTER);

                // Every cell is w/10 wide with a w/100 gap after it. Eight cells plus seven gaps
                // fit within the screen width.
                LinearLayout.LayoutParams lptv = new LinearLayout.LayoutParams(w / 10, h * 2 / 34);

                if (i != 7) {
                    lptv.rightMargin = rhv;
                }
                tvAbove[i].setLayoutParams(lptv);
                llAnswerRowAbove.addView(tvAbove[i]);

                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    tvAbove[i].setTextColor(Color.rgb(255, 74, 84));
                    tvAbove[i].setBackgroundColor(Color.rgb(254, 212, 10));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    tvAbove[i].setTextColor(Color.WHITE);
                    tvAbove[i].setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1());

                }
            }
        } else if (leng > 8 && leng <= 16) {
            TextView[] tvAbove = new TextView[8];
            for (int i = 0; i < 8; i++) {
                tvAbove[i] = new TextView(context);
                tvAbove[i].setId(i + 1);
                tvAbove[i].setSoundEffectsEnabled(false);
                tvAbove[i].setTypeface(Typeface.DEFAULT_BOLD);
                tvAbove[i].setTextSize(Utils.pixelsToSp(context, w / 16));
                tvAbove[i].setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams lptv = new LinearLayout.LayoutParams(w / 10, h * 2 / 34);

                if (i != 7) {
                    lptv.rightMargin = rhv;
                }
                tvAbove[i].setLayoutParams(lptv);
                llAnswerRowAbove.addView(tvAbove[i]);

                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    tvAbove[i].setTextColor(Color.rgb(255, 74, 84));
                    tvAbove[i].setBackgroundColor(Color.rgb(254, 212, 10));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    tvAbove[i].setTextColor(Color.WHITE);
                    tvAbove[i].setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1());
                }
            }

            TextView[] tvBelow = new TextView[leng - 8];
            for (int i = 0; i < leng - 8; i++) {
                tvBelow[i] = new TextView(context);
                tvBelow[i].setId(i + 9);
                tvBelow[i].setSoundEffectsEnabled(false);
                tvBelow[i].setTypeface(Typeface.DEFAULT_BOLD);
                tvBelow[i].setTextSize(Utils.pixelsToSp(context, w / 16));
                tvBelow[i].setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams lptv = new LinearLayout.LayoutParams(w / 10, h * 2 / 34);

                if (i != leng - 9) {
                    lptv.rightMargin = rhv;
                }
                tvBelow[i].setLayoutParams(lptv);
                llAnswerRowBelow.addView(tvBelow[i]);
                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    tvBelow[i].setTextColor(Color.rgb(255, 74, 84));
                    tvBelow[i].setBackgroundColor(Color.rgb(254, 212, 10));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    tvBelow[i].setTextColor(Color.WHITE);
                    tvBelow[i].setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1());
                }
            }
        }
        int[] rules = lpivClear.getRules();
        for (int i : rules) {
            if (i == 3)
                lpivClear.addRule(BELOW, 0);
        }
        // Fewer than 8 letters leaves room at the end of the upper row, so the clear button lines
        // up with it by using the same top offset. From 8 letters up, the button moves down beside
        // the lower row.
        if (leng < 8) {
            lpivClear.addRule(BELOW, R.id.rl_pic_question_id);
            lpivClear.topMargin = padTopllAnswerRowAbove;
        } else {
            lpivClear.addRule(BELOW, R.id.ll_answer_row_above_id);
            lpivClear.topMargin = 0;
        }
        // Old cells were removed in showPlayScreenType, so click listeners are attached again for
        // each question.
        setEventListenerForAnsView();
    }

    /**
     * Fills the word keyboard with the answer's words, tops it up to 18 with random words, and
     * shuffles. Ids are given before the shuffle, so ids no longer match list positions; cells
     * therefore store the list position as their tag. A filler word can repeat an answer word.
     */
    public void randomWordPosition(String secQuestion) {
        if (listKeyboard_2 == null)
            listKeyboard_2 = new ArrayList<Keyboard>();
        else
            listKeyboard_2.clear();

        String[] arrAnsWords = secQuestion.split(" ");
        for (int i = 0; i < arrAnsWords.length; i++) {
            listKeyboard_2.add(new Keyboard(i, arrAnsWords[i],
                    DataManager.KEYBOARD_TYPE.TYPE_2, true));
        }

        for (int i = arrAnsWords.length; i < 18; i++) {


            listKeyboard_2.add(new Keyboard(i, generateRandomWord(),
                    DataManager.KEYBOARD_TYPE.TYPE_2, true));
        }
        Collections.shuffle(listKeyboard_2);

        kbType_2_Adapter.notifyDataSetChanged();
    }

    /**
     * Fills the letter keyboard with the answer's letters and random fillers up to 16, shuffles,
     * then inserts the two function keys. Filler letters can repeat answer letters, so the answer
     * can be typed with more than one set of keys.
     */
    public void randomLetterPosition() {
        if (listKeyboard_1 == null)
            listKeyboard_1 = new ArrayList<Keyboard>();
        else
            listKeyboard_1.clear();
        for (int i = 0; i < question.length(); i++) {
            listKeyboard_1.add(new Keyboard(i, question.charAt(i) + "",
                    DataManager.KEYBOARD_TYPE.TYPE_1, true));
        }

        for (int i = 0; i < 16 - question.length(); i++) {
            listKeyboard_1.add(new Keyboard(question.length() + i,
                    generateRandomLetter(), DataManager.KEYBOARD_TYPE.TYPE_1, true));
        }
        Collections.shuffle(listKeyboard_1);
        // ids skip slots 5 and 11, which hold the function keys
        for (int i = 0; i < 16; i++) {
            Keyboard obj = listKeyboard_1.get(i);
            if (i >= 5 && i <= 9) {
                obj.setId(i + 1);
            } else if (i >= 10) {
                obj.setId(i + 2);
            } else {
                obj.setId(i);
            }
            listKeyboard_1.set(i, obj);
        }
        listKeyboard_1.add(5, new Keyboard(5, null,
                DataManager.KEYBOARD_TYPE.FUNCTION_KEY, true));
        listKeyboard_1.add(11, new Keyboard(11, null,
                DataManager.KEYBOARD_TYPE.FUNCTION_KEY, true));

        kbType_1_Adapter.notifyDataSetChanged();
    }

    /**
     * Picks one word at random from the space-separated Constants.WORDS_COLLECTION. It splits the
     * text and creates a new Random on every call.
     */
    public String generateRandomWord() {
        String[] arr;
        Random generator = new Random();
        arr = Constants.WORDS_COLLECTION.split(" ");
        return arr[generator.nextInt(arr.length)];
    }

    /**
     * Picks a random letter from a fixed 22-letter alphabet that leaves out F, J, W and Z.
     */
    public String generateRandomLetter() {
        String string = "ABCDEGHIKLMNOPQRSTUVXY";
        Random generator = new Random();
        String c = string.charAt(generator.nextInt(string.length())) + "";
        return c;
    }

    /**
     * Wires the word-mode help panel. The share button shows its pressed image and stays disabled
     * until enableBtnFacebook restores it, and it does nothing while a packet check is running.
     * The open button goes through the same cost check as the letter help.
     */
    private void setEventListenerHelpSec() {
        ivSecondHelpOpenOne.setBackgroundResource(R.drawable.iv_sec_help_open_selector);
        ivSecondHelpFb.setBackgroundResource(R.drawable.iv_sec_help_fb_selector);

        ivSecondHelpFb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.checkInternetConnection(context)) {
                    Toast.makeText(context, "Hãy kiểm tra kết nối mạng",
                            Toast.LENGTH_LONG).show();
                } else {
                    if (!Global.checkingNewData) {

                        ivSecondHelpFb.setBackgroundResource(R.drawable.iv_help_fb_press);
                        ivSecondHelpFb.setEnabled(false);


                        Utils.takeScreenShotAndShare(
                                (MainActivity) context, w, h);


                    }
                }
            }
        });

        ivSecondHelpOpenOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHelpOpenOne();
            }
        });
    }

    /**
     * Restores both share paths once sharing has finished: the word-mode panel button and the
     * letter keyboard's function key at index 5. The size check covers the case where no letter
     * question has built that list yet.
     */
    public void enableBtnFacebook() {
        ivSecondHelpFb.setBackgroundResource(R.drawable.iv_sec_help_fb_selector);
        ivSecondHelpFb.setEnabled(true);

        if (listKeyboard_1.size() > 0) {
            listKeyboard_1.get(5).setSharing(false);

            kbType_1_Adapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns the first enabled word cell in reading order, or null. Cells opened by help are
     * disabled, so this finds the first cell the player still controls, whether it is filled or
     * empty.
     */
    private TextView findPositionToHepOpenSec() {
        RelativeLayout rl1 = (RelativeLayout) rlSecondAns.getChildAt(0);
        RelativeLayout rl2 = (RelativeLayout) rlSecondAns.getChildAt(1);
        RelativeLayout rl3 = (RelativeLayout) rlSecondAns.getChildAt(2);
        TextView tv;
        if (rl1 != null)
            for (int i = 0; i < rl1.getChildCount(); i++) {
                tv = (TextView) rl1.getChildAt(i);
                if (tv.isEnabled())
                    return tv;
            }
        if (rl2 != null)
            for (int i = 0; i < rl2.getChildCount(); i++) {
                tv = (TextView) rl2.getChildAt(i);
                if (tv.isEnabled())
                    return tv;
            }
        if (rl3 != null)
            for (int i = 0; i < rl3.getChildCount(); i++) {
                tv = (TextView) rl3.getChildAt(i);
                if (tv.isEnabled())
                    return tv;
            }
        return null;
    }

    /**
     * Takes a key for a word that help has just revealed. First it looks for an unused key with
     * that word and marks it inactive and helped. If there is none, it looks for another
     * player-filled cell showing the word, empties it and marks that cell's key as helped, so the
     * word is never available twice. The revealed cell is already disabled, so the isEnabled test
     * skips it.
     */
    public void findKeyboarToHelpOpenSec(String word) {

        for (int i = 0; i < listKeyboard_2.size(); i++) {
            Keyboard keyboard = listKeyboard_2.get(i);
            if (keyboard.getText() != null && keyboard.isActive()) {
                if (keyboard.getText().equals(word)) {
                    keyboard.setActive(false);

                    keyboard.setHelped(true);
                    listKeyboard_2.set(i, keyboard);
                    return;
                }
            }
        }

        RelativeLayout rl1 = (RelativeLayout) rlSecondAns.getChildAt(0);
        RelativeLayout rl2 = (RelativeLayout) rlSecondAns.getChildAt(1);
        RelativeLayout rl3 = (RelativeLayout) rlSecondAns.getChildAt(2);
        if (rl1 != null)
            for (int i = 0; i < rl1.getChildCount(); i++) {
                TextView tv = (TextView) rl1.getChildAt(i);
                if (tv.getText().toString().equals(word) && tv.isEnabled()) {
                    tv.setText("");
                    int position = (Integer) tv.getTag();
                    listKeyboard_2.get(position).setHelped(true);
                    tv.setTag(null);
                    return;
                }
            }

        if (rl2 != null)
            for (int i = 0; i < rl2.getChildCount(); i++) {
                TextView tv = (TextView) rl2.getChildAt(i);
                if (tv.getText().toString().equals(word) && tv.isEnabled()) {
                    tv.setText("");
                    int position = (Integer) tv.getTag();
                    listKeyboard_2.get(position).setHelped(true);
                    tv.setTag(null);
                    return;
                }
            }
        if (rl3 != null)
            for (int i = 0; i < rl3.getChildCount(); i++) {
                TextView tv = (TextView) rl3.getChildAt(i);
                if (tv.getText().toString().equals(word) && tv.isEnabled()) {
                    tv.setText("");
                    int position = (Integer) tv.getTag();
                    listKeyboard_2.get(position).setHelped(true);
                    tv.setTag(null);
                    return;
                }
            }
    }

    /**
     * Runs when letter help is confirmed. With a focused cell, the correct letter goes there.
     * Without one (all cells filled), the first enabled cell is corrected instead: if it already
     * has the right letter its key is just marked helped, otherwise the key it held goes back to
     * the keyboard. The opened cell is disabled so that clearing and tapping leave it alone, and
     * HELP_OPEN_ONE_LETTER points are charged.
     */
    public void onClickOkOpen() {


        if (posFocus != null) {
            TextView tv = posFocus.getTvFocus();

            if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                tv.setTextColor(Color.parseColor("#1A87D5"));
                tv.setBackgroundColor(Color.rgb(254, 212, 10));
            } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                tv.setTextColor(Color.rgb(28, 255, 156));
                tv.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1());
            }

            // Cell ids start at 1, so cell 3 shows question.charAt(2).
            String letter = "" + question.charAt(tv.getId() - 1);
            tv.setEnabled(false);
            Log.i("", "lan open id: " + tv.getId());
            if (tv.getTag() != null) {
                Log.i("", "lan open tag: " + tv.getTag());

            }
            // Removes a matching key before the letter is shown, so the same letter cannot be
            // typed a second time.
            hideKeyboardWhenHelp(letter);
            tv.setText(letter);

            kbType_1_Adapter.notifyDataSetChanged();
            posFocus = findFocusPosition();

            // When help fills the last empty cell with a correct grid, this path shows the result,
            // charges and returns early, skipping the charge below. A wrong grid falls through to
            // the charge and check at the end.
            if (posFocus == null) {
                if (checkAns()) {
                    showScreenResult(fullAnswer);
                    points -= Constants.HELP_OPEN_ONE_LETTER;
                    tvPoint.setText("" + points);
                    popup.dismiss();
                    return;
                }
            } else {
                posFocus.getTvFocus().setBackgroundResource(
                        curUIPack.getBg_ans_keyboard_type_1_selected());
                Log.i("", "lan new posFocus id: " + posFocus.getTvFocus().getId());
            }

        } else {
            TextView tv = findPositionToHepOpen();
            if (tv != null) {

                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    tv.setTextColor(Color.parseColor("#1A87D5"));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    tv.setTextColor(Color.rgb(28, 255, 156));
                }
                String letter = "" + question.charAt(tv.getId() - 1);
                tv.setEnabled(false);
                // If the player had already typed the right letter here, the key stays used and is
                // only marked helped, so clearing will not bring it back.
                if (tv.getText().toString().equals(letter)) {
                    listKeyboard_1.get((Integer) tv.getTag()).setHelped(true);
                    tv.setTag(null);
                } else {
                    hideKeyboardWhenHelp(letter);
                    tv.setText(letter);
                    // Otherwise the player's key is returned to the keyboard before the tag that
                    // pointed to it is cleared.
                    listKeyboard_1.get((Integer) tv.getTag()).setActive(true);
                    tv.setTag(null);
                    kbType_1_Adapter.notifyDataSetChanged();
                }

                posFocus = findFocusPosition();
                if (posFocus != null) {
                    posFocus.getTvFocus().setBackgroundResource(
                            curUIPack.getBg_ans_keyboard_type_1_selected());
                }
            }
        }
        Global.PlaySound(R.raw.help_open, context);

        // Charged once per help. For example, 100 points minus a cost of C leaves 100 - C.
        points -= Constants.HELP_OPEN_ONE_LETTER;
        tvPoint.setText(points + "");

        popup.dismiss();

        if (checkAns()) {
            showScreenResult(fullAnswer);
        }
    }

    /**
     * Runs when word help is confirmed. It mirrors onClickOkOpen: the focused cell, or else the
     * first enabled cell, gets arrWordAns[id - 1], is disabled and has its key consumed. A full
     * grid that is still wrong shows the wrong-answer toast once. The early return shows
     * fullAnswer on the result panel, while the check at the end shows question.
     */
    public void onClickOkOpenSec() {

         if (tvSecFocus != null) {
            tvSecFocus.setText(arrWordAns[tvSecFocus.getId() - 1]);
            tvSecFocus.setTextColor(Color.rgb(37, 204, 214));
            setAnswerKeyboardBg(tvSecFocus, false);
            tvSecFocus.setEnabled(false);
            findKeyboarToHelpOpenSec(arrWordAns[tvSecFocus.getId() - 1]);
            kbType_2_Adapter.notifyDataSetChanged();
            tvSecFocus = findSecFocusPos();
            if (tvSecFocus == null) {
                if (checkSecAns()) {
                    showScreenResult(fullAnswer);
                    points -= Constants.HELP_OPEN_ONE_LETTER;
                    tvPoint.setText(points + "");
                    popup.dismiss();
                    return;
                } else {
                    if (!showToastIncorrect) {
                        Global.PlaySound(R.raw.sai, context);
                        toast = Toast.makeText(context, "Bạn trả lời sai rồi!",

                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        showToastIncorrect = true;
                    }
                }
            } else
                setAnswerKeyboardBg(tvSecFocus, true);
        } else {
            TextView tv = findPositionToHepOpenSec();
            if (tv != null) {
                tv.setTextColor(Color.rgb(37, 204, 214));
                tv.setText(arrWordAns[tv.getId() - 1]);
                tv.setEnabled(false);
                // This branch runs when no cell has focus, which follows filling the last empty
                // cell, so the chosen cell carries the position of the key the player used. That
                // key goes back to the keyboard.
                int position = (Integer) tv.getTag();
                listKeyboard_2.get(position).setActive(true);
                findKeyboarToHelpOpenSec(arrWordAns[tv.getId() - 1]);
                kbType_2_Adapter.notifyDataSetChanged();
                tv.setTag(null);

                tvSecFocus = findSecFocusPos();
                if (tvSecFocus != null)
                    setAnswerKeyboardBg(tvSecFocus, true);
            }
        }
         Global.PlaySound(R.raw.help_open, context);
        points -= Constants.HELP_OPEN_ONE_LETTER;
        tvPoint.setText(points + "");
        popup.dismiss();
        if (checkSecAns())
            showScreenResult(question);
    }

    /**
     * Opens the confirmation popup for word help when the player can pay. Otherwise it offers ways
     * to earn points. The OK tag "Open Second" sends the confirmation to onClickOkOpenSec.
     */
    public void onClickHelpOpenOne() {
        if (points >= Constants.HELP_OPEN_ONE_LETTER) {
            Global.PlaySound(R.raw.almost, context);

                popupView.getTvAlert().setText(context.getString(R.string.text_suggest));
                popupView.getTvCancel().setVisibility(View.VISIBLE);
                popupView.getTvOk().setVisibility(View.VISIBLE);
                popupView.getTvOkAds().setVisibility(View.INVISIBLE);
                popupView.getTvOk().setTag("Open Second");
                popup.showAtLocation(this, Gravity.CENTER, 0, 0);
        } else {
            whenNotEnoughKim();
        }
    }

    /**
     * Gives every word cell the same handler. Rows that were never added are null and are skipped.
     */
    private void setEventListenerSecAns() {
        RelativeLayout rl1 = (RelativeLayout) rlSecondAns.getChildAt(0);
        RelativeLayout rl2 = (RelativeLayout) rlSecondAns.getChildAt(1);
        RelativeLayout rl3 = (RelativeLayout) rlSecondAns.getChildAt(2);

        if (rl1 != null)
            for (int i = 0; i < rl1.getChildCount(); i++) {
                TextView tv = (TextView) rl1.getChildAt(i);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleEventSecAns(v);
                    }
                });
            }
        if (rl2 != null)
            for (int i = 0; i < rl2.getChildCount(); i++) {
                TextView tv = (TextView) rl2.getChildAt(i);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleEventSecAns(v);
                    }
                });
            }
        if (rl3 != null)
            for (int i = 0; i < rl3.getChildCount(); i++) {
                TextView tv = (TextView) rl3.getChildAt(i);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleEventSecAns(v);
                    }
                });
            }
    }

    /**
     * Tapping an empty cell moves the focus to it. Tapping a filled cell returns its key to the
     * keyboard by the list position in its tag, empties it, focuses it and re-allows the
     * wrong-answer toast.
     */
    private void handleEventSecAns(View v) {
        TextView tv = (TextView) v;
        if (tv.getText().toString().equals("")) {
            if (tvSecFocus != null) {
                setAnswerKeyboardBg(tvSecFocus, false);

            }
            tvSecFocus = tv;

            setAnswerKeyboardBg(tvSecFocus, true);

        } else {
            if (!tv.getText().toString().equals("")) {
                if (tvSecFocus != null) {
                    setAnswerKeyboardBg(tvSecFocus, false);

                }
                int position = (Integer) tv.getTag();
                listKeyboard_2.get(position).setActive(true);
                kbType_2_Adapter.notifyDataSetChanged();
                tv.setTag(null);
                tv.setText("");
                setAnswerKeyboardBg(tv, true);

                tvSecFocus = tv;
                showToastIncorrect = false;
            }

        }
        if (tv.isEnabled()) {
            Global.PlaySound(R.raw.keyboard, context);
        }
    }

    /**
     * The screen itself listens too: a tap on empty background toggles the help panel.
     * showPlayScreenType turns this off in letter mode by disabling the view.
     */
    private void setEventListener() {
        ivMenu.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivClearSec.setOnClickListener(this);

        ivNextQuest.setOnClickListener(this);
        this.setOnClickListener(this);
        ivMenu.setBackgroundResource(R.drawable.iv_back_selector);
        ivClear.setBackgroundResource(R.drawable.iv_clear_selector);
        ivClearSec.setBackgroundResource(R.drawable.iv_clear_selector);
        ivNextQuest.setBackgroundResource(R.drawable.iv_next_quest_selector);
    }

    /**
     * Upper-row and lower-row cells get separate handlers. The handlers differ only in the row
     * label stored in PositionFocus.
     */
    private void setEventListenerForAnsView() {
        for (int i = 0; i < llAnswerRowAbove.getChildCount(); i++) {
            TextView tvTempAbove = (TextView) llAnswerRowAbove.getChildAt(i);
            tvTempAbove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleEventForAnsAbove(v);
                }
            });
        }
        for (int i = 0; i < llAnswerRowBelow.getChildCount(); i++) {
            TextView tvTempBelow = (TextView) llAnswerRowBelow.getChildAt(i);
            tvTempBelow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleEventForAnsBelow(v);
                }
            });
        }
    }

    /**
     * Works like handleEventForAnsBelow for the upper row. An empty cell takes the focus; a filled
     * cell gives its key back (the tag is that key's list position), is emptied and takes the
     * focus. The old focus goes back to the unselected look, which differs by build.
     */
    private void handleEventForAnsAbove(View v) {
        TextView tv = (TextView) v;
        if (tv.getText().toString().equals("")) {
            if (posFocus != null) {
                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    posFocus.getTvFocus().setBackgroundColor(
                            Color.rgb(254, 212, 10));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    posFocus.getTvFocus().setBackgroundResource(
                            curUIPack.getBg_ans_keyboard_type_1());
                }
            }
            posFocus = new PositionFocus("Above", tv);
            tv.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1_selected());
        } else {

            if (!tv.getText().toString().equals("")) {
                if (posFocus != null) {
                    if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                        posFocus.getTvFocus().setBackgroundColor(
                                Color.rgb(254, 212, 10));
                    } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                        posFocus.getTvFocus().setBackgroundResource(
                                curUIPack.getBg_ans_keyboard_type_1());
                    }
                }
                int id = (Integer) tv.getTag();
                listKeyboard_1.get(id).setActive(true);
                tv.setTag(null);
                tv.setText("");
                tv.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1_selected());
                posFocus = new PositionFocus("Above", tv);
                showToastIncorrect = false;
                kbType_1_Adapter.notifyDataSetChanged();
            }
        }

        if (tv.isEnabled()) {
            Global.PlaySound(R.raw.keyboard, context);

        }
    }

    /**
     * Works like the upper-row handler for cells in the lower row. The previous focus is restored
     * to the build's normal look before the new one is selected.
     */
    private void handleEventForAnsBelow(View v) {
        TextView tv = (TextView) v;
        if (tv.getText().toString().equals("")) {
            if (posFocus != null) {
                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    posFocus.getTvFocus().setBackgroundColor(
                            Color.rgb(254, 212, 10));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    posFocus.getTvFocus().setBackgroundResource(
                            curUIPack.getBg_ans_keyboard_type_1());
                }
            }
            posFocus = new PositionFocus("Below", tv);
            tv.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1_selected());
        } else {
            if (!tv.getText().toString().equals("")) {
                if (posFocus != null) {
                    if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                        posFocus.getTvFocus().setBackgroundColor(
                                Color.rgb(254, 212, 10));
                    } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                        posFocus.getTvFocus().setBackgroundResource(
                                curUIPack.getBg_ans_keyboard_type_1());
                    }
                }
                int id = (Integer) tv.getTag();
                listKeyboard_1.get(id).setActive(true);
                tv.setTag(null);
                tv.setText("");
                tv.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1_selected());
                posFocus = new PositionFocus("Below", tv);
                showToastIncorrect = false;
                kbType_1_Adapter.notifyDataSetChanged();
            }
        }

        if (tv.isEnabled()) {
            Global.PlaySound(R.raw.keyboard, context);
        }
    }

    /**
     * Joins the cell texts with single spaces, drops the trailing space and compares the result
     * exactly with question. For example, cells "A" and "B" give "A B ", then "A B". An empty cell
     * leaves a double space, so a partial grid never matches.
     */
    private boolean checkSecAns() {
        boolean bool = false;
        String ans = "";
        RelativeLayout rl1 = (RelativeLayout) rlSecondAns.getChildAt(0);
        RelativeLayout rl2 = (RelativeLayout) rlSecondAns.getChildAt(1);
        RelativeLayout rl3 = (RelativeLayout) rlSecondAns.getChildAt(2);
        for (int i = 0; i < rl1.getChildCount(); i++) {
            TextView tv = (TextView) rl1.getChildAt(i);
            ans += tv.getText().toString() + " ";
        }
        if (rl2 != null)
            for (int i = 0; i < rl2.getChildCount(); i++) {
                TextView tv = (TextView) rl2.getChildAt(i);
                ans += tv.getText().toString() + " ";
            }
        if (rl3 != null)
            for (int i = 0; i < rl3.getChildCount(); i++) {
                TextView tv = (TextView) rl3.getChildAt(i);
                ans += tv.getText().toString() + " ";
            }
        ans = ans.substring(0, ans.length() - 1);
        if (ans.equals(question))
            bool = true;

        return bool;
    }

    /**
     * Joins the letters of both rows with no separator. Empty cells add nothing, so "CHUO" does
     * not equal "CHUOT" until every cell is filled.
     */
    public boolean checkAns() {
        boolean bool = false;
        String ans = "";
        for (int i = 0; i < llAnswerRowAbove.getChildCount(); i++) {
            TextView tv = (TextView) llAnswerRowAbove.getChildAt(i);
            ans += tv.getText().toString();

        }
        for (int i = 0; i < llAnswerRowBelow.getChildCount(); i++) {
            TextView tv = (TextView) llAnswerRowBelow.getChildAt(i);
            ans += tv.getText().toString();
        }
        if (ans.equals(question))
            bool = true;

        return bool;
    }

    /**
     * First empty word cell in reading order, or null when all are filled. Callers use null to
     * mean "check the answer now".
     */
    private TextView findSecFocusPos() {
        RelativeLayout rl1 = (RelativeLayout) rlSecondAns.getChildAt(0);
        RelativeLayout rl2 = (RelativeLayout) rlSecondAns.getChildAt(1);
        RelativeLayout rl3 = (RelativeLayout) rlSecondAns.getChildAt(2);
        for (int i = 0; i < rl1.getChildCount(); i++) {
            TextView tv = (TextView) rl1.getChildAt(i);
            if (tv.getText().toString().equals(""))
                return tv;

        }
        if (rl2 != null)
            for (int i = 0; i < rl2.getChildCount(); i++) {
                TextView tv = (TextView) rl2.getChildAt(i);
                if (tv.getText().toString().equals(""))
                    return tv;
            }
        if (rl3 != null)
            for (int i = 0; i < rl3.getChildCount(); i++) {
                TextView tv = (TextView) rl3.getChildAt(i);
                if (tv.getText().toString().equals(""))
                    return tv;
            }
        return null;
    }

    /**
     * First empty letter cell, with the upper row searched before the lower one, or null when the
     * grid is full.
     */
    public PositionFocus findFocusPosition() {
        for (int i = 0; i < llAnswerRowAbove.getChildCount(); i++) {
            TextView temp = (TextView) llAnswerRowAbove.getChildAt(i);
            if (temp.getText().toString().equals("")) {
                PositionFocus obj = new PositionFocus("Above", temp);
                return obj;
            }
        }
        for (int i = 0; i < llAnswerRowBelow.getChildCount(); i++) {
            TextView temp = (TextView) llAnswerRowBelow.getChildAt(i);

            if (temp.getText().toString().equals("")) {
                PositionFocus obj = new PositionFocus("Below", temp);
                return obj;
            }
        }
        return null;
    }

    /**
     * Empties every word cell the player filled and returns its key. Cells opened by help are
     * disabled and stay filled. The focus then moves to the first empty cell.
     */
    private void onClickClearSec() {
        showToastIncorrect = false;
        Global.PlaySound(R.raw.delete_all, context);

        RelativeLayout rl1 = (RelativeLayout) rlSecondAns.getChildAt(0);
        RelativeLayout rl2 = (RelativeLayout) rlSecondAns.getChildAt(1);
        RelativeLayout rl3 = (RelativeLayout) rlSecondAns.getChildAt(2);
        for (int i = 0; i < rl1.getChildCount(); i++) {
            TextView tv = (TextView) rl1.getChildAt(i);
            if (tv.isEnabled() && tv.getTag() != null) {
                int position = (Integer) tv.getTag();
                listKeyboard_2.get(position).setActive(true);
                tv.setTag(null);
                tv.setText("");
            }
        }
        if (rl2 != null)
            for (int i = 0; i < rl2.getChildCount(); i++) {
                TextView tv = (TextView) rl2.getChildAt(i);
                if (tv.isEnabled() && tv.getTag() != null) {
                    int position = (Integer) tv.getTag();
                    listKeyboard_2.get(position).setActive(true);
                    tv.setTag(null);
                    tv.setText("");
                }
            }
        if (rl3 != null)
            for (int i = 0; i < rl3.getChildCount(); i++) {
                TextView tv = (TextView) rl3.getChildAt(i);
                if (tv.isEnabled() && tv.getTag() != null) {
                    int position = (Integer) tv.getTag();
                    listKeyboard_2.get(position).setActive(true);
                    tv.setTag(null);
                    tv.setText("");
                }
            }

        if (tvSecFocus != null)
            setAnswerKeyboardBg(tvSecFocus, false);

        tvSecFocus = findSecFocusPos();
        if (tvSecFocus != null)
            setAnswerKeyboardBg(tvSecFocus, true);
        kbType_2_Adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches the screen's own clicks by view id. Help-popup and keyboard clicks arrive through
     * the interface callbacks instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_screen_id:
                setSecondHelpVisibility();
                break;
            case R.id.tv_menu_id:
                ((MainActivity) context).onBackPressed();
                Utils.getHashKey(context);
                break;
            case R.id.iv_next_quest:
                onClickNextQuest();
                break;
            case R.id.iv_clear_id:
                onClickClear();
                break;
            case R.id.iv_clear_sec_id:
                onClickClearSec();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles the word-mode help panel, sliding it in or out from the right.
     */
    private void setSecondHelpVisibility() {
        if (rlHelpSec.getVisibility() == View.VISIBLE) {
            rlHelpSec.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
            rlHelpSec.setVisibility(View.GONE);
        } else {
            rlHelpSec.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
            rlHelpSec.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the visible controls to the chosen mode and rebuilds its answer cells and keyboard.
     * Letter mode disables this view, so background taps do not toggle the help panel, and it sets
     * focus on the first cell. Word mode enables background taps and focuses the first empty word
     * cell. Both hide the next-question band.
     */
    private void showPlayScreenType(PLAY_TYPE type) {
        if (type == PLAY_TYPE.GUESS_LETTER) {
            llAnswerRowAbove.setVisibility(View.VISIBLE);
            llAnswerRowBelow.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            ivClear.setVisibility(View.VISIBLE);

            rlSecondAns.setVisibility(View.GONE);
            rlHelpSec.setVisibility(View.GONE);
            ivClearSec.setVisibility(View.GONE);
            rlSecondBottom.setVisibility(View.GONE);

            llAnswerRowAbove.removeAllViews();
            llAnswerRowBelow.removeAllViews();
            View view;
            // The result screen hides the keyboard's children, so they are shown and re-enabled
            // for the new question.
            for (int i = 0; i < rlBottom.getChildCount(); i++) {
                view = rlBottom.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                view.setEnabled(true);
            }
            this.setEnabled(false);
            createAnswerView();
            TextView tv = (TextView) llAnswerRowAbove.getChildAt(0);
            tv.setBackgroundResource(curUIPack
                    .getBg_ans_keyboard_type_1_selected());
            posFocus = new PositionFocus("Above", tv);
            randomLetterPosition();

            rlNextQuest.setVisibility(View.INVISIBLE);

        } else if (type == PLAY_TYPE.GUESS_WORD) {
            llAnswerRowAbove.setVisibility(View.GONE);
            llAnswerRowBelow.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            ivClear.setVisibility(View.GONE);

            rlSecondAns.setVisibility(View.VISIBLE);
            rlHelpSec.setVisibility(View.VISIBLE);
            ivClearSec.setVisibility(View.VISIBLE);
            rlSecondBottom.setVisibility(View.VISIBLE);

            llAnswerRowAbove.setVisibility(View.GONE);
            llAnswerRowBelow.setVisibility(View.GONE);

            this.setEnabled(true);
            rlSecondAns.removeAllViews();
            createSecondAnsView(getNumWords(question));
            setEventListenerSecAns();
            randomWordPosition(question);

            tvSecFocus = findSecFocusPos();
            tvSecFocus.setBackgroundResource(curUIPack
                    .getBg_ans_keyboard_type_2__selected());

            rlNextQuest.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the result screen again without changing level or points. newQuestionStart calls it
     * when the saved state says the last question of the last packet was already answered. It
     * shows the ads and fullAnswer, hides input, and reveals the next button.
     */
    private void showScreenResulWhenLastQuest() {
        Global.isShowScreenResul = true;
         MediationAdHelper.getInstance().showInterstitialAd();
        addBannerAd(MediationAdHelper.getInstance().getBannerView());
        llAnswerRowAbove.setVisibility(View.GONE);
        llAnswerRowBelow.setVisibility(View.GONE);
        rlHelpSec.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        rlSecondBottom.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivClearSec.setVisibility(View.GONE);
        rlSecondAns.setVisibility(View.GONE);
        menu.bringToFront();
        tvFullAns.setText(fullAnswer);
        rlFullAns.setVisibility(View.VISIBLE);
        rlFullAns.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        rlNextQuest.setVisibility(View.VISIBLE);
        ivNextQuest.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a correct answer: it shows ads, adds CORRECT_ANS points and one level, plays a sound
     * and hides the input. It then prepares what comes next. The next question is drawn here, not
     * when the next button is pressed, so the saved state already points past the solved question.
     */
    public void showScreenResult(String fullAns) {
        Log.i("", "showScreenResult");
         MediationAdHelper.getInstance().showInterstitialAd();
        addBannerAd(MediationAdHelper.getInstance().getBannerView());
        Global.isShowScreenResul = true;
        this.setEnabled(false);
        ivNextQuest.setEnabled(true);

        level++;
        points += Constants.CORRECT_ANS;
        tvPoint.setText(points + "");
        tvLevel.setText("" + level);

        // Every fifth level (5, 10, 15 and so on) plays a different success sound.
        if (level % 5 == 0) {
            Global.PlaySound(R.raw.dung_5, context);
        } else {
            Global.PlaySound(R.raw.dung, context);
        }
        llAnswerRowAbove.setVisibility(View.GONE);
        llAnswerRowBelow.setVisibility(View.GONE);
        rlHelpSec.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        rlSecondBottom.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivClearSec.setVisibility(View.GONE);
        rlSecondAns.setVisibility(View.GONE);

        // Only the second build shows the result panel and the next button here.
        if ((Global.packageName).equals("com.dragonsoft.doanchu")) {

        } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
            menu.bringToFront();
            tvFullAns.setText(fullAns);
            rlFullAns.setVisibility(View.VISIBLE);
            rlFullAns.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
            rlNextQuest.setVisibility(View.VISIBLE);
            ivNextQuest.setVisibility(View.VISIBLE);

        }

        // randomQuestion removed the current question, so an empty list means it was the packet's
        // last one.
        if (arrQuestion.size() == 0) {
            Global.isLastQuestInCurrPacket = true;
            Log.i("", "question is last");
        }
        if (Global.isLastQuestInCurrPacket) {
            addCompletedPacket(currPacket);
            // No other packet is available when the count is zero or when the completed list
            // contains the whole downloaded list as a substring. For example, downloaded "p1,p2,"
            // and completed "asset,p1,p2,". The player then waits for a running check or is asked
            // to download, and lastQuest is saved so a restart returns to this result screen.
            if (packetsCount <= 0 || completedPackets.contains(downloadedPackets)) {
                if (Global.checkingNewData) {
                    progressDialog.setMessage("Đang download gói câu hỏi...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    showDialogDownloadNewPacket();
                }
                state.setLastQuest(true);
                GameState.saveStateToPreferences(context, state);
            } else {
                // Loads the next unfinished packet. currentQuestion is set to null so that
                // newQuestionStart draws from the new list when the next button is pressed.
                changePacket();
                currentQuestion = null;
                state.setLastQuest(false);
                GameState.saveStateToPreferences(context, state);
            }


        } else {
            currentQuestion = randomQuestion();
            question = currentQuestion.getAnswer();
            fullAnswer = currentQuestion.getFullAnswer();

            saveState();
        }
    }

    /**
     * Moves the single shared banner view into this screen. An Android view can have only one
     * parent, so it is first detached from wherever it was shown before.
     */
    public void addBannerAd(View bannerAd) {
        if (bannerAd != null) {
            rlBannerAd.removeAllViews();
            RelativeLayout adParent = (RelativeLayout) bannerAd.getParent();
            if (adParent != null) {
                com.norrolin.ppclinkads.sample.android.utils.Log.i("adParent romove Banner");
                adParent.removeView(bannerAd);
            }
            com.norrolin.ppclinkads.sample.android.utils.Log.i("add new Banner");
            rlBannerAd.addView(bannerAd);
        }
    }

    /**
     * Loads the first downloaded packet that is not yet completed, using the comma-delimited
     * membership test; for example, ",asset,p1," contains ",p1," but not ",p2,". If every packet
     * is completed, currPacket keeps its old value. It returns true only when the packet was
     * decrypted and parsed, and then it also clears the last-question flag.
     */
    public boolean changePacket() {
        Log.i("", "changePacket");
        Log.i("", "changePacket before: currPacket " + currPacket);
        boolean bool = false;
        String[] arrDownloadedPackets = downloadedPackets.split(",");
        for (int i = 0; i < arrDownloadedPackets.length; i++) {
            if (!("," + completedPackets).contains("," + arrDownloadedPackets[i] + ",")) {
                currPacket = arrDownloadedPackets[i];
                Log.i("", "currPacket: " + currPacket);
                break;
            }
        }

        try {
            // The old list is emptied first, and is also the list shared with the constructor's
            // caller. It is then replaced by a new list, so later draws no longer change the
            // caller's list.
            if (arrQuestion != null)
                arrQuestion.clear();
            else
                arrQuestion = new ArrayList<Question>();
            if (!currPacket.equals("")) {
                byte[] plist = DataManager.sharedInstant().decryptPlistFile(this.context, false, currPacket);
                try {
                    arrQuestion = DataManager.sharedInstant().readPlistFile(plist);
                    bool = true;
                    Log.i("", "changePacket after: currPacket " + currPacket);
                    Global.isLastQuestInCurrPacket = false;
                    Log.i("", "changePacket after: isLastQuestInCurrPacket " + Global.isLastQuestInCurrPacket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bool;
    }

    /**
     * Asks whether to download a new packet. The OK tag "Download" sends the answer to
     * onClickPopupButton.
     */
    public void showDialogDownloadNewPacket() {
        Log.i("Download?", "Down goi moi?");
        popupView.getTvCancel().setVisibility(View.VISIBLE);
        popupView.getTvOk().setVisibility(View.VISIBLE);
        popupView.getTvOkAds().setVisibility(View.INVISIBLE);
        popupView.getTvAlert().setText("Download gói câu hỏi mới?");
        popupView.getTvOk().setTag("Download");
        popup.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    /**
     * Handles the next button. At the end of a packet it repeats showScreenResult's packet
     * handling without saving. Otherwise it hides the result, stops cell animations, picks a new
     * theme and shows the already drawn question. Every fifth level it starts a background check
     * for new packets unless one is already running.
     */
    public void onClickNextQuest() {
        Log.i("", "onClickNextQuest");
        Log.i("", "onClickNextQuest: isLastQuestInCurrPacket = " + Global.isLastQuestInCurrPacket);
        if (Global.isLastQuestInCurrPacket) {
            addCompletedPacket(currPacket);
            if (packetsCount <= 0
                    || completedPackets.contains(downloadedPackets)) {
                if (Global.checkingNewData) {
                    progressDialog.setMessage("Đang download gói câu hỏi...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    showDialogDownloadNewPacket();
                }
            } else {
                this.changePacket();
                currentQuestion = null;
            }

        } else if (!Global.isLastQuestInCurrPacket) {
            rlFullAns.setVisibility(View.GONE);
            ivNextQuest.setVisibility(View.GONE);
            int numsAboveChild = llAnswerRowAbove.getChildCount();
            int numsBelowChild = llAnswerRowBelow.getChildCount();

            TextView tvTemp;
            for (int i = 0; i < numsAboveChild; i++) {
                tvTemp = (TextView) llAnswerRowAbove.getChildAt(i);
                tvTemp.clearAnimation();
            }
            if (numsBelowChild > 0)
                for (int i = 0; i < numsBelowChild; i++) {
                    tvTemp = (TextView) llAnswerRowBelow.getChildAt(i);
                    tvTemp.clearAnimation();
                }

            Global.isShowScreenResul = false;

            changeUI();
            newQuestionStart();
            
            // check update new data
            
            if (level % 5 == 0 && !Global.checkingNewData)
            {    checkNewData(packetsCount,downloadedPackets);
            }
            else if (Global.isLastQuestInCurrPacket && !Global.checkingNewData)
            {    checkNewData(packetsCount,downloadedPackets);   
            }
        }
    }

    /**
     * Runs when the player cannot pay for help. nextInt(2) returns 0 or 1, so when online and not
     * yet shared, there is an even chance of offering an app share ("share_app") instead of the
     * points dialog ("ads"). Either choice is handled in onClickPopupButton.
     */
    public void whenNotEnoughKim() {
        Global.PlaySound(R.raw.almost, context);

        boolean bool = Utils.checkInternetConnection(context);
        Random random = new Random();
        int rd = random.nextInt(2);
        if (rd != 0 && bool && !Global.checkShareApp) {
            popupView.getTvCancel().setVisibility(View.VISIBLE);
            popupView.getTvOk().setVisibility(View.VISIBLE);
            popupView.getTvOk().setTag("share_app");
            popupView.getTvOkAds().setVisibility(View.INVISIBLE);
            popupView.getTvAlert().setText(context.getString(R.string.txt_share_app_when_not_enough_point));
        } else {
            popupView.getTvCancel().setVisibility(View.VISIBLE);
            popupView.getTvOk().setVisibility(View.VISIBLE);
            popupView.getTvOk().setTag("ads");
            popupView.getTvOkAds().setVisibility(View.INVISIBLE);
            popupView.getTvAlert().setText(context.getString(R.string.txt_when_not_enough_point));
        }


        popup.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    /**
     * Adds points and refreshes the label only. The new total is written at the next saveState or
     * savePointsAndLevel.
     */
    public void bonusPoints(int pointsBonus) {
        this.points += pointsBonus;
        tvPoint.setText(points + "");
    }

    /**
     * Empties every enabled letter cell. Cells opened by help are disabled and stay filled. The
     * focus moves to the first empty cell, and every key not marked helped is made usable again.
     */
    public void onClickClear() {
        showToastIncorrect = false;

        Global.PlaySound(R.raw.delete_all, context);
        for (int i = 0; i < llAnswerRowAbove.getChildCount(); i++) {
            TextView tv = (TextView) llAnswerRowAbove.getChildAt(i);
            if (tv.isEnabled()) {
                tv.setTag(null);
                tv.setText("");
            }

        }
        for (int i = 0; i < llAnswerRowBelow.getChildCount(); i++) {
            TextView tv = (TextView) llAnswerRowBelow.getChildAt(i);
            if (tv.isEnabled()) {
                tv.setTag(null);
                tv.setText("");
            }
        }

        if (posFocus != null) {
            if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                posFocus.getTvFocus().setBackgroundColor(Color.rgb(254, 212, 10));
            } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                posFocus.getTvFocus().setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1());
            }
        }
        posFocus = findFocusPosition();
        if (posFocus != null) {
            posFocus.getTvFocus().setBackgroundResource(
                    curUIPack.getBg_ans_keyboard_type_1_selected());
        }
        Keyboard keyboard;
        for (int i = 0; i < listKeyboard_1.size(); i++) {
            keyboard = listKeyboard_1.get(i);
            if (!keyboard.isHelped())
                keyboard.setActive(true);
            listKeyboard_1.set(i, keyboard);
        }

        kbType_1_Adapter.notifyDataSetChanged();
    }

    /**
     * Removes and returns a question. After a restore it takes index 0, the saved question, once.
     * Otherwise it picks a random index; a single remaining question is taken directly.
     */
    public Question randomQuestion() {
        Question randomObj;
        if (isContinuePlaying) {
            randomObj = arrQuestion.get(0);
            arrQuestion.remove(0);
            isContinuePlaying = false;
        } else if (arrQuestion.size() == 1) {
            randomObj = arrQuestion.get(0);
            arrQuestion.remove(0);
        } else {
            Random random = new Random();
            int index = random.nextInt(arrQuestion.size());
            Log.i("arrQuestion:", "" + arrQuestion.size());
            randomObj = arrQuestion.get(index);
            arrQuestion.remove(index);
        }
        return randomObj;
    }

    /**
     * Shows the current question, drawing one only when none is pending. Pictures come from assets
     * or from storage under currPacket, with corners rounded by 11 dp. The mode is chosen by
     * whether the answer has a space, and for words the answer is split for help lookups.
     */
    public void newQuestionStart() {
        Log.i("", "newQuestionStart");
        Log.i("", "newQuestionStart: isLastQuestInCurrPacket = " + Global.isLastQuestInCurrPacket);
        ivClear.setVisibility(View.VISIBLE);

        if (currentQuestion == null) {
            Log.i("", "newQuestionStart: currentQuestion == null");
            currentQuestion = randomQuestion();
            question = currentQuestion.getAnswer();
            fullAnswer = currentQuestion.getFullAnswer();

        }

        if (isAsset) {
            Bitmap bitmap = DataManager.decryptPhoto(this.context, this.currentQuestion.getPicName());
            ivPicQuestion.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, Utils.convertDpToPixel(11, context)));
        } else {
            Bitmap bitmap = DataManager.decryptPhotoInSdCard(currPacket, this.currentQuestion.getPicName());
            ivPicQuestion.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, Utils.convertDpToPixel(11, context)));
        }

        if (question.contains(" ") == false) {
            curType = PLAY_TYPE.GUESS_LETTER;
        } else {
            curType = PLAY_TYPE.GUESS_WORD;
            arrWordAns = question.split(" ");
        }

        showPlayScreenType(curType);
        // A saved last-question flag means the player left on the final result screen, so that
        // screen is shown again instead of play. Otherwise the state is saved so that a restart
        // resumes here.
        if (state.isLastQuest()) {
            showScreenResulWhenLastQuest();
        } else {
            saveState();
        }
    }

    /**
     * Writes the full resume record. Remaining questions are stored as picture names joined by
     * commas with no trailing comma, and the current question as "answer,fullAnswer,picName", the
     * format initData parses. Both isAsset and the global last-question flag are saved as well.
     * currentQuestion must not be null here.
     */
    public void saveState() {
        Log.i("", "saveState");

        Log.i("", "saveState: isLastQuestInCurrPacket = " + Global.isLastQuestInCurrPacket);
        String availableQuestions = "";
        for (int i = 0; i < arrQuestion.size(); i++) {
            if (i != arrQuestion.size() - 1) {
                availableQuestions += arrQuestion.get(i).getPicName() + ",";
            } else {
                availableQuestions += arrQuestion.get(i).getPicName();
            }
        }

        String currQuest = currentQuestion.getAnswer() + ","
                + currentQuestion.getFullAnswer() + ","
                + currentQuestion.getPicName();

        state = new GameState(level, points, currQuest, availableQuestions,
                downloadedPackets, isAsset, packetsCount, Global.isLastQuestInCurrPacket, completedPackets,
                currPacket);
        GameState.saveStateToPreferences(this.context, state);
    }

    /**
     * Saves only points and level, on the existing state object.
     */
    public void savePointsAndLevel() {
        state.setPoints(points);
        state.setLevel(level);
        GameState.saveStatePointAndLevel(context, state);

    }

    /**
     * The first completed packet, while pictures still come from assets, is recorded as "asset"
     * whatever name is passed, and isAsset is switched off. Later names are appended once each,
     * with the comma-delimited test stopping duplicates.
     */
    public void addCompletedPacket(String packetName) {
        if (isAsset) {
            completedPackets += "asset" + ",";
            isAsset = false;
        } else if (!("," + completedPackets).contains("," + packetName + ",")) {

            completedPackets += packetName + ",";
        }

    }

    /**
     * Routes popup buttons. Cancel and OK both re-enable the next button. OK acts on the tag set
     * when the popup was opened: letter help, word help, download, points dialog, app share or
     * store page. The popup is then dismissed again.
     */
    @Override
    public void onClickPopupButton(View v) {
        switch (v.getId()) {
            case Constants.TV_CANCEL:
                ivNextQuest.setEnabled(true);
                popup.dismiss();
                break;
            case Constants.TV_OK_ADS:
                popup.dismiss();
                break;
            case Constants.TV_OK:
                ivNextQuest.setEnabled(true);
                if (v.getTag().toString().equals("Open")) {
                    onClickOkOpen();
                } else if (v.getTag().toString().equals("Open Second")) {
                    onClickOkOpenSec();
                } else if (v.getTag().toString().equals("Download")) {
                    popup.dismiss();
                    if (!Utils.checkInternetConnection(context)) {
                        Toast.makeText(context, "Vui lòng kiểm tra kết nối mạng để download gói câu hỏi mới", Toast.LENGTH_SHORT).show();
                    } else {

                        // Download shows the spinner and starts a check unless one is already
                        // running. When a check is running, its onPostExecute dismisses the
                        // spinner.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(context);
                        }
                        progressDialog.setMessage("Đang tải gói câu hỏi mới...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        if (!Global.checkingNewData)
                        {    checkNewData(packetsCount,downloadedPackets);
                        }
                        progressDialog.show();
                    }
                }
                else if (v.getTag().toString().equals("ads")) {
                    TangRubyDialog dig=new TangRubyDialog(context,this);
                dig.show();

                }
                 else if(v.getTag().toString().equals("share_app"))
                {
                    ((MainActivity) context).shareAppToFace();

                }
                else if(v.getTag().toString().equals("rate_app"))
                {
                    Utils.openMarket((MainActivity)context, "com.lmhsoft.batchu");
                }
                popup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * First enabled letter cell, upper row first, or null. Help disables the cells it opens, so
     * this skips them.
     */
    public TextView findPositionToHepOpen() {
        int i;
        TextView tv;
        for (i = 0; i < llAnswerRowAbove.getChildCount(); i++) {
            tv = (TextView) llAnswerRowAbove.getChildAt(i);
            if (tv.isEnabled()) {
                return tv;
            }

        }

        for (i = 0; i < llAnswerRowBelow.getChildCount(); i++) {
            tv = (TextView) llAnswerRowBelow.getChildAt(i);
            if (tv.isEnabled()) {
                return tv;
            }

        }
        return null;
    }

    /**
     * Takes a key for a letter that help has revealed. An unused matching key is consumed and the
     * method returns. Otherwise a matching key the player already placed is marked used and
     * helped, and the cell holding it is emptied so the letter is not shown twice. For example,
     * answer "AA" with key 3 typed into cell 2: help on cell 1 takes key 3 and empties cell 2.
     */
    private void hideKeyboardWhenHelp(String letter) {
        Keyboard keyboard = null;
        for (int i = 0; i < listKeyboard_1.size(); i++) {
            keyboard = listKeyboard_1.get(i);
            if (keyboard.getText() != null && keyboard.isActive()) {
                if (keyboard.getText().equals(letter)) {
                    keyboard.setActive(false);

                    keyboard.setHelped(true);
                    listKeyboard_1.set(i, keyboard);
                    return;
                }
            }
        }
        // no free key left: take one already placed in an answer cell
        for (int i = 0; i < listKeyboard_1.size(); i++) {
            keyboard = listKeyboard_1.get(i);
            if (keyboard.getText() != null && !keyboard.isHelped()) {
                if (keyboard.getText().equals(letter)) {
                    keyboard.setActive(false);

                    keyboard.setHelped(true);
                    listKeyboard_1.set(i, keyboard);
                    Log.i("", "lan keyboard is pressed id: " + keyboard.getId());
                    break;
                }
            }
        }


        // Finds the cell whose tag, a key list position, equals the key's id. randomLetterPosition
        // makes id and position the same, so this finds the cell that used the key.
        TextView tvAbove;
         for(int i = 0; i < llAnswerRowAbove.getChildCount(); i++)
        {
            tvAbove = (TextView) llAnswerRowAbove.getChildAt(i);
            if (tvAbove.getTag() != null &&
                    (int)tvAbove.getTag() == keyboard.getId()) {
                tvAbove.setText("");
                tvAbove.setTag(null);
                break;
            }
        }
        TextView tvBelow;
         for(int i = 0; i < llAnswerRowBelow.getChildCount(); i++)
        {
            tvBelow = (TextView) llAnswerRowBelow.getChildAt(i);
            if (tvBelow.getTag() != null &&
                    (int)tvBelow.getTag() == keyboard.getId()) {
                tvBelow.setText("");
                tvBelow.setTag(null);
                break;
            }
        }

    }

    /**
     * A touch with more than one pointer is consumed and goes no further, so only single-finger
     * touches reach click handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            System.out.println("Multitouch detected!");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * GUESS_LETTER is used for answers without a space and GUESS_WORD for answers that contain
     * one.
     */
    public enum PLAY_TYPE {
        GUESS_LETTER, GUESS_WORD
        ;
    }

    public Question getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(Question currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public ArrayList<Question> getArrQuestion() {
        return arrQuestion;
    }

    public void setArrQuestion(ArrayList<Question> arrQuestion) {
        this.arrQuestion = arrQuestion;
    }

    public ImageView getIvPicQuestion() {
        return ivPicQuestion;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isContinuePlaying() {
        return isContinuePlaying;
    }

    public void setIsContinuePlaying(boolean isContinuePlaying) {
        this.isContinuePlaying = isContinuePlaying;
    }

    public GameState getState() {
        return state;
    }

    public void setState(GameState state) {
        this.state = state;
    }

    public MenuLayout getMenu() {
        return menu;
    }

    public void setMenu(MenuLayout menu) {
        this.menu = menu;
    }

    public TextView getTvPoint() {
        return tvPoint;
    }

    public void setTvPoint(TextView tvPoint) {
        this.tvPoint = tvPoint;
    }

    public ImageView getIvMenu() {
        return ivMenu;
    }


    public ImageView getIvHelpOpenOne() {
        return ivHelpOpenOne;
    }

    public void setIvHelpOpenOne(ImageView ivHelpOpenOne) {
        this.ivHelpOpenOne = ivHelpOpenOne;
    }

    public String getdownloadedPackets() {
        return downloadedPackets;
    }

    public void setdownloadedPackets(String downloadedPackets) {
        this.downloadedPackets = downloadedPackets;
    }

    public int getPacketsCount() {
        return packetsCount;
    }

    public void setPacketsCount(int packetsCount) {
        this.packetsCount = packetsCount;
    }

    /**
     * @return the completedPackets
     */
    public String getCompletedPackets() {
        return completedPackets;
    }

    /**
     * @param completedPackets the completedPackets to set
     */
    public void setCompletedPackets(String completedPackets) {
        this.completedPackets = completedPackets;
    }

    /**
     * Records a newly downloaded packet: it closes the spinner, appends "name," to the list,
     * counts the packet and saves. saveState reads currentQuestion, so one must be set when this
     * runs.
     */
    public void addDownloadedPacket(String packetName) {
        if ( progressDialog.isShowing() )
        {    progressDialog.dismiss();
        }
        if (downloadedPackets.equals("")) {
            downloadedPackets += packetName + ",";
        } else {

            downloadedPackets += packetName + ",";
        }

        packetsCount++;
        saveState();
    }

    /**
     * Re-enables the menu button whenever the popup closes, whichever button closed it.
     */
    @Override
    public void onDismiss() {
        ivMenu.setEnabled(true);
    }

    /**
     * Checks the server index for a packet not yet downloaded and, if one is found, downloads and
     * unzips it in the background. The global flag blocks a second check until onPostExecute
     * clears it. The packet list is captured at call time. The result is the new folder name, a
     * failure marker or null, and onPostExecute turns it into toasts and, where needed, moves play
     * on to the new packet.
     */
    public void checkNewData(final int packetsCount, final String downloadedPackets) {
        Global.checkingNewData = true;
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                Log.i("check new data:", "begin");
                // Times of 10 and 10 are passed to ConnectionManager, and the result is parsed as
                // a JSON object whose values each carry a "Title" such as "name.zip".
                Object data = ConnectionManager
                        .connectToServer(
                                "http://quizdata.example/uploads/DuoiHinhBatChu/2015/data.json",
                                10, 10);

                try {
                    JSONObject jsonObj = new JSONObject(data.toString());

                    Iterator<String> iter = jsonObj.keys();
                    JSONObject obj = null;
                    boolean bool = false;
                    String urlPath = "";
                    boolean checkDownAndUnzip = false;
                    String fileName = "";
                    // find the first packet that is not downloaded yet
                    while (iter.hasNext()) {
                        String key = iter.next();
                        try {
                            obj = (JSONObject) jsonObj.get(key);
                            Log.d("JsonObj: ", obj.toString());
                            Log.d("downloadedPackets", downloadedPackets);
                            String name = obj.getString("Title").replace(".zip",
                                    "");
                            if (name.equals("Data15")) {
                                continue;
                            } else {
                                if (!("," + downloadedPackets).contains("," + name + ",")) {
                                    bool = true;
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            // skip malformed entries
                        }

                    }

                    if (bool) {

                        urlPath = "http://quizdata.example/uploads/DuoiHinhBatChu/2015/";
                        fileName = new File(obj.getString("Title")).getName();
                        checkDownAndUnzip = DataManager
                                .downLoadAndUnzipPacket(urlPath + fileName,
                                        fileName);
                    }

                    if (checkDownAndUnzip) {
                        Log.i("New Packet", "download and unzip packet successed");
                        // For example, "p3.zip" returns "p3", the name used in the packet lists.
                        return fileName.substring(0, fileName.indexOf("."));
                    } else if (bool && Global.isLastQuestInCurrPacket) {
                        return "Update false when is the las quest in last downloaded_packet";
                    } else if (bool) {
                        return "Download failse";
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    // The flag is also cleared in onPostExecute, so a failed check never leaves
                    // further checks blocked.
                    Global.checkingNewData = false;
                    e.printStackTrace();
                    if (Global.isLastQuestInCurrPacket)
                        return "Update false when is the las quest in last downloaded_packet";
                }

                return null;
            }

            // Runs on the UI thread. A new packet is registered and announced. If the player is
            // stuck on the final result screen, play moves to the new packet and continues through
            // onClickNextQuest with the question set to null.
            @Override
            protected void onPostExecute(String folderUnziped) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (folderUnziped != null) {
                    if (folderUnziped
                            .equals("Update false when is the las quest in last downloaded_packet")) {
                        Toast toast = Toast.makeText(context, "Cập nhật câu hỏi mới thất bại! Vui lòng thử lại.",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (!folderUnziped.equals("Download failse")) {
                        addDownloadedPacket(folderUnziped);

                        Toast toast = Toast.makeText(context, "Câu hỏi mới đã được cập nhật", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        if (Global.isLastQuestInCurrPacket && Global.isShowScreenResul) {
                            Global.isLastQuestInCurrPacket = false;
                            changePacket();
                            Log.i("",
                                    "currentQuestion: " + currentQuestion.getAnswer() + " " + currentQuestion.getPicName());
                            saveState();
                            currentQuestion = null;
                            onClickNextQuest();
                        }
                    }
                }
                else if ( Global.isLastQuestInCurrPacket 
                        && !getdownloadedPackets().equals("")
                        && getCompletedPackets().contains(getdownloadedPackets()) )
                {
                    Toast toast = Toast.makeText(context, "Vui lòng đợi trong khi chúng tôi đang cập nhật gói câu hỏi mới", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                Global.checkingNewData = false;
            }
        };

        // From Honeycomb on, plain execute() runs tasks one after another, so the thread pool is
        // asked for explicitly to keep this check from queuing behind other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }

    /**
     * Fills the focused letter cell with the pressed key, tags the cell with the key's list
     * position and marks the key used. The focus then moves to the next empty cell. When none is
     * left, the answer is checked and a wrong grid shows the toast once. Presses do nothing while
     * no cell has focus.
     */
    @Override
    public void onKeyboardType_1_Press(int position) {
        if (toast != null)
            toast.cancel();
        if (posFocus != null) {
            TextView temp = posFocus.getTvFocus();
            temp.setText(listKeyboard_1.get(position).getText());

            if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                temp.setBackgroundColor(Color.rgb(254, 212, 10));
            } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                temp.setBackgroundResource(curUIPack.getBg_ans_keyboard_type_1());
            }

            temp.setTag(position);
            listKeyboard_1.get(position).setActive(false);

            kbType_1_Adapter.notifyDataSetChanged();
           Global.PlaySound(R.raw.keyboard,context);

            PositionFocus obj = findFocusPosition();

            if (obj == null) {
                if ((Global.packageName).equals("com.dragonsoft.doanchu")) {
                    posFocus.getTvFocus().setBackgroundColor(
                            Color.rgb(254, 212, 10));
                } else if ((Global.packageName).equals("com.somestudio.batchu2015")) {
                    posFocus.getTvFocus().setBackgroundResource(
                            curUIPack.getBg_ans_keyboard_type_1());
                }

                posFocus = obj;
                if (checkAns()) {
                    showScreenResult(fullAnswer);
                } else {
                    if (!showToastIncorrect) {
                        Global.PlaySound(R.raw.sai,context);
                        toast = Toast.makeText(context,
                                "Bạn trả lời sai rồi!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        showToastIncorrect = true;
                    }
                }
            } else {
                posFocus = obj;
                posFocus.getTvFocus().setBackgroundResource(
                        curUIPack.getBg_ans_keyboard_type_1_selected());
                Log.i("",
                        "lan posFocus id: " + posFocus.getTvFocus().getId());
                if (posFocus.getTvFocus().getTag() != null) {
                    Log.i("",
                            "lan posFocus tag: " + posFocus.getTvFocus().getTag());
                }
            }
        }
    }

    /**
     * Sets a word cell's background to the theme's selected or normal look.
     */
    private void setAnswerKeyboardBg(View v, boolean isSelected) {
        if (isSelected) {
            v.setBackgroundResource(curUIPack
                    .getBg_ans_keyboard_type_2__selected());
        } else {
            v.setBackgroundResource(curUIPack
                    .getBg_ans_keyboard_type_2());
        }
    }

    /**
     * Word-mode version of the letter handler. Filling the last empty cell checks the answer and,
     * when it is correct, passes question (the spaced words) to the result panel.
     */
    @Override
    public void onKeyboardType_2_Press(int position) {
        if (toast != null)
            toast.cancel();
        if (tvSecFocus != null) {

            tvSecFocus.setText(listKeyboard_2.get(position).getText());

            setAnswerKeyboardBg(tvSecFocus, false);

            tvSecFocus.setTag(position);

            listKeyboard_2.get(position).setActive(false);

            kbType_2_Adapter.notifyDataSetChanged();
            Global.PlaySound(R.raw.keyboard,context);

            TextView tvFocusNew = findSecFocusPos();
            if (tvFocusNew == null) {
                tvSecFocus = tvFocusNew;
                if (checkSecAns()) {
                    showScreenResult(question);
                } else {
                    if (!showToastIncorrect) {
                        Global.PlaySound(R.raw.sai,context);
                        toast = Toast.makeText(context,
                                "Bạn trả lời sai rồi!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        showToastIncorrect = true;
                    }
                }
            } else {

                tvSecFocus = tvFocusNew;
                setAnswerKeyboardBg(tvSecFocus, true);
            }
        }
    }

    /**
     * The letter keyboard's help key opens the confirmation popup with tag "Open" when the player
     * can pay; otherwise it offers ways to earn points.
     */
    @Override
    public void onHelpOpenType_1_Press(int position) {
        if (points >= Constants.HELP_OPEN_ONE_LETTER) {
            Global.PlaySound(R.raw.almost, context);
            popupView.getTvAlert().setText(context.getString(R.string.text_suggest));
            popupView.getTvCancel().setVisibility(View.VISIBLE);
            popupView.getTvOk().setVisibility(View.VISIBLE);
            popupView.getTvOkAds().setVisibility(View.INVISIBLE);
            popupView.getTvOk().setTag("Open");
            popup.showAtLocation(this, Gravity.CENTER, 0, 0);
        } else {
            whenNotEnoughKim();
        }
    }

    @Override
    public void onHelpOpenType_2_Press(int position) {

    }

    /**
     * Marks the function key at index 5 as sharing while a screenshot is shared. enableBtnFacebook
     * clears the mark afterwards.
     */
    @Override
    public void onShareScreenShot(int position) {
        listKeyboard_1.get(5).setSharing(true);

        // disable screenshot button
        kbType_1_Adapter.notifyDataSetChanged();

        Utils.takeScreenShotAndShare((MainActivity) context, w, h);

    }

    /**
     * Fades the menu and hides it 300 ms later. It stays in the layout and is only made invisible,
     * so it can be shown again.
     */
    @Override
    public void onBtnPlayPressed() {
        if (toast != null)
            toast.cancel();


        menu.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                menu.setVisibility(View.INVISIBLE);
            }
        }, 300);

        Global.isMenuShowing = false;
    }

    /**
     * Opens the points dialog with this screen as its listener, so app views in it are credited
     * through OnItemClick.
     */
    @Override
    public void onBtnEarnPointPressed() {
        TangRubyDialog dig=new TangRubyDialog(context,this);
        dig.show();
    }

    /**
     * Offers a share of the app for bonus points. The OK tag "share_app" asks the activity to
     * share.
     */
    @Override
    public void onBtnShareAppPressed() {


        popupView.getTvCancel().setVisibility(View.VISIBLE);
        popupView.getTvOk().setVisibility(View.VISIBLE);
        popupView.getTvOkAds().setVisibility(View.INVISIBLE);
        popupView.getTvOk().setTag("share_app");
        popupView.getTvAlert().setText(context.getString(R.string.txt_bonus_share_app));

        popup.showAtLocation(this, Gravity.CENTER, 0, 0);

    }

}
