// Stand-in for ScratchTextView: a TextView under a grey layer that touch scratches away.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {
    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    // The view is split into GRID x GRID cells; a cell counts as clear once the finger covers its centre.
    private static final int GRID = 10;
    private final boolean[] cleared = new boolean[GRID * GRID];
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int clearedCount;
    private Bitmap layer;
    private Canvas layerCanvas;
    private boolean revealed;
    private IRevealListener listener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (revealed || w == 0 || h == 0) return;
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layer.eraseColor(Color.GRAY);
        layerCanvas = new Canvas(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) canvas.drawBitmap(layer, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) return false;
        float x = event.getX(), y = event.getY(), w = getWidth(), h = getHeight();
        float radius = Math.max(w, h) / GRID;
        layerCanvas.drawCircle(x, y, radius, eraser);
        for (int i = 0; i < cleared.length; i++) {
            float cx = (i % GRID + 0.5f) * w / GRID, cy = (i / GRID + 0.5f) * h / GRID;
            if (!cleared[i] && Math.hypot(cx - x, cy - y) <= radius) {
                cleared[i] = true;
                clearedCount++;
            }
        }
        // Progress comes from a 10 by 10 grid of cell centres, whereas the library measures the
        // erased pixels of its overlay.
        float percent = clearedCount / (float) cleared.length;
        if (percent >= 0.5f) {
            revealed = true;
            layer = null;
        }
        invalidate();
        if (listener != null) {
            listener.onRevealPercentChangedListener(this, percent);
            if (revealed) listener.onRevealed(this);
        }
        return true;
    }
}
