/*
 * Turns touches on a RecyclerView into item-click and long-press callbacks, without any row
 * needing listeners of its own. Each touch offered to the listener is matched to the child under
 * it, that child's adapter position is remembered, and the event goes to a gesture detector. A
 * completed tap triggers onItemClick and claims the event. Long presses are reported from the
 * detector using the child and position remembered from the latest touch, and touches over empty
 * space never reach the detector.
 */
package com.telvivo.dress.photo.montage.interfacesHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final OnItemClickListener listener;
    private View childView;
    private int position;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true on the up event of a single tap makes the detector report the
                // event as handled, which is what triggers the click below. Down and move events
                // report false and pass through to the list.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (childView != null) {
                    listener.onLongItemClick(childView, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            position = view.getChildAdapterPosition(childView);
            if (gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
