/*
 * Builds a full-screen dimmed popup: a centered box holds an alert text and three bottom buttons
 * (Cancel, Ok and a centered Ok). Every button click goes to the IPopup callback. The constructor
 * reads the screen size from ResourceManager, then initUI builds and sizes the views, and
 * setOnClickListener wires them up. The button setup has to come after the views exist.
 * Global.packageName picks the colors and labels for each app package.
 */
package com.brivavex.batchuviet.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavex.batchuviet.constants.Constants;
import com.brivavex.batchuviet.delegate.IPopup;
import com.brivavex.batchuviet.global.Global;
import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.somestudio.batchu2015.R;

public class PopupView extends RelativeLayout implements View.OnClickListener {
   /**
    * Screen width and height in pixels; the popup sizes itself to fill them.
    */
   private int w;
   private int h;
   private TextView tvCancel, tvOk, tvAlert, tvOkAds;
   private final int RL_CONTENT_ID = 1;
   private final int TV_ALERT_ID = 2;
   /**
    * Id for the invisible center anchor, so the LEFT_OF and RIGHT_OF rules for Cancel and Ok can
    * refer to it.
    */
   private final int CENTER_POINT = 4;
   private Context context;


   private IPopup iPopup;

   public PopupView(Context context, IPopup iPopup) {
      super(context);
      this.context = context;
      // initResource has to run before screenWidth and screenHeight are read just below.
      ResourceManager.getInstance().initResource(context);
      w = ResourceManager.getInstance().screenWidth;
      h = ResourceManager.getInstance().screenHeight;
      this.iPopup = iPopup;

      // initUI must come first, because setOnClickListener dereferences the text views it creates.
      initUI();
      setOnClickListener();
   }


