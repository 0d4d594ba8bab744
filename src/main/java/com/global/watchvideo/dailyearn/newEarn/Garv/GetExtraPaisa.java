/*
 * Runs a card-picking reward screen. The player taps up to three of nine face-down cards, and each
 * tap flips that card with a scale animation and reveals a random coin amount; the third tap ends
 * the round. Ending the round stores the current time under get_extra_time and opens a full-screen
 * result dialog, which adds the round's total to the stored reward_coins balance. On a later visit
 * within two hours, onCreate finds that timestamp, isCoolingDown leaves the remaining time in
 * remainingMillis, and the same dialog shows a sad face and a countdown instead. When the dialog
 * opens, interstitials are tried in order: a loaded Audience Network ad, then a loaded AdMob ad,
 * and otherwise StartApp is asked to load and show one.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.global.watchvideo.dailyearn.newEarn.EarnActivity;

public class GetExtraPaisa extends EarnActivity implements View.OnClickListener {

    /**
     * Static, so one AdMob interstitial reference is shared by every instance of this activity. It
     * stays null until loadAdMobAd runs after an Audience Network error, and showResultDialog
     * checks for null before using it.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    AppConfig coinStore;
    TextView rewardText,rewardText1,rewardText2,rewardText3,rewardText4,rewardText5,rewardText6,rewardText7,rewardText8,rewardText9,dialogTitleText,waitMessageText;
    LinearLayout dialogButton;
    ImageView cardImage1,cardImage2,cardImage3,cardImage4,cardImage5,cardImage6,cardImage7,cardImage8,cardImage9,optionImage1,optionImage2,optionImage3,dialogImage,backButton;
    Dialog resultDialog;
    /**
     * Set only in onCreate when the cooldown is still running. showResultDialog reads it to switch
     * the dialog to its wait-and-countdown form.
     */
    Boolean cooldownActive = false;
    /**
     * clickCount counts taps on closed cards and decides which progress indicator flips and when
     * the round ends. totalCoins sums every reward drawn this round and is the amount the dialog
     * credits.
     */
    int clickCount = 0,totalCoins = 0;
    final int initialCoins = 100;
    /**
     * Lower bound of each card reward; generateReward pairs it with an upper bound of 100.
     */
    final int minReward = 10;
    AdGate connectionChecker;
    InterstitialAd facebookInterstitial;
    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Written by isCoolingDown as a side effect and read later by showResultDialog as the
     * countdown length, so isCoolingDown must run first.
     */
    long remainingMillis;
    /**
     * Kept so that onDestroy can cancel the running timer.
     */
    CountDownTimer countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_extra_coins);

        // The Audience Network SDK is set up here, before onResume's first loadFacebookAd call
        // creates an interstitial.
        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.secondaryAdId);
        // Disable StartApp's auto-interstitial
        StartAppAd.disableAutoInterstitial();
        // Disable StartApp's splash screen
        StartAppAd.disableSplash();

        connectionChecker = new AdGate(this);
        RelativeLayout BannerAdLayout = findViewById(R.id.BannerAdContainer);
        // AdLoader fills the banner and native banner containers; nothing else in this class
        // touches them.
        com.global.watchvideo.dailyearn.PlaceCom.AdLoader.showBannerAd(GetExtraPaisa.this, BannerAdLayout);
        RelativeLayout NativeBannerAdLayout = findViewById(R.id.NativeBannerAdContainer);
        AdLoader.showNativeBannerAd(GetExtraPaisa.this, NativeBannerAdLayout);
        coinStore = new AppConfig(this);


        // If the last round finished less than two hours ago, the result dialog opens at once in
        // its "Sorry" form. No coins have been drawn yet, so it credits 0. The card listeners
        // below are still attached.
        if(isCoolingDown("get_extra_time")){
            cooldownActive=true;
            showResultDialog();
        }
        //Buttons
        optionImage1 = (ImageView) findViewById(R.id.option1);
        optionImage2 = (ImageView) findViewById(R.id.option2);
        optionImage3 = (ImageView) findViewById(R.id.option3);
        backButton = (ImageView) findViewById(R.id.back);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Card_Opened_Views
        cardImage1 = (ImageView) findViewById(R.id.img_rotate);
        cardImage2 = (ImageView) findViewById(R.id.img_rotate1);
        cardImage3 = (ImageView) findViewById(R.id.img_rotate2);
        cardImage4 = (ImageView) findViewById(R.id.img_rotate3);
        cardImage5 = (ImageView) findViewById(R.id.img_rotate4);
        cardImage6 = (ImageView) findViewById(R.id.img_rotate5);
        cardImage7 = (ImageView) findViewById(R.id.img_rotate6);
        cardImage8 = (ImageView) findViewById(R.id.img_rotate7);
        cardImage9 = (ImageView) findViewById(R.id.img_rotate8);
        //Text_Views
        rewardText1 = (TextView) findViewById(R.id.txt_rotate);
        rewardText2 = (TextView) findViewById(R.id.txt_rotate1);
        rewardText3 = (TextView) findViewById(R.id.txt_rotate2);
        rewardText4 = (TextView) findViewById(R.id.txt_rotate3);
        rewardText5 = (TextView) findViewById(R.id.txt_rotate4);
        rewardText6 = (TextView) findViewById(R.id.txt_rotate5);
        rewardText7 = (TextView) findViewById(R.id.txt_rotate6);
        rewardText8 = (TextView) findViewById(R.id.txt_rotate7);
        rewardText9 = (TextView) findViewById(R.id.txt_rotate8);

        //setOnclickListner
        cardImage3.setOnClickListener(this);
        cardImage4.setOnClickListener(this);
        cardImage5.setOnClickListener(this);
        cardImage1.setOnClickListener(this);
        cardImage2.setOnClickListener(this);
        cardImage6.setOnClickListener(this);
        cardImage7.setOnClickListener(this);
        cardImage8.setOnClickListener(this);
        cardImage9.setOnClickListener(this);

    }

    /**
     * Returns true while the two-hour wait after the stored round time has not run out, and a
     * missing key reads as 0, meaning never played. Example: saved at T and now T + 1,800,000 ms
     * gives remainingMillis = T + 7,200,000 - (T + 1,800,000) = 5,400,000, so the result is true.
     * Exactly 0 remaining still counts as cooling down.
     */
    private boolean isCoolingDown(String key) {
        Long saving = preferences.getLong(key, (long) 0);
        if (saving <= 0) {
            return false;
        } else {
            final long interval = TimeUnit.MINUTES.toMillis(120); // 2 Hour in Milli Seconds;
            long curr = currentTimeMillis();

            remainingMillis = (saving + interval) - curr;

            if (remainingMillis <0) {
                return false;
            } else {
                return true;
            }
        }
    }


    private long currentTimeMillis() {
        return new Date().getTime();
    }


    @Override
    public void onClick(View view) {
        // Every tap on a closed card raises the count; an opened card no longer listens (see
        // flipCard). Only the first three taps reveal a reward.
        clickCount++;
        if (clickCount < 4) {
            // Each case shows that card's own text view, draws a reward (which also adds to
            // totalCoins) and flips the card. flipCard then uses clickCount to decide whether the
            // round ends.
            switch (view.getId()) {
                case R.id.img_rotate:
                    rewardText1.setVisibility(View.VISIBLE);
                    String rew1 = String.valueOf(generateReward());
                    rewardText1.setText(rew1 + " coins");
                    flipCard(cardImage1);
                    break;
                case R.id.img_rotate1:
                    rewardText2.setVisibility(View.VISIBLE);
                    String rew2 = String.valueOf(generateReward());
                    rewardText2.setText(rew2 + " coins");
                    flipCard(cardImage2);
                    break;
                case R.id.img_rotate2:
                    rewardText3.setVisibility(View.VISIBLE);
                    String rew3 = String.valueOf(generateReward());
                    rewardText3.setText(rew3 + " coins");
                    flipCard(cardImage3);
                    break;
                case R.id.img_rotate3:
                    rewardText4.setVisibility(View.VISIBLE);
                    String rew4 = String.valueOf(generateReward());
                    rewardText4.setText(rew4 + " coins");
                    flipCard(cardImage4);
                    break;

                case R.id.img_rotate4:
                    rewardText5.setVisibility(View.VISIBLE);
                    String rew5 = String.valueOf(generateReward());
                    rewardText5.setText(rew5 + " coins");
                    flipCard(cardImage5);
                    break;

                case R.id.img_rotate5:
                    rewardText6.setVisibility(View.VISIBLE);
                    String rew6 = String.valueOf(generateReward());
                    rewardText6.setText(rew6 + " coins");
                    flipCard(cardImage6);
                    break;

                case R.id.img_rotate6:
                    rewardText7.setVisibility(View.VISIBLE);
                    String rew7 = String.valueOf(generateReward());
                    rewardText7.setText(rew7 + " coins");
                    flipCard(cardImage7);
                    break;
                case R.id.img_rotate7:
                    rewardText8.setVisibility(View.VISIBLE);
                    String rew8 = String.valueOf(generateReward());
                    rewardText8.setText(rew8 + " coins");
                    flipCard(cardImage8);
                    break;
                case R.id.img_rotate8:
                    rewardText9.setVisibility(View.VISIBLE);
                    String rew9 = String.valueOf(generateReward());
                    rewardText9.setText(rew9 + " coins");
                    flipCard(cardImage9);
                    break;
            }

        }
    }

    /**
     * Random.nextInt(91) yields 0..90, so with minReward 10 each reward is 10..100 inclusive, and
     * three cards total 30..300. The draw is added to totalCoins here, so every call changes
     * state.
     */
    private int generateReward() {
        Random r = new Random();
        int reward = r.nextInt(100 - minReward + 1) + minReward;
        totalCoins = totalCoins + reward;
        return reward;
    }

    /**
     * Mimics a card flip by shrinking scaleX to 0, swapping in the opened drawable at the hidden
     * midpoint, then growing back to 1. The second animator starts from the first one's end
     * listener, so the image swap is never seen.
     */
    private void flipCard(final ImageView card) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                card.setImageResource(R.drawable.ic_card_opened);
                anim1.start();

            }
        });
        anim.start();
        // Removing the listener keeps an opened card from being tapped again, which would
        // otherwise draw another reward and count toward the three taps.
        card.setOnClickListener(null);

        // clickCount selects which small indicator flips. Values 1 and 2 mark the first two picks.
        // Any other value (3, given onClick's gate) marks the third pick, saves the round time
        // that isCoolingDown later reads, and opens the result dialog.
        if (clickCount == 1) {
            flipCardSmall(optionImage1);
        } else if (clickCount == 2) {
            flipCardSmall(optionImage2);
        } else {
            flipCardSmall(optionImage3);

            preferences.putLong("get_extra_time", currentTimeMillis());
            showResultDialog();
        }
    }

    /**
     * Builds and shows the non-cancelable full-screen result dialog, after first trying to show
     * whichever interstitial is ready.
     */
    private void showResultDialog() {


        // Only ads already reported as loaded are shown here. If neither is ready, StartApp is
        // asked to load and show in one step.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            loadStartAppAd();
        }


        resultDialog = new Dialog(this, R.style.creativeDialogTheme);
        resultDialog.setContentView(R.layout.congretulation_dialog);
        resultDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With cancel disabled, the back key does not close the dialog, so the dialog button is
        // the way out.
        resultDialog.setCancelable(false);


        dialogImage = (ImageView) resultDialog.findViewById(R.id.dialog_image);
        rewardText = (TextView) resultDialog.findViewById(R.id.reward_text);
        dialogTitleText = (TextView) resultDialog.findViewById(R.id.dialog_title);
        waitMessageText = (TextView) resultDialog.findViewById(R.id.dialog_wait_message);
        dialogButton = (LinearLayout) resultDialog.findViewById(R.id.dialog_btn);

        String totalReward = String.valueOf(totalCoins);
        rewardText.setText("You have earned " + totalReward + " Coins");
        // Credits the round's total on top of the stored reward_coins value each time the dialog
        // is built. On the cooldown path totalCoins is still 0, so the balance does not change.
        coinStore.putInt("reward_coins", coinStore.getInt("reward_coins", 0) + totalCoins);

        if (cooldownActive) {
            dialogTitleText.setText("Sorry");
            waitMessageText.setVisibility(View.VISIBLE);
            waitMessageText.setText("Please try after");
            dialogImage.setImageResource(R.drawable.sadface);
            // Starts from the remainingMillis computed by isCoolingDown and ticks every second.
            // The countdown overwrites the earned-coins text with the remaining time.
            startCountdown(remainingMillis, 1000);
        }
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, then hands off to onBackPressed, just as the back
                // icon does.
                resultDialog.dismiss();
                onBackPressed();
            }
        });


        resultDialog.show();
    }

    public void startCountdown(long maxSeconds, long interval) {
        countdown = new CountDownTimer(maxSeconds, interval) {
            public void onTick(long millisUntilFinished) {
                // The time is formatted without zero padding. For example, 5,400,000 ms gives 5400
                // s: hours 1, minutes (5400/60)%60 = 30, seconds 0, shown as 1:30:0.
                long totalSeconds = millisUntilFinished / 1000;
                int hours = (int) (totalSeconds / 3600);
                int minutes = (int) ((totalSeconds / 60) % 60);
                long seconds = totalSeconds % 60;
                rewardText.setText(hours + ":" + minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                // Padded text shown once the wait is over.
                rewardText.setText("00:00:00");
                this.cancel();
            }
        }.start();
    }

    /**
     * Same scaleX flip as flipCard, but for the small progress indicators. It swaps in the small
     * opened drawable and leaves click listeners alone.
     */
    private void flipCardSmall(final ImageView card) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(card, "scaleX", 1f, 0f);
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(card, "scaleX", 0f, 1f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                card.setImageResource(R.drawable.ic_card_open_small);
                anim1.start();

            }
        });
        anim.start();
    }


    /**
     * Creates a fresh Audience Network interstitial on each call, replacing the previous
     * reference, and starts loading it. showResultDialog shows it only once isAdLoaded is true.
     */
    private void loadFacebookAd() {
        facebookInterstitial = new InterstitialAd(GetExtraPaisa.this, AdConfig.fbInterstitialId);
        // Set listeners for the Interstitial Ad
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // On any load error, the AdMob interstitial is requested as the second choice.
                loadAdMobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        facebookInterstitial.loadAd();
    }

    /**
     * A new ad is requested on every resume, but only when AdGate reports a connection. Otherwise
     * both interstitial references keep their earlier values.
     */
    @Override
    protected void onResume() {

        if (connectionChecker.isConnected()) {
            loadFacebookAd();
        }

        super.onResume();
    }

    /**
     * Builds the AdMob interstitial with the configured unit id and requests an ad, marking
     * AdConfig.testDeviceId as a test device.
     */
    public void loadAdMobAd() {

        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(GetExtraPaisa.this);
            adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build();
        adMobInterstitial.loadAd(adRequest);

        //Set the ad Listener for the interstitial adMob
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int intCode) {
                super.onAdFailedToLoad(intCode);
                // A failed AdMob load is only logged; showResultDialog then falls through to
                // StartApp.
                Log.e("AM", "Add Error" + intCode);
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

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onAdClosed();
            }

        });
        adMobInterstitial.loadAd(adRequest);

    }


    /**
     * loadAd and showAd are called back to back. showAd's listener sends both the hidden and the
     * not-displayed outcomes to onAdClosed.
     */
    public void loadStartAppAd() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // Ad has been received and can be shown
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // Ad failed to be downloaded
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

    private void onAdClosed() {


    }

    /**
     * Cancelling the countdown stops its onTick calls from writing into the dialog's text view
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

}
