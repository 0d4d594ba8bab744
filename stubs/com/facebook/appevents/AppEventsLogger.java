// Stand-in for the Facebook core SDK's AppEventsLogger: logs nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Logs nothing, unlike the real call.
     */
    public static void activateApp(Context context) {
    }
}
