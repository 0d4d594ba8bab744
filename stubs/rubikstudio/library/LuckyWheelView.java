// Stand-in for LuckyWheelView: the items as coloured segments; it spins to a given one.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index); // the spin stopped on this item
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 5;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(36);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    public void setLuckyWheelTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    // Turns whole rounds, then stops with item index under the pointer at the top.
    public void startLuckyWheelWithTargetIndex(int index) {
        float sweep = 360f / items.size();
        setRotation(0);
        animate().rotation(rounds * 360 - (index + 0.5f) * sweep)
                .setDuration(rounds * 500L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    if (listener != null) listener.LuckyRoundItemSelected(index);
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight()), radius = size / 2;
        float sweep = 360f / items.size(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float start = -90 + i * sweep;
            paint.setColor(items.get(i).color);
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            // Only topText is drawn and the item's icon is left out, whereas the library also
            // draws each item's icon image.
            canvas.drawText(items.get(i).topText, cx + (float) Math.cos(mid) * radius * 0.7f,
                    cy + (float) Math.sin(mid) * radius * 0.7f, textPaint);
        }
    }
}
