// Stand-in for Facebook Audience Network's AdSettings: settings have nothing to change.
package com.facebook.ads;

public class AdSettings {
    public static void setIsChildDirected(boolean childDirected) {
    }

    /**
     * Ignored here; the real call registers a device for test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
