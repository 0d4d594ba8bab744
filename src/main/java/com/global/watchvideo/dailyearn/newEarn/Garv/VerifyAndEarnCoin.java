/*
 * Runs a daily captcha round. The user retypes a random four-digit code. Each correct entry uses
 * up one of a daily allowance stored under "captcha_limit", adds 5 to a points tally held only in
 * memory, and then shows an interstitial. In onCreate, the allowance is reset to 5 when
 * verifyDate("captcha_date") returns false; when it returns true, or when the allowance is already
 * used up, the "Sorry" dialog opens at once. The points are added to the stored "reward_coins"
 * only when the dialog's button is pressed with a connection, after which the screen closes.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.NativeAdLoader;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Random;

public class VerifyAndEarnCoin extends EarnActivity {

    LinearLayout inflateView;
    String captchaCode;
    Dialog rewardDialog;
    EditText captchaInput;
    TextView captchaText, captchaLeftText, totalPointsText, submitButton, totalCoinsText;
    /**
     * captchaLeft mirrors the stored allowance. earnedPoints starts at 0 for each new instance and
     * is never saved on its own. totalReward is used only inside the dialog's button handler.
     */
    int captchaLeft = 0, earnedPoints = 0, totalReward;
    ImageView backButton;
    AppConfig userPrefs;
    AdGate adConfig;
    /**
     * Static like its counterpart in UserProfile, so an AdMob ad loaded by an earlier instance can
     * be shown here.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd fbInterstitial;
    StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onResume() {
        // Starts a fresh Facebook load on every resume when AdGate reports a connection, before
        // the framework's own onResume work.
        if (adConfig.isConnected()){
            loadFacebookInterstitial();
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyandearn);

        //Initialize and call Preference
        userPrefs = new AppConfig(this);

        // Facebook SDK setup
        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        // The Facebook SDK is given its application id and initialised here in onCreate, so it is
        // set up before onResume's first ad load.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Register a test device for Facebook ads
        AdSettings.addTestDevice(AdConfig.secondaryAdId);

        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        adConfig = new AdGate(this);

        FrameLayout nativeContainer = findViewById(R.id.NativeContainar);
        // Built only for its side effects on the container; no reference is kept.
        new NativeAdLoader(this,nativeContainer);

        //Check Captcha
        if (verifyDate("captcha_date")) {
            showCongratsDialog();
        } else {
            //reset daily limit on the first open of a day; later opens that day keep what is left
            userPrefs.putInt("captcha_limit", 5);
        }

        // Produces the stored int unchanged; a missing key gives 0, which opens the dialog on the
        // next check.
        captchaLeft = Integer.parseInt(String.valueOf(userPrefs.getInt("captcha_limit", 0)));

        // The rewardDialog null test stops a second dialog from opening when the verifyDate branch
        // has already shown one.
        if (captchaLeft <= 0 && rewardDialog == null) {
            showCongratsDialog();
        }

        //Initialize Buttons
        backButton = findViewById(R.id.back);
        totalPointsText = findViewById(R.id.total_points);
        totalCoinsText = findViewById(R.id.total_coins_txt);
        inflateView = findViewById(R.id.inflate_view);
        submitButton = findViewById(R.id.bt_submit);
        captchaLeftText = findViewById(R.id.total_captcha_left);
        captchaInput = findViewById(R.id.captcha_edit_text);
        captchaText = findViewById(R.id.captcha_text);

        //Set values
        totalCoinsText.setText(String.valueOf(userPrefs.getInt("reward_coins", 0)));
        // Also runs when the dialog is open, so the counts underneath are filled in either way.
        captchaLeftText.setText(String.valueOf(captchaLeft));
        generateCaptcha();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match is on the exact string, leading zeros included: for the code "0042",
                // typing "42" fails and shows the toast.
                if (captchaCode.equals(captchaInput.getText().toString())) {
                    captchaInput.setText("");
                    // Starting from 5, each success lowers the count: 5, 4, 3, 2, 1, 0, giving 25
                    // points. The next correct entry opens the dialog instead of scoring.
                    if (captchaLeft > 0) {
                        captchaLeft--;
                        // The reduced allowance is saved at once, so leaving and reopening keeps
                        // the lower count.
                        userPrefs.putInt("captcha_limit", captchaLeft);

                        //Set left captcha count
                        captchaLeftText.setText(String.valueOf(captchaLeft));

                        //Set earned points count
                        earnedPoints = earnedPoints + 5;
                        totalPointsText.setText(String.valueOf(earnedPoints));

                        // Same Facebook, then AdMob, then StartApp order as the extra-spin button
                        // in UserProfile, here run after every successful entry.
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                        } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()){
                            adMobInterstitial.show();
                        } else {
                            showStartAppAd();
                        }

                        // A new code is drawn only after a success; a wrong entry keeps the same
                        // code on screen.
                        generateCaptcha();
                    } else {
                        showCongratsDialog();
                    }
                } else {
                    Toast.makeText(VerifyAndEarnCoin.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces fbInterstitial with a new asynchronous load; an error hands over to
     * loadAdMobInterstitial.
     */
    private void loadFacebookInterstitial() {
        fbInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                loadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitial.loadAd();
    }

    /* AdMob Interstitial Ad */
    public void loadAdMobInterstitial() {
        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdConfig.testDeviceId)
                .build();

        adMobInterstitial.loadAd(adRequest);

        adMobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("AM", "Add Error" + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        adMobInterstitial.loadAd(adRequest);
    }

    /* Start App Interstitial Ad */
    public void showStartAppAd() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onReceiveAd");
            }
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
            }
        });

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                onAdClosed();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                onAdClosed();
            }
        });
    }

    /**
     * Empty, so finishing an ad neither credits points nor moves the captcha on.
     */
    private void onAdClosed () {
        // No follow-up action once an ad closes
    }

    //Show Congrats dialog
    private void showCongratsDialog() {
        // Full-screen dialog. Whichever path opened it, the content is the same "Sorry" message.
        rewardDialog = new Dialog(this,R.style.creativeDialogTheme);
        rewardDialog.setContentView(R.layout.congretulation_dialog);
        rewardDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rewardDialog.setCancelable(false);
        LinearLayout claim = rewardDialog.findViewById(R.id.dialog_btn);
        TextView dialog_title = rewardDialog.findViewById(R.id.dialog_title);
        TextView reward_text = rewardDialog.findViewById(R.id.reward_text);

        ImageView dialog_image = rewardDialog.findViewById(R.id.dialog_image);
        dialog_image.setImageResource(R.drawable.sadface);
        dialog_title.setText("Sorry");
        reward_text.setText("You have to wait for the next day");

        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Points are credited only with a connection; offline, the toast appears and the
                // dialog stays open, with earnedPoints kept in memory.
                if (adConfig.isConnected()) {
                    rewardDialog.dismiss();

                    // For example, a stored balance of 100 plus 25 earned gives 125, which is
                    // saved, shown, and then the screen closes.
                    totalReward = Integer.parseInt(String.valueOf(userPrefs.getInt("reward_coins", 0)));
                    totalReward = totalReward + earnedPoints;
                    userPrefs.putInt("reward_coins", totalReward);
                    totalCoinsText.setText(String.valueOf(totalReward));
                    onBackPressed();
                } else {
                    Toast.makeText(VerifyAndEarnCoin.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rewardDialog.setCanceledOnTouchOutside(true);
        rewardDialog.show();
    }

    private void generateCaptcha() {
        // nextInt(9999) yields 0 to 9998, and "%04d" pads to four digits, so 7 becomes "0007" and
        // "9999" never appears.
        captchaCode = String.format("%04d", new Random().nextInt(9999));
        System.out.println(captchaCode);
        captchaText.setText(captchaCode);
    }
}
