/*
 * Collapses an expanded bottom sheet when a touch starts outside its visible area, then passes
 * every event on to the standard behavior.
 */
package com.garrero.utility;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AutoCloseBottomSheetBehavior <V extends View> extends BottomSheetBehavior<V> {


        public AutoCloseBottomSheetBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
            // Checked only on the first finger-down of a gesture, so moves and lifts are never
            // tested.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int state = getState();
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    Rect outRect = new Rect();
                    // getGlobalVisibleRect gives screen coordinates, which match the raw event
                    // coordinates below.
                    child.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
            // Always delegates, so dragging and nested scrolling still work after the collapse.
            return super.onInterceptTouchEvent(parent, child, event);
        }


}
