/*
 * Renders the second key grid the same way as the first-type adapter, with its own drawables and
 * no function-key handling. Each active, non-helped key forwards its position to
 * IKeyboard.onKeyboardType_2_Press, so the listener must be set before any tap.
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

import com.brivavex.batchuviet.data.Keyboard;
import com.brivavex.batchuviet.delegate.IKeyboard;
import com.brivavex.batchuviet.utils.Utils;
import com.somestudio.batchu2015.R;

import java.util.ArrayList;

public class KeyboardAdapterType_2 extends ArrayAdapter<Keyboard> {
  private int w;
  private int h;
  private Context context;
  private ArrayList<Keyboard> list;
  private IKeyboard iKeyboard;
	
	public void setOnKeyboardListener(IKeyboard listener) {
		this.iKeyboard = listener;
	}
	
	public KeyboardAdapterType_2(Context context, ArrayList<Keyboard> list, int w, int h) {
	  super(context, 1, list);
    this.context = context;
    this.w = w;
    this.h = h;
    this.list = list;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    
    // base on position take Keyboard object from list keyboard
    final Keyboard obj = this.list.get(position);
    
    // init tvKeyboard
    TextView tvKeyboard = (TextView) convertView;
    
    if (convertView == null) {
      tvKeyboard = new TextView(this.context);
      tvKeyboard.setGravity(Gravity.CENTER);
      // Text size is a sixth of the cell width, converted from pixels to sp; for example w = 60
      // gives 10 px.
      tvKeyboard.setTextSize(Utils.pixelsToSp(this.context, this.w / 6));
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
      tvKeyboard.setBackgroundResource(R.drawable.tv_sec_keyboard);
      tvKeyboard.setText(obj.getText());
    } else if (!obj.isActive() || obj.isHelped()) {
      tvKeyboard.setBackgroundResource(R.drawable.bg_keyboard_type_2);
      tvKeyboard.setText("");
    }
    
    tvKeyboard.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // is enable Keyboard
        if (obj.isActive() && !obj.isHelped()) {
        	// Every usable key goes to the same callback. The receiver tells keys apart by
        	// position, and inactive or helped keys ignore taps.
        	KeyboardAdapterType_2.this.iKeyboard.onKeyboardType_2_Press(position);
        }
      }
    });
    
    // return Keyboard item
    return convertView;
  }
}
