/*
 * Builds one bold, centered TextView cell per Keyboard entry for the first key grid, sized from
 * the w and h given at construction. Each cell shows its key's text on a key background while the
 * key is active and not helped, and a blank background otherwise. Function keys then get their own
 * drawable over that background. Clicks on usable keys go to the IKeyboard listener from
 * setOnKeyboardListener, so that listener must be set before the grid is tapped. The position
 * picks the callback: 5 shares a screenshot unless sharing is already on, 11 opens help, and any
 * other position is a plain key press.
 */
package com.brivavex.batchuviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivavex.batchuviet.data.DataManager;
import com.brivavex.batchuviet.data.Keyboard;
import com.brivavex.batchuviet.delegate.IKeyboard;
import com.brivavex.batchuviet.utils.Utils;
import com.somestudio.batchu2015.R;

import java.util.ArrayList;

public class KeyboardAdapterType_1 extends ArrayAdapter<Keyboard> {
  private int w;
  private int h;
  private Context context;
  private ArrayList<Keyboard> list;
  private IKeyboard iKeyboard;
	
	public void setOnKeyboardListener(IKeyboard listener) {
		this.iKeyboard = listener;
	}
	
	public KeyboardAdapterType_1(Context context, ArrayList<Keyboard> list, int w, int h) {
    super(context, 1, list);
    this.context = context;
    this.w = w;
    this.h = h;
    this.list = list;
  }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    
    // base on position take Keyboard object from list Keyboard
    final Keyboard obj = this.list.get(position);
    
    // init tvKeyboard
    TextView tvKeyboard = (TextView) convertView;
    
    if (convertView == null) {
      tvKeyboard = new TextView(this.context);
      tvKeyboard.setGravity(Gravity.CENTER);
      // Text size is half the cell width in pixels, converted to sp; for example w = 80 gives 40
      // px of text.
      tvKeyboard.setTextSize(Utils.pixelsToSp(this.context, this.w / 2));
      tvKeyboard.setTextColor(Color.rgb(113, 31, 7));
      tvKeyboard.setTypeface(Typeface.DEFAULT_BOLD);
      tvKeyboard.setSoundEffectsEnabled(false);
      
      // set size for Keyboard item
      AbsListView.LayoutParams lptvKeyboard = new AbsListView.LayoutParams(this.w, h);
      tvKeyboard.setLayoutParams(lptvKeyboard);
      convertView = tvKeyboard;
    }
    
    
    // is enable Keyboard, show text 
    if (obj.isActive() && !obj.isHelped()) {
      tvKeyboard.setBackgroundResource(R.drawable.tv_keyboard);
      tvKeyboard.setText(obj.getText());
    } else if (!obj.isActive() || obj.isHelped()) {
      tvKeyboard.setBackgroundResource(R.drawable.bg_keyboard);
      tvKeyboard.setText("");
    }
    
    
    // function keys use their own background
    if (obj.getType() == DataManager.KEYBOARD_TYPE.FUNCTION_KEY) {
      
      // This overrides the background chosen above but keeps the text. Id 5 shows a pressed
      // drawable while sharing is on, and every other function key uses the help-open selector.
      if (obj.getId() == 5) {
        if (!obj.isSharing()) {
          tvKeyboard.setBackgroundResource(R.drawable.iv_sec_help_fb_selector);
        } else {
          tvKeyboard.setBackgroundResource(R.drawable.iv_help_fb_press);
        }
      } else {
        tvKeyboard.setBackgroundResource(R.drawable.iv_sec_help_open_selector);
      }
    }
    
    tvKeyboard.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // is enable Keyboard
        if (obj.isActive() && !obj.isHelped()) {
          // Routing checks the grid position, not the key id. A tap on position 5 does nothing
          // while that entry is already sharing.
          if (position == 5) {
            if (!KeyboardAdapterType_1.this.list.get(position).isSharing()) {
            	KeyboardAdapterType_1.this.iKeyboard.onShareScreenShot(position);
            }
          } else {
            if (position == 11) {
            	KeyboardAdapterType_1.this.iKeyboard.onHelpOpenType_1_Press(position);
            } else {
              // send event to delegate by position
            	KeyboardAdapterType_1.this.iKeyboard.onKeyboardType_1_Press(position);
            }
          }
        }
      }
    });
    
    // return Keyboard item
    return convertView;
  }
}
