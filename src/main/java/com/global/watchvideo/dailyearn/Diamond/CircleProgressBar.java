/*
 * A view that holds one progress value. setProgress stores it and invalidates, and onDraw sweeps a
 * 10 px orange stroke clockwise from the top in proportion to that value.
 */
package com.global.watchvideo.dailyearn.Diamond;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the share of a circle given by setProgress (0..100) as an arc starting at the top.
 */
public class CircleProgressBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    /**
     * Not clamped here; the sweep is always 360 * progress / 100 degrees.
     */
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.rgb(255, 152, 0));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke width so the stroke stays inside the view. For
        // example, a 100x100 view with width 10 gives bounds from 5 to 95.
        float half = paint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        // Example: progress 25 gives 360*25/100f = 90 degrees, a quarter circle from -90 (the top)
        // to 0 (the right).
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
    }
}
