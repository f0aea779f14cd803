/*
 * An item touch listener that watches a RecyclerView's touches through a GestureDetector without
 * taking them over. onInterceptTouchEvent passes each event over a row to the detector, and calls
 * onClick for that row when the detector reports a tap's up event. The detector's long-press
 * callback looks up the row under the press itself and calls onLongClick. Because interception
 * always returns false, scrolling and the rows' own handling carry on.
 */
package com.miberex.ipl.kolkatadp.listner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.miberex.ipl.kolkatadp.activites.PhotoActivity.ClickFavListener;

/**
 * Turns a tap on a row of the list into ClickFavListener.onClick and a long press into
 * onLongClick, each with the row's adapter position.
 */
public class RecyclerFrameTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final ClickFavListener clickListener;

    public RecyclerFrameTouchListener(Context context, final RecyclerView recyclerView, final ClickFavListener clickListener) {
        this.clickListener = clickListener;
        // GestureDetector uses the context to read the platform's tap slop and timeouts.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a tap, and onInterceptTouchEvent uses that as its signal to fire onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The detector passes only the event, so the row is looked up again here; a long
                // press on empty space between rows calls nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The && means an event over empty space is never fed to the detector at all.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can be NO_POSITION (-1) for a row that is being removed, and
            // the callback receives that value unchanged.
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false keeps this listener an observer.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
