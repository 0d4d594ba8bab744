/*
 * Base activity with helpers for converting images to and from Base64, for a once-per-day check
 * and for random referral codes. The preferences store is created in onCreate, so verifyDate,
 * generateReferCode and getCurrentDate must run only after it. Dates are stored as "Current Date :
 * " followed by a yyyy / MM / dd stamp, and string equality of two stamps decides whether a day
 * has passed.
 */
package com.global.watchvideo.dailyearn.newEarn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.global.watchvideo.dailyearn.AppConfig;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EarnActivity extends AppCompatActivity {

    Typeface typeface;
    public AppConfig preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/SEGOEUI.TTF");
        preferences = new AppConfig(this);
    }

    /**
     * Reverses encodeImage; BitmapFactory returns null when the decoded bytes are not an image it
     * can read.
     */
    public static Bitmap decodeImage(String data) {
        byte[] b = Base64.decode(data, Base64.DEFAULT);
        return (BitmapFactory.decodeByteArray(b, 0, b.length));

    }

    public static String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so a round trip through decodeImage returns the same pixels.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", temp);
        return temp;
    }

    public boolean verifyDate(String str)
    {
        String date = preferences.getString(str);

        // getCurrentDate also writes the "date" key during this check. The first call on a given
        // day finds an older stamp, saves today's stamp and returns false, and later calls that
        // same day return true.
        if (date.equals(getCurrentDate()))
            return true;
        else
            saveDate(str);
        return false;
    }

    public String generateReferCode(int len) {
        String AlphaNumericString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "0123456789";

        StringBuilder sb = new StringBuilder();
        while (len-- != 0) {
            // Math.random() is in [0,1), so index runs from 0 to 35; for example 0.5 gives 18,
            // which is 'S'.
            int index = (int)(AlphaNumericString.length()
                    * Math.random());
            sb.append(AlphaNumericString
                    .charAt(index));
        }
        // Overwrites any earlier code stored under "refer_code".
        preferences.putString("refer_code",sb.toString());
        return sb.toString();
    }

    private void saveDate(String str) {

        Calendar calendar = Calendar.getInstance();
        String date = "";

        // Uses the device's default time zone, so the day boundary follows device settings.
        SimpleDateFormat f = new SimpleDateFormat("yyyy / MM / dd ");
        String currentDate = f.format(calendar.getTime());

        date += "Current Date : " + currentDate;


        preferences.putString(str,date);
    }

    public String getCurrentDate() {
        String currentDate ;
        Calendar calendar = Calendar.getInstance();
        String date = "";

        SimpleDateFormat f = new SimpleDateFormat("yyyy / MM / dd ");
        currentDate = f.format(calendar.getTime());

        date += "Current Date : " + currentDate;

        preferences.putString("date",date);
        return date;
    }
}
