// Stand-in for WaveLoadingView (me.itangqi.waveloadingview.WaveLoadingView), which no registry
// serves: fills its shape up to the progress value in the wave colour, with a wave edge whose
// height follows the amplitude ratio and which the animation moves sideways.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    /**
     * Only two shapes exist in this stub; the library's enum also offers a triangle and a square.
     */
    public enum ShapeType {
        CIRCLE, RECTANGLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int amplitudeRatio;
    private int progressValue;
    private float phase;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) (2 * Math.PI * animation.getAnimatedFraction());
                invalidate();
            }
        });
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setAnimDuration(long duration) {
        animator.setDuration(duration);
    }

    /** Wave height in thousandths of the view's height. */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    /** Level filled, 0 to 100. */
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        animator.start();
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * This stub draws only the filled wave, with no border or title text, unlike the library's
     * view, which can draw both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (shapeType == ShapeType.CIRCLE) {
            path.reset();
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(path);
        }
        float level = h * (100 - progressValue) / 100f;
        float amplitude = h * amplitudeRatio / 1000f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
