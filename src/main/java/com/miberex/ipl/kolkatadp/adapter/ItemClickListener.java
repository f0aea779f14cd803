package com.miberex.ipl.kolkatadp.adapter;

import android.view.View;

/**
 * Callback for item click and long-click events.
 */
public interface ItemClickListener {
	/**
	 * isLongClick separates long presses from plain taps, so one callback serves both gestures at
	 * the given adapter position.
	 */
	public void onClick(View view, int position,boolean isLongClick);
}
