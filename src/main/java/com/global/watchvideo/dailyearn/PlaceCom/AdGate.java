/*
 * Wraps the connectivity service. isConnected is true only when an active network exists and
 * reports itself connected.
 */
package com.global.watchvideo.dailyearn.PlaceCom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether ads can be loaded: only while the device has a connected network.
 */
public class AdGate {
    private ConnectivityManager connectivityManager;

    public AdGate(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        return info != null && info.isConnected();
    }
}
