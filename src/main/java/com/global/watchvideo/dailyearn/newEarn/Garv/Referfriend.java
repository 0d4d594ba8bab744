/*
 * Referral screen that shows the user's refer code and lets them copy it or send a prepared invite
 * text through a chosen app. onCreate binds the views, attaches listeners and sets up ads, then
 * picks the code and builds the static shareText from it. The listeners read shareText only when
 * tapped, so they see the value built at the end of onCreate. Each app-specific button checks that
 * its package is installed and sends a plain-text share intent limited to that package, while the
 * general button lets the system chooser offer any app.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.NativeAdLoader;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.ViewAnimations;

public class Referfriend extends EarnActivity {
    ImageView copyButton;
    TextView referCodeText;

    ImageView backButton;
    Typeface referCodeTypeface;
    AppConfig prefs;
    /**
     * Refreshed from the displayed code on each copy tap.
     */
    String referCode;
    TextView referTextView;
    LinearLayout whatsappButton,telegramButton,facebookButton,otherShareButton,googlePlusButton,twitterButton,instagramButton;
    /**
     * Static, so it is shared by all instances and holds the text built by the most recently
     * created screen.
     */
    static String shareText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);

        // bindViews must come first, since setupClickListeners attaches to the views it finds;
        // prefs is created later, which works because no listener uses it.
        bindViews();
        setupClickListeners();

        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.secondaryAdId);
        new AdGate(this);

        AdLoader.showBannerAd(this, (RelativeLayout) findViewById(R.id.BannerAdContainer));
        FrameLayout frameLayout= findViewById(R.id.NativeContainar);
        new NativeAdLoader(this, frameLayout);

        prefs = new AppConfig(this);

        // Loaded from the app assets; Typeface.createFromAsset throws if the font file is missing.
        referCodeTypeface = Typeface.createFromAsset(getAssets(), "fonts/referal_font.ttf");

        // A stored non-empty code is shown as is; otherwise the code returned by
        // generateReferCode(6) is shown.
        if ( !prefs.getString("refer_code").equals("") && !prefs.getString("refer_code").equals(null)) {
            referCodeText.setText(prefs.getString("refer_code"));
        }else {
            referCodeText.setText(generateReferCode(6));
        }

        referCodeText.setTypeface(referCodeTypeface);
        // Built from the text view rather than from prefs, so it includes the generated code when
        // none was stored.
        shareText="Hello Friends, "+ getString(R.string.app_name) +" is Earning app with Rupee and Dollar Both and Also Earn with PayTm, PayPal Keep Share With Your Friend/Relative/AnyOne to 500Coins Fast Earning. Thank You  \n Url : https://play.google.com/store/apps/details?id=" + getPackageName() + "\n Referral Code : "+referCodeText.getText().toString();

    }

    private void bindViews() {
        referTextView = (TextView) findViewById(R.id.refer_text);
        referCodeText = (TextView) findViewById(R.id.refer_code);
        copyButton = (ImageView) findViewById(R.id.img_Copy);
        backButton = (ImageView) findViewById(R.id.back);

        whatsappButton = (LinearLayout) findViewById(R.id.whtasapp);
        facebookButton = (LinearLayout) findViewById(R.id.facebook);
        googlePlusButton = (LinearLayout) findViewById(R.id.google);
        twitterButton = (LinearLayout) findViewById(R.id.twitter);
        instagramButton = (LinearLayout) findViewById(R.id.instagram);
        telegramButton = (LinearLayout) findViewById(R.id.telegram);
        otherShareButton = (LinearLayout) findViewById(R.id.othershare);

    }

    /**
     * appname is a package name. setPackage limits the intent to that app and the chooser still
     * wraps it; if the package is missing, the user only sees a toast.
     */
    private void shareToApp(String appname, String strText) {
        if (isPackageInstalled(appname)) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            myIntent.putExtra(Intent.EXTRA_TEXT, strText);
            myIntent.setPackage(appname);
            startActivity(Intent.createChooser(myIntent, "Share Via"));
        } else {
            Toast.makeText(Referfriend.this, "This App is not installed ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Any lookup that returns counts as installed; only NameNotFoundException maps to false, and
     * other exceptions pass to the caller.
     */
    @SuppressLint("WrongConstant")
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    private void setupClickListeners() {
        // Each app button passes a fixed package name; shareText is read at tap time.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.whatsapp", shareText);
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.facebook.katana", shareText);
            }
        });

        googlePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.google.android.apps.plus", shareText);
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.twitter.android", shareText);
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.instagram.android", shareText);
            }
        });
        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("org.telegram.messenger", shareText);
            }
        });
        otherShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No package is set, so the chooser lists every app that accepts text/plain.
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareBody = shareText;
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(myIntent, "Share Via"));
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimations.bounceView(v);

                // Copies the code as displayed, which covers both the stored and the generated
                // case.
                referCode = referCodeText.getText().toString();
                // Below Honeycomb the older android.text clipboard is used; from Honeycomb on, the
                // ClipData API is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(referCode);
                    Toast.makeText(Referfriend.this, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();

                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Text Label", referCode);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Referfriend.this, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();

                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
