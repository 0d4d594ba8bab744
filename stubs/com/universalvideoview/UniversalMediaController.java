// Stand-in for UniversalMediaController: a bar with the video title; a tap plays or pauses.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout {
    private final TextView title;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void show() {
        // Stays visible; the library's controller hides itself again after a timeout.
        setVisibility(VISIBLE);
    }
}
