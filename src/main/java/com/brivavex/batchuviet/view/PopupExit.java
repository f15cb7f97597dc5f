/*
 * Builds and shows a full-screen exit confirmation popup entirely in code: a dimmed cover holding
 * a centred box with a title, a message and two buttons. The constructor lays out the views once,
 * setContent fills the message and repurposes the left button, and show lazily wraps the cover in
 * a PopupWindow. Clicks on the cover and on both buttons all arrive at onClick. setContent must
 * run before the left button is tapped, because its tag is read there.
 */
package com.brivavex.batchuviet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brivavex.batchuviet.activity.MainActivity;
import com.brivavex.batchuviet.delegate.IExitPopup;
import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.somestudio.batchu2015.R;

public class PopupExit implements PopupWindow.OnDismissListener, View.OnClickListener
{
	private Context context;
	private RelativeLayout rlCover;
	private PopupWindow mPopupWindow;
	private int width, height;
	private View parent;
	// view in popup
	private TextView tvContent, tvCancel, tvOk ;
	/**
	 * Last notification passed to setContent, handed back to the host when the left button asks
	 * for a download.
	 */
	private Notification notif;
	/**
	 * Tag values stored on the left button by setContent, which tell onClick which host callback
	 * to make.
	 */
	private final int DOWNLOAD = 0, REVIEW = 1;
	public PopupWindow getmPopupWindow()
	{
		return mPopupWindow;
	}

	public PopupExit(Context context, View parent, int width, int height)
	{
		this.context = context;
		this.width = width;
		this.height = height;
		this.parent = parent;
		initUI();
		setOnClickListener();
	}

	private void initUI()
	{
		// layout full screen
		rlCover = new RelativeLayout(context);
		RelativeLayout.LayoutParams lprlCover = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		                RelativeLayout.LayoutParams.MATCH_PARENT);
		rlCover.setLayoutParams(lprlCover);
		rlCover.setBackgroundColor(0x77000000);
		// The cover is clickable so that a tap outside the box dismisses the popup through
		// onClick's default branch; muting it avoids a click sound on those taps.
		rlCover.setSoundEffectsEnabled(false);
		rlCover.setOnClickListener(this);

		// init dimension
		int w_Tv = Utils.convertDpToPixel(290, context);
		int hImage = w_Tv * 682 / 992;
		int hTitle = Utils.convertDpToPixel(70, context);
		int pading = Utils.convertDpToPixel(15, context);
		int h_Btn = Utils.convertDpToPixel(50, context);
		// visible layout
		RelativeLayout rlContent = new RelativeLayout(context);
		// The box is three title heights plus half a button tall: with 70 dp and 50 dp that is 235
		// dp. The title (70) and message (140) fill 210 dp, so the bottom-aligned 50 dp buttons
		// straddle the message's lower edge.
		LayoutParams lprlContent = new LayoutParams(w_Tv, hTitle * 3 + h_Btn / 2);
		lprlContent.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlContent.setLayoutParams(lprlContent);
		rlCover.addView(rlContent);

		TextView tvTitle = new TextView(context);
		tvTitle.setId(R.id.tv_title_id);
		tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setTextSize(20);
		tvTitle.setText("Thoát ứng dụng?");
		tvTitle.setBackgroundResource(R.drawable.header_exit_popup);
		LayoutParams lptvTitle = new LayoutParams(LayoutParams.MATCH_PARENT, hTitle);
		tvTitle.setLayoutParams(lptvTitle);
		rlContent.addView(tvTitle);

		int padText = Utils.convertDpToPixel(10, context);
		tvContent = new TextView(context);
		tvContent.setBackgroundResource(R.drawable.body_exit_popup);
		tvContent.setPadding(padText, pading, padText, pading);
		tvContent.setTextColor(Color.rgb(0xff, 0xE4, 0x32));
		tvContent.setTextSize(18);
		tvContent.setTypeface(Typeface.DEFAULT_BOLD);
		LayoutParams lptvContent = new LayoutParams(LayoutParams.MATCH_PARENT, hTitle * 2);
		lptvContent.addRule(RelativeLayout.BELOW, tvTitle.getId());
		tvContent.setLayoutParams(lptvContent);
		rlContent.addView(tvContent);

