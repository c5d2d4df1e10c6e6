/*
 * A ScaleGestureDetector turns two-finger gestures into a scale factor. The view applies that
 * factor to itself, clamped between 1 and 5.
 */
package com.garrero.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its picture with two fingers, from its own size up to five times.
 */
public class PinchAndZoomImageView extends ImageView {

    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public PinchAndZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the running scale, then clamps it. For example, 4 × 1.5 = 6 becomes
                // 5, and 1 × 0.8 = 0.8 becomes 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                // Scales the whole view about its pivot, which is its centre unless it is changed,
                // and not the image matrix.
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes every event so that the gesture keeps receiving moves. super is never called,
        // so click listeners on this view do not fire.
        return true;
    }
}
