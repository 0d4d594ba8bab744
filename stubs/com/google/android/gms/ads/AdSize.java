// Stand-in for Google Mobile Ads' AdSize: the three sizes the app names.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize c = new AdSize();
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();
}
