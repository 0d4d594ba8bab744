// Stand-in for KProgressHUD: a dialog with a progress bar and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

    // show
    public void a() {
        show();
    }

    // dismiss
    public void c() {
        dismiss();
    }

    // label
    public void a(String text) {
        label.setText(text);
    }

    // maximum
    public void b(int max) {
        bar.setMax(max);
    }

    // progress
    public void c(int progress) {
        bar.setProgress(progress);
    }

    // label size
    public void b(float size) {
        label.setTextSize(size);
    }

    // cancellable
    public void b(boolean cancellable) {
        setCancelable(cancellable);
    }

    // dim amount
    public void a(float amount) {
        getWindow().setDimAmount(amount);
    }

    // style and animation options: this stand-in has one look
    public void a(int style) {
    }

    public void a(boolean option) {
    }
}
