/*
 * Pairs a TextView with the string aboveOrBelow, both set by the constructor. tvFocus has package
 * access, so classes in this package can reach it without the getter.
 */
package com.brivavex.batchuviet.data;

import android.widget.TextView;

public class PositionFocus {
	TextView tvFocus;
	private String aboveOrBelow;

	public String getAboveOrBelow() {
		return aboveOrBelow;
	}

	public void setAboveOrBelow(String aboveOrBelow) {
		this.aboveOrBelow = aboveOrBelow;
	}

	public TextView getTvFocus() {
		return tvFocus;
	}

	public void setTvFocus(TextView tvFocus) {
		this.tvFocus = tvFocus;
	}

	public PositionFocus(String aboveOrBelow, TextView tvFocus) {
		super();
		this.aboveOrBelow = aboveOrBelow;
		this.tvFocus = tvFocus;
	}

}
