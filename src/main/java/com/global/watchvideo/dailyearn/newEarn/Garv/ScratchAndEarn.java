/*
 * Shows a scratch card hiding a random coin amount and credits that amount to the stored coin
 * balance at most once per 120-minute window. Once the card is revealed, the transfer button
 * either runs an interstitial ad or, when adGate.isConnected() is false, credits at once. The ad
 * path tries a loaded Facebook ad, then a loaded AdMob ad, then StartApp, and each network's close
 * callback calls grantReward. grantReward saves the reward time under scratch_time, and
 * isCoolingDown reads that time on the next launch to cover the screen with a countdown dialog. A
 * Facebook ad is requested on every resume, and only its load error starts the AdMob load.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Reads and writes scratch_time through the inherited preferences object, while the coin balance
 * lives in the AppConfig held in prefs.
 */
public class ScratchAndEarn extends EarnActivity {

    ScratchTextView scratchCard;
    /**
     * pickRandomReward draws scratchReward from minReward to maxReward inclusive, so both bounds
     * are part of the range.
     */
    int coins = 0,maxReward = 100,minReward = 50,scratchReward;
    /**
     * Set only when the reward is credited, and never restored from saved state, so a fresh launch
     * depends on isCoolingDown and the stored time instead.
     */
    Boolean rewarded = false;
    TextView rewardText,dialogTitle,dialogWaitMessage;
    LinearLayout dialogButton;
    ImageView dialogImage,backButton,transferButton;
    InterstitialAd fbInterstitial;
    /**
     * Static, so one AdMob interstitial reference is shared by every instance of this screen and
     * stays reachable after an instance is destroyed.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    StartAppAd startAppAd= new StartAppAd(this);
    Dialog dialog;
    CountDownTimer countdown;
    /**
     * Written by isCoolingDown and read by showCooldownDialog. isCoolingDown leaves it unchanged
     * when no reward time is stored.
     */
    long remainingMillis;
    AppConfig prefs;
    AdGate adGate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratch_card);
        prefs=new AppConfig(this);
        adGate = new AdGate(this);


        AdLoader.showBannerAd(this,(RelativeLayout) findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this,(RelativeLayout) findViewById(R.id.NativeBannerAdContainer));

        // isCoolingDown also fills remainingMillis, which the countdown in showCooldownDialog
        // reads, so this check must stay ahead of the dialog.
        if (isCoolingDown("scratch_time")) {
            // The dialog cannot be cancelled, so during cooldown the user can leave only through
            // its button, while the setup below still runs behind it.
            showCooldownDialog();
        }

        scratchCard = (ScratchTextView) findViewById(R.id.scratch_card);

        backButton = (ImageView) findViewById(R.id.back);
        transferButton = (ImageView) findViewById(R.id.trasfer_coins);

        // Must run after scratchCard is assigned, because it writes the drawn amount onto the
        // card.
        pickRandomReward();

        scratchCard.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView scratchTextView) {
                // Revealing the card is the only step in this file that changes the transfer
                // button's visibility.
                transferButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView scratchTextView, float v) {

            }
        });

        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When connected, nothing is credited here; the reward comes from whichever ad
                // callback fires, and grantReward handles a session that was already rewarded.
                // StartApp loads and shows in the same call, so it needs no preload.
                if(adGate.isConnected()){
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    }else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    }else {
                        showStartAppAd();

                    }
                }else if(rewarded){
                    Toast.makeText(ScratchAndEarn.this, "You are already got the gift ", Toast.LENGTH_SHORT).show();
                }else {
                    // This path credits directly, with no ad, when adGate reports no connection.
                    grantReward();
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
    /**
     * Builds a full-screen dialog that cannot be cancelled, titled Sorry with a sad face, and runs
     * the countdown in its reward_text view. remainingMillis must already be set by isCoolingDown.
     * The view fields are reassigned on each call, and the dialog's button dismisses it and leaves
     * the screen.
     */
    private void showCooldownDialog() {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
        rewardText = (TextView) dialog.findViewById(R.id.reward_text);
        dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        dialogWaitMessage = (TextView) dialog.findViewById(R.id.dialog_wait_message);

        dialogButton = (LinearLayout) dialog.findViewById(R.id.dialog_btn);
        dialogTitle.setText("Sorry");
        dialogWaitMessage.setVisibility(View.VISIBLE);
        dialogWaitMessage.setText("Please try after");
        dialogImage.setImageResource(R.drawable.sadface);
        startCountdown(remainingMillis,1000);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        // Any exception from show is swallowed, leaving the screen open without the dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Counts down, writing hours:minutes:seconds without zero padding. For 5,025,000 ms left, secs
     * is 5025, so the text is 1:23:45; 3,725,000 ms gives 1:2:5. The timer is kept in countdown so
     * onDestroy can cancel it.
     */
    public void startCountdown(long millisInFuture, long countDownInterval) {
        countdown = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                long secs = millisUntilFinished / 1000;
                int hours = (int) (secs / 3600);
                int minutes = (int) ((secs / 60) % 60);
                int seconds = (int) (secs % 60);
                rewardText.setText(hours + ":" + minutes + ":" + seconds);
            }
            public void onFinish() {
                rewardText.setText("00:00:00");
                cancel();
            }
        }.start();
    }
    // True while the 120-minute wait since the last stored reward time is still running.
    private boolean isCoolingDown(String key) {
        // A stored value of 0, the default when the key is missing, or any negative value means no
        // reward was recorded, so there is no cooldown.
        Long savedTime = this.preferences.getLong(key, Long.valueOf(0));
        if (savedTime.longValue() <= 0) {
            return false;
        }
        // 120 minutes is 7,200,000 ms. A reward stored 30 minutes ago leaves 7,200,000 - 1,800,000
        // = 5,400,000 ms, so the check returns true. Exactly at the boundary remainingMillis is 0,
        // which still counts as cooling down.
        remainingMillis = TimeUnit.MINUTES.toMillis(120) - (currentTimeMillis() - savedTime.longValue());
        return remainingMillis >= 0;
    }
    private long currentTimeMillis() {
        return new Date().getTime();
    }
    private void pickRandomReward() {
        Random r = new Random();
        // nextInt(51) yields 0 to 50, so the reward falls between 50 and 100 inclusive. The bound
        // stays positive only while maxReward is not below minReward.
        scratchReward = minReward + r.nextInt((maxReward - minReward) + 1);
        scratchCard.setText(String.valueOf(scratchReward)+" Coins");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume creates and loads a new Facebook interstitial that replaces the previous
        // one, even if that one was already loaded.
        if(adGate.isConnected()){
            loadFbInterstitial();
        }

    }

    private void loadFbInterstitial() {
        fbInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // A Facebook failure loads AdMob as the next fallback.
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
            public void onInterstitialDismissed(Ad ad) {
                // Closing the Facebook ad is what credits the reward on this network.
                grantReward();

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitial.loadAd();
    }
     public void loadAdMobInterstitial() {
        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request registers AdConfig.testDeviceId as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad credits the reward, as the other two networks do.
                grantReward();

            }

            @Override
            public void onAdFailedToLoad(int code) {
                super.onAdFailedToLoad(code);
                // A load failure only logs, so the next tap falls through to StartApp.
                Log.e("AM", "Add Error" + code);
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
        // showAd is called right after loadAd. adNotDisplayed also calls grantReward, so the
        // reward is still credited when StartApp shows nothing.
        startAppAd.showAd(new AdDisplayListener() {
                              @Override
                              public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                  grantReward();

                              }

                              @Override
                              public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                              }

                              @Override
                              public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                              }

                              @Override
                              public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                  grantReward();
                              }
                          }
        );
    }
    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from writing to the dialog's text view after the
        // activity is destroyed.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    private void grantReward()  {
        // A second call in the same session shows the cooldown dialog instead of crediting again;
        // isCoolingDown fills remainingMillis for its countdown.
        if(rewarded){
            isCoolingDown("scratch_time");
            showCooldownDialog();
            Toast.makeText(ScratchAndEarn.this, "You are already got the gift ", Toast.LENGTH_SHORT).show();
        }else
        {
            // Saved to the inherited preferences rather than prefs, which starts a new 120-minute
            // window that isCoolingDown checks on the next launch.
            this.preferences.putLong("scratch_time",currentTimeMillis());
            rewarded = true;
            coins = Integer.parseInt(String.valueOf(prefs.getInt("reward_coins",0)));
            coins = coins +scratchReward;
            coins = Integer.parseInt(String.valueOf(prefs.getInt("reward_coins",0)));
            // This is the only write to the balance in this file. It re-reads reward_coins with a
            // default of 0 and adds scratchReward, so 240 plus 75 stores 315.
            prefs.putInt("reward_coins",prefs.getInt("reward_coins",0)+scratchReward);
            Toast.makeText(ScratchAndEarn.this, "You got "+scratchReward+" coins", Toast.LENGTH_SHORT).show();
        }
    }
}
