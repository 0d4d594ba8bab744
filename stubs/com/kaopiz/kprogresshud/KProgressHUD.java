// Stand-in for KProgressHUD: a dialog with a progress bar and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Extends Dialog here; the library's KProgressHUD wraps its own dialog instead, and its setters
 * such as setLabel return the HUD for chaining.
 */
public class KProgressHUD extends Dialog {
    private final ProgressBar bar;
    private final TextView label;

    private KProgressHUD(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 40);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        label = new TextView(context);
        box.addView(bar);
        box.addView(label);
        setContentView(box);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setMaxProgress(int max) {
        bar.setMax(max);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    public void setCancellable(boolean cancellable) {
        setCancelable(cancellable);
    }

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    // This stand-in never closes by itself.
    public void setAutoDismiss(boolean autoDismiss) {
    }

    // Corner radius and animation speed: this stand-in has one look.
    public void setCornerRadius(float radius) {
    }

    public void setAnimationSpeed(int scale) {
    }
}