		// A zero-size, horizontally centred anchor: the buttons sit LEFT_OF and RIGHT_OF it with
		// 20 dp margins, which keeps them symmetric with a 40 dp gap.
		View centerPoint = new View(context);
		centerPoint.setId(R.id.center_point_id);
		LayoutParams lpCenterPoint = new LayoutParams(0, 0);
		lpCenterPoint.addRule(RelativeLayout.CENTER_HORIZONTAL);
		centerPoint.setLayoutParams(lpCenterPoint);
		rlContent.addView(centerPoint);
		
		// Buttons are 5:3 wide by integer division; for example, a 150 px height gives a 250 px
		// width.
		int w_Btn = h_Btn * 5 / 3;
		tvCancel = new TextView(context);
		tvCancel.setId(R.id.tv_cancel_id);
		tvCancel.setText("Hủy bỏ");
		tvCancel.setTextSize(17);
		tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
		tvCancel.setGravity(Gravity.CENTER);
		tvCancel.setTextColor(Color.rgb(0x71, 0x1f, 0x07));
		LayoutParams lptvCancel = new LayoutParams(w_Btn, h_Btn);
		lptvCancel.addRule(RelativeLayout.LEFT_OF, centerPoint.getId());
		lptvCancel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lptvCancel.rightMargin = Utils.convertDpToPixel(20, context);
		tvCancel.setLayoutParams(lptvCancel);
		rlContent.addView(tvCancel);

		tvOk = new TextView(context);
		tvOk.setId(R.id.tv_ok_id);
		tvOk.setText("Thoát");
		tvOk.setTextSize(17);
		tvOk.setTypeface(Typeface.DEFAULT_BOLD);
		tvOk.setGravity(Gravity.CENTER);
		tvOk.setTextColor(Color.rgb(0x71, 0x1f, 0x07));
		LayoutParams lptvOk = new LayoutParams(w_Btn, h_Btn);
		lptvOk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lptvOk.addRule(RelativeLayout.RIGHT_OF, centerPoint.getId());
		lptvOk.leftMargin = Utils.convertDpToPixel(20, context);
		tvOk.setLayoutParams(lptvOk);
		rlContent.addView(tvOk);
	}

	private void setOnClickListener()
	{
		tvCancel.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		tvCancel.setBackgroundResource(R.drawable.btn_exit_popup_selector);
		tvOk.setBackgroundResource(R.drawable.btn_exit_popup_selector);
	}

	public void setContent(Object obj)
	{
		if(obj instanceof Notification)
		{
			notif = (Notification)obj;
			tvContent.setText(notif.getDescription());
			tvCancel.setText("Cài đặt");
			tvCancel.setTag(DOWNLOAD);
		}
		else
		{
			// Any non-Notification object is cast to String, so callers may pass only a
			// Notification or a String.
			String txtRate = (String)obj;
			tvContent.setText(txtRate);
			tvCancel.setText("Đánh giá");
			tvCancel.setTag(REVIEW);
		}
	}

	public void show()
	{
		// The PopupWindow is created on the first call only and reused afterwards, so width and
		// height are fixed from the constructor values.
		if (mPopupWindow == null)
		{
			mPopupWindow = new PopupWindow(context);
			mPopupWindow.setContentView(rlCover);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setWidth(width);
			mPopupWindow.setHeight(height);
		}
		mPopupWindow.setOnDismissListener(this);
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	@Override
	public void onDismiss()
	{
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_cancel_id:
			// The tag is unboxed from Integer, so setContent must have set it before this button
			// is clicked.
			int tag = (Integer)v.getTag();
			// The callbacks fire only when the context implements IExitPopup; the popup is
			// dismissed either way.
			if(context instanceof IExitPopup)
			{
				if(tag == DOWNLOAD)
				{
					((IExitPopup)context).onDownloadAppBtnPress(notif);
				}
				else if(tag == REVIEW)
				{
					((IExitPopup)context).onRateBtnPress();
				}
			}
			mPopupWindow.dismiss();
			break;
			
		case R.id.tv_ok_id:
			// Confirming exit closes the popup and then finishes the hosting activity, which
			// therefore must be a MainActivity.
			mPopupWindow.dismiss();
			((MainActivity) context).finish();
			break;
		// Reached by taps on the dimmed cover, which simply close the popup.
		default:
			mPopupWindow.dismiss();
		}
	}
}
