// Stand-in for StartApp's NativeAdPreferences: the setters only chain.
package com.startapp.android.publish.ads.nativead;

/**
 * Setters keep nothing; StartApp's store settings.
 */
public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
