/*
 * Runs a daily spin-the-wheel screen. Each tap on the play area spins a ten-segment coin wheel,
 * and coins for the landed segment are credited only after an interstitial ad has closed or the
 * StartApp fallback finishes. The spin count and the coin total are stored in AppConfig under
 * "daily_limit" and "reward_coins", and the spinsLeft and rewardCoins fields mirror them for
 * display. Ads are tried in the order Facebook, AdMob, StartApp. Each one's close callback leads
 * to grantReward, which reads pendingAdAction to choose between adding two spins and crediting the
 * spin's prize.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.PrefsReader;
import com.global.watchvideo.dailyearn.newEarn.ViewAnimations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class WinAndSpin extends EarnActivity {
    /**
     * Spins left today. It is re-read from "daily_limit" on each tap and written back after every
     * change, so the field and the stored value stay in step.
     */
    int spinsLeft = 0;
    /**
     * Landed wheel position plus one, set by the selection listener. grantReward subtracts one to
     * index rewardItems, and the default 0 makes it credit the first item.
     */
    int selectedItemIndex;
    /**
     * Coin total shown in coinText; grantReward re-reads it from "reward_coins" before adding a
     * prize.
     */
    int rewardCoins = 0;
    int pendingAdAction = 0; // 0=none, 1=extra spin, 2=collect reward
    ImageView backButton, extraSpinButton;
    LinearLayout playLayout;
    LuckyWheelView luckyWheel;
    TextView spinQuotaText, coinText;
    Dialog dialog;
    InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    PrefsReader earnTracker;
    AppConfig prefs;
    StartAppAd startAppAd = new StartAppAd(this);
    AdGate adGate;
    MediaPlayer clickSound;

    /**
     * Wheel segments in display order. grantReward parses each topText as the coin amount, so
     * every topText must be a plain integer string.
     */
    List<LuckyItem> rewardItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_and_win);
        earnTracker = new PrefsReader(this);

        // One player is reused for every tap and released in onDestroy.
        clickSound = MediaPlayer.create(this, R.raw.click);

        // The Facebook SDK is set up here, before onResume creates the first Facebook
        // interstitial.
        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.testDeviceId);

        // StartApp's automatic interstitial and splash are turned off, so on this screen StartApp
        // ads come from loadStartAppAd.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        adGate = new AdGate(this);

        prefs = new AppConfig(this);

        spinQuotaText = (TextView) findViewById(R.id.spin_quota);
        coinText = (TextView) findViewById(R.id.coin_txt);
        luckyWheel = (LuckyWheelView) findViewById(R.id.luckyWheel);
        luckyWheel.setLuckyWheelTextColor(this.getResources().getColor(R.color.white));

        playLayout = (LinearLayout) findViewById(R.id.play);
        backButton = (ImageView) findViewById(R.id.back);
        extraSpinButton = (ImageView) findViewById(R.id.get_extra_spin);
        Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
        extraSpinButton.startAnimation(blinkAnim);

        // When verifyDate returns false, the stored limit is reset to 10 before it is read. Both
        // branches then load the same two stored values into the fields and labels.
        if (verifyDate("spin_date")) {
            spinsLeft = prefs.getInt("daily_limit", 0);
            rewardCoins = prefs.getInt("reward_coins", 0);
            spinQuotaText.setText(String.valueOf(spinsLeft));
            coinText.setText(String.valueOf(rewardCoins));
        } else {
            prefs.putInt("daily_limit", 10);
            spinsLeft = prefs.getInt("daily_limit", 0);
            rewardCoins = prefs.getInt("reward_coins", 0);
            spinQuotaText.setText(String.valueOf(spinsLeft));
            coinText.setText(String.valueOf(rewardCoins));
        }

        // The extra-spin button opens the watch-ad dialog no matter how many spins remain.
        extraSpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                showResultDialog(true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                ViewAnimations.bounceView(v);

                // Without connectivity only a toast appears and the wheel does not start.
                if (adGate.isConnected()) {
                    // The quota is re-read on each tap, so a value written by grantReward or by
                    // the date reset is the one checked.
                    spinsLeft = prefs.getInt("daily_limit", 0);
                    if (verifyDate("spin_date")) {
                        if (spinsLeft > 0) {
                            int pickedIndex = pickRandomItemIndex();
                            luckyWheel.startLuckyWheelWithTargetIndex(pickedIndex);
                        } else {
                            showResultDialog(false);
                        }
                    } else {
                        // On a date mismatch this tap only restores the stored limit to 10 and
                        // does not spin; the next tap reads the new value.
                        prefs.putInt("daily_limit", 10);
                    }
                } else {
                    Toast.makeText(WinAndSpin.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LuckyItem seg5 = new LuckyItem();
        seg5.topText = "5";
        seg5.icon = R.drawable.ic_coin;
        seg5.color = getResources().getColor(R.color.spin_color_1);
        rewardItems.add(seg5);

        LuckyItem seg10 = new LuckyItem();
        seg10.topText = "10";
        seg10.icon = R.drawable.ic_coin;
        seg10.color = getResources().getColor(R.color.spin_color_2);
        rewardItems.add(seg10);

        LuckyItem seg15 = new LuckyItem();
        seg15.topText = "15";
        seg15.icon = R.drawable.ic_coin;
        seg15.color = getResources().getColor(R.color.spin_color_3);
        rewardItems.add(seg15);

        LuckyItem seg20 = new LuckyItem();
        seg20.topText = "20";
        seg20.icon = R.drawable.ic_coin;
        seg20.color = getResources().getColor(R.color.spin_color_4);
        rewardItems.add(seg20);

        LuckyItem seg25 = new LuckyItem();
        seg25.topText = "25";
        seg25.icon = R.drawable.ic_coin;
        seg25.color = getResources().getColor(R.color.spin_color_5);
        rewardItems.add(seg25);

        LuckyItem seg30 = new LuckyItem();
        seg30.topText = "30";
        seg30.icon = R.drawable.ic_coin;
        seg30.color = getResources().getColor(R.color.spin_color_6);
        rewardItems.add(seg30);

        LuckyItem seg50 = new LuckyItem();
        seg50.topText = "50";
        seg50.icon = R.drawable.ic_coin;
        seg50.color = getResources().getColor(R.color.spin_color_7);
        rewardItems.add(seg50);

        LuckyItem seg75 = new LuckyItem();
        seg75.topText = "75";
        seg75.icon = R.drawable.ic_coin;
        seg75.color = getResources().getColor(R.color.spin_color_8);
        rewardItems.add(seg75);

        LuckyItem seg100 = new LuckyItem();
        seg100.topText = "100";
        seg100.icon = R.drawable.ic_coin;
        seg100.color = getResources().getColor(R.color.spin_color_9);
        rewardItems.add(seg100);

        LuckyItem seg150 = new LuckyItem();
        seg150.topText = "150";
        seg150.icon = R.drawable.ic_coin;
        seg150.color = getResources().getColor(R.color.spin_color_10);
        rewardItems.add(seg150);

        luckyWheel.setData(rewardItems);
        // The round count is picked once here, so every spin in this activity turns the same
        // number of times.
        luckyWheel.setRound(pickWheelRound());
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int i) {
                // A prize is queued only while spins remain. Otherwise the quota is clamped to 0
                // and saved, and no ad is shown.
                if (spinsLeft > 0) {
                    pendingAdAction = 2;
                    // Example: landing position 3 stores 4 here, and grantReward later reads
                    // rewardItems.get(3), the "20" segment.
                    selectedItemIndex = i + 1;
                    // This uses the same Facebook, AdMob, StartApp order as the extra-spin button.
                    // Whichever ad finishes calls grantReward with pendingAdAction set to 2.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        loadStartAppAd();
                    }
                } else {
                    spinsLeft = 0;
                    prefs.putInt("daily_limit", spinsLeft);
                }
            }
        });
    }

    /**
     * Builds a new full-screen dialog on each call and stores it in dialog, which the button
     * listeners dismiss. true offers an ad in exchange for two extra spins; false shows the
     * out-of-spins message, and its button only closes the dialog.
     */
    private void showResultDialog(Boolean hasExtraSpin) {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        ImageView img = (ImageView) dialog.findViewById(R.id.dialog_image);
        LinearLayout dialogBtn = (LinearLayout) dialog.findViewById(R.id.dialog_btn);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView reward = (TextView) dialog.findViewById(R.id.reward_text);

        if (hasExtraSpin) {
            img.setImageResource(R.drawable.happy_face);
            title.setText("Watch Ad");
            reward.setText("Watch ad to get more spin");
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the coming ad as an extra-spin purchase, so grantReward adds two spins
                    // instead of a prize.
                    pendingAdAction = 1;
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        loadStartAppAd();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            img.setImageResource(R.drawable.sadface);
            title.setText("Sorry");
            reward.setText("You have to wait for the next day");
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private int pickWheelRound() {
        // nextInt(4) returns 0 to 3, so adding 7 gives 7 to 10 turns.
        return new Random().nextInt(4) + 7;
    }

    private int pickRandomItemIndex() {
        // This yields 1 to size-1, which is 1..9 for the ten entries, so the value passed to
        // startLuckyWheelWithTargetIndex is never 0. rewardItems must hold at least two entries,
        // because nextInt(0) throws IllegalArgumentException.
        return new Random().nextInt(rewardItems.size() - 1) + 1;
    }

    /**
     * Creates a new Facebook interstitial on each call, replacing the previous one. Its dismissal
     * grants the pending reward, and a load error moves on to AdMob.
     */
    private void loadFacebookAd() {
        facebookInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                grantReward();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                loadAdMobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onInterstitialDisplayed(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        });
        facebookInterstitial.loadAd();
    }

    @Override
    protected void onResume() {
        // The Facebook ad is requested again on every resume while connected, which also restarts
        // the fallback chain after an earlier error.
        if (adGate.isConnected()) {
            loadFacebookAd();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        clickSound.release();
        super.onDestroy();
    }

    /**
     * Within this class it is reached only from the Facebook onError path. Errors while
     * constructing the ad are printed, and the method still goes on to build and send the request.
     */
    public void loadAdMobAd() {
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
        // onAdClosed grants the pending reward, as the Facebook dismissal does. A load failure is
        // only logged, so the next ad-triggering action finds isLoaded false and falls through to
        // StartApp.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                grantReward();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("AM", "Add Error" + errorCode);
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

    /**
     * Requests a StartApp ad and then asks to show it without waiting for onReceiveAd. Both
     * adHidden and adNotDisplayed call grantReward, so the pending spins or coins are granted
     * whether or not an ad actually appeared.
     */
    public void loadStartAppAd() {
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
                grantReward();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {}

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {}

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                grantReward();
            }
        });
    }

    /**
     * Applies whatever pendingAdAction records when an ad finishes. Value 1 adds two spins, so 3
     * left becomes 5. Any other value, 0 included, spends one spin and adds the landed prize. For
     * example, with 10 spins, 40 stored coins and selectedItemIndex 4, spins drop to 9 and coins
     * rise to 40 + 20 = 60, and both are saved and shown.
     */
    private void grantReward() {
        if (pendingAdAction == 1) {
            spinsLeft += 2;
            prefs.putInt("daily_limit", spinsLeft);
            spinQuotaText.setText(String.valueOf(spinsLeft));
        } else {
            pendingAdAction = 2;
            spinsLeft = spinsLeft - 1;
            prefs.putInt("daily_limit", spinsLeft);
            // Coins are re-read from prefs before adding, so the new total builds on the stored
            // value rather than on the field.
            rewardCoins = prefs.getInt("reward_coins", 0);
            if (selectedItemIndex > 0) {
                rewardCoins += Integer.parseInt(rewardItems.get(selectedItemIndex - 1).topText);
                prefs.putInt("reward_coins", rewardCoins);
                spinQuotaText.setText(String.valueOf(spinsLeft));
                coinText.setText(String.valueOf(rewardCoins));
            } else {
                rewardCoins += Integer.parseInt(rewardItems.get(0).topText);
                prefs.putInt("reward_coins", rewardCoins);
                spinQuotaText.setText(String.valueOf(spinsLeft));
                coinText.setText(String.valueOf(rewardCoins));
            }
        }
    }
}
