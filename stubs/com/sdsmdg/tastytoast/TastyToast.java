// Stand-in for TastyToast: a platform Toast with the text (the type is not drawn).
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static Toast makeText(Context context, String text, int length, int type) {
        return Toast.makeText(context, text, length);
    }
}
