// Stand-in for the Facebook core SDK's FacebookSdk: nothing to start.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String appId) {
    }

    /**
     * Does nothing here; the real call initializes the SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
