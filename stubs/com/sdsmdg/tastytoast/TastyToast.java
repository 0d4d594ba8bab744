// Stand-in for TastyToast: a platform Toast with the text (the type is not drawn).
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String text, int length, int type) {
        return Toast.makeText(context, text, length);
    }
}
