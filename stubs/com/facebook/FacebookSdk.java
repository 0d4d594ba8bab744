// Stand-in for the Facebook core SDK's FacebookSdk: nothing to start.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void a(String appId) {
    }

    public static void a(Context context) {
    }
}
