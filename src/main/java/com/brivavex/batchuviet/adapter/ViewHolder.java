/*
 * Holds the icon, title and score views of a row inflated from tang_ruby_item, looking each up
 * once. TangRubyAdapter's binding can then set title and icon without searching the view tree
 * again.
 */
package com.brivavex.batchuviet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.somestudio.batchu2015.R;

class ViewHolder extends RecyclerView.ViewHolder{
	ImageView icon;
	TextView title;
	TextView score;
	public ViewHolder(View item) {
		super(item);	
		icon = (ImageView) item.findViewById(R.id.tang_ruby_item_icon);
		title = (TextView) item.findViewById(R.id.tang_ruby_item_title);
		score = (TextView) item.findViewById(R.id.tang_ruby_item_score);
	}
}