   private void initUI() {
      int w_Tv = Utils.convertDpToPixel(290, context);
      // Keeps the alert box at a 1106:748 width-to-height ratio using integer division; for
      // example, a width of 870px gives 870*748/1106 = 588px.
      int h_Tv = (w_Tv * 748) / 1106;
      int h_tvOkAds = Utils.convertDpToPixel(50, context);

      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
      setLayoutParams(lp);

      int unit = w_Tv / 25;

      RelativeLayout rlContent = new RelativeLayout(context);
      // The box is the alert height plus one third of a button height. The buttons align to its
      // bottom, so each one extends a third of its height below the alert and overlaps the alert's
      // lower edge by the other two thirds.
      RelativeLayout.LayoutParams lprlContent = new RelativeLayout.LayoutParams(w_Tv, h_tvOkAds / 3 + h_Tv);
      lprlContent.addRule(RelativeLayout.CENTER_IN_PARENT);
      rlContent.setLayoutParams(lprlContent);
      addView(rlContent);

      int paddingTvAlert = Utils.convertDpToPixel(20, context);

      tvAlert = new TextView(context);
      tvAlert.setGravity(Gravity.CENTER);
      tvAlert.setTextSize(16);
      tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
      tvAlert.setBackgroundResource(R.drawable.bg_popup);
      // Vertical padding is twice the horizontal padding, which keeps the text clear of the
      // buttons overlapping the bottom.
      tvAlert.setPadding(paddingTvAlert, paddingTvAlert * 2, paddingTvAlert, paddingTvAlert * 2);
      RelativeLayout.LayoutParams lptvAlert = new RelativeLayout.LayoutParams(w_Tv, h_Tv);
      tvAlert.setLayoutParams(lptvAlert);
      rlContent.addView(tvAlert);

      // Invisible anchor in the horizontal center; Cancel and Ok are placed on either side of it
      View centerPoint = new View(context);
      centerPoint.setId(CENTER_POINT);
      LayoutParams lpCenterPoint = new RelativeLayout.LayoutParams(0, 0);
      lpCenterPoint.addRule(RelativeLayout.CENTER_HORIZONTAL);
      centerPoint.setLayoutParams(lpCenterPoint);
      rlContent.addView(centerPoint);


      // Buttons are 1.5 times as wide as they are tall; a 150px height gives a 225px width.
      int w_tvOkAds = (h_tvOkAds * 3) / 2;

      tvOkAds = new TextView(context);
      tvOkAds.setTextSize(17);
      tvOkAds.setTextColor(Color.WHITE);
      tvOkAds.setTypeface(Typeface.DEFAULT_BOLD);
      tvOkAds.setText("Đồng ý");
      tvOkAds.setGravity(Gravity.CENTER);
      tvOkAds.setId(Constants.TV_OK_ADS);
      RelativeLayout.LayoutParams lptvOkAds = new RelativeLayout.LayoutParams(w_tvOkAds, h_tvOkAds);
      // Centered at the bottom, so it overlaps the inner parts of both Cancel and Ok, whose inner
      // edges sit 20dp from the center.
      lptvOkAds.addRule(RelativeLayout.CENTER_HORIZONTAL);
      lptvOkAds.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      tvOkAds.setLayoutParams(lptvOkAds);
      rlContent.addView(tvOkAds);

      tvCancel = new TextView(context);
      tvCancel.setText("Hủy bỏ");
      tvCancel.setTextSize(17);
      tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
      tvCancel.setGravity(Gravity.CENTER);
      tvCancel.setId(Constants.TV_CANCEL);
      tvCancel.setTextColor(Color.WHITE);
      LayoutParams lptvCancel = new RelativeLayout.LayoutParams(w_tvOkAds, h_tvOkAds);
      lptvCancel.addRule(RelativeLayout.LEFT_OF, centerPoint.getId());
      lptvCancel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      // The margin moves Cancel's right edge 20dp left of the center anchor.
      lptvCancel.rightMargin = Utils.convertDpToPixel(20, context);
      tvCancel.setLayoutParams(lptvCancel);
      rlContent.addView(tvCancel);

      tvOk = new TextView(context);
      tvOk.setText("Đồng ý");
      tvOk.setTextSize(17);
      tvOk.setTypeface(Typeface.DEFAULT_BOLD);
      tvOk.setGravity(Gravity.CENTER);
      tvOk.setId(Constants.TV_OK);
      tvOk.setTextColor(Color.WHITE);
      RelativeLayout.LayoutParams lptvOk = new RelativeLayout.LayoutParams(w_tvOkAds, h_tvOkAds);
      lptvOk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      lptvOk.addRule(RelativeLayout.RIGHT_OF, centerPoint.getId());
      lptvOk.leftMargin = Utils.convertDpToPixel(20, context);
      tvOk.setLayoutParams(lptvOk);
      rlContent.addView(tvOk);

      // Only these two package names change colors or labels; any other package keeps the default
      // labels and no background color on the popup.
      if (Global.packageName.equals("com.dragonsoft.doanchu")) {
         // Alpha 153 of 255 gives about 60% opaque black behind the box.
         setBackgroundColor(Color.argb(153, 0, 0, 0));
         tvAlert.setTextColor(Color.rgb(255, 255, 50));

         tvOk.setText("Ok");
         tvOk.setTextColor(Color.WHITE);
         tvOk.setTypeface(Typeface.DEFAULT_BOLD);
         tvOk.setGravity(Gravity.CENTER);
         // This replaces the fixed 17sp size with one fifteenth of the box width, converted from
         // pixels to sp, so the labels scale with the box.
         tvOk.setTextSize(Utils.pixelsToSp(context, w_Tv / 15));

         tvCancel.setText("Cancel");
         tvCancel.setTextColor(Color.WHITE);
         tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
         tvCancel.setGravity(Gravity.CENTER);
         tvCancel.setTextSize(Utils.pixelsToSp(context, w_Tv / 15));

      } else if (Global.packageName.equals("com.somestudio.batchu2015")) {
         tvAlert.setTextColor(Color.rgb(113, 31, 7));
         // Alpha 0xBB (187 of 255) gives about 73% opaque black.
         setBackgroundColor(0xBB000000);
      }
   }


   private void setOnClickListener() {
      tvCancel.setOnClickListener(PopupView.this);
      tvOk.setOnClickListener(PopupView.this);
      tvOkAds.setOnClickListener(PopupView.this);

      tvCancel.setBackgroundResource(R.drawable.tv_ok_selector);
      tvOk.setBackgroundResource(R.drawable.tv_ok_selector);

      // This holds only when the package is com.somestudio.batchu2015; in every other case tvOkAds
      // gets no background drawable.
      if (!Global.packageName.equals("com.dragonsoft.doanchu") && Global.packageName.equals("com.somestudio.batchu2015")) {
         tvOkAds.setBackgroundResource(R.drawable.tv_okads_selector_2);
      }
   }

   @Override
   public void onClick(View v) {
      // All three buttons send the clicked view itself, so the receiver can tell them apart by the
      // ids set in initUI.
      iPopup.onClickPopupButton(v);
   }


   public TextView getTvCancel() {
      return tvCancel;
   }

   /**
    * Only replaces the field; the given view is not added to the layout and does not get this
    * click listener.
    */
   public void setTvCancel(TextView tvCancel) {
      this.tvCancel = tvCancel;
   }

   public TextView getTvOk() {
      return tvOk;
   }

   public void setTvOk(TextView tvOk) {
      this.tvOk = tvOk;
   }

   public TextView getTvAlert() {
      return tvAlert;
   }

   public void setTvAlert(TextView tvAlert) {
      this.tvAlert = tvAlert;
   }

   public TextView getTvOkAds() {
      return tvOkAds;
   }

   public void setTvOkAds(TextView tvOkAds) {
      this.tvOkAds = tvOkAds;
   }
}
