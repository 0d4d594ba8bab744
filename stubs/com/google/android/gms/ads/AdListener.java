// Stand-in for Google Mobile Ads' AdListener: a() closed, b() left the app, c() loaded, d() opened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
