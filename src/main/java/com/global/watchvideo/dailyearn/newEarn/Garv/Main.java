/*
 * Runs the app's home screen: each tile starts another screen through the InterstitialManager, and
 * the header shows the coin balance kept in AppConfig under "reward_coins". The daily attendance
 * tile shows whichever interstitial is ready, checking Facebook first, then AdMob, then StartApp.
 * When that ad closes, or the StartApp ad cannot be displayed, showRewardDialog grants 30 coins if
 * verifyDate allows it. A Facebook interstitial is requested again on every resume while AdGate
 * reports a connection, and its load error requests the AdMob one instead. Back opens an exit
 * dialog whose ad slot falls back from a Facebook native ad to an AdMob rectangle.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.Download;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.InterstitialManager;
import com.global.watchvideo.dailyearn.PolicyActivity;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.ViewAnimations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Home activity; on top of EarnActivity it adds the tile wiring, the ad fallback chain and the
 * reward and exit dialogs.
 */
public class Main extends EarnActivity {

    /**
     * Static flag written by the exit dialog's AdMob listener: true after its rectangle loads,
     * false after a load failure.
     */
    static private Boolean bannerLoaded = false;
    /**
     * Static, so every instance of this activity shares it; it is null until a Facebook
     * interstitial fails to load and loadGoogleInterstitial runs.
     */
    private static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * Created with the activity as context; loadStartAppAd both loads and shows through this one
     * instance.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    Dialog rewardDialog;
    /**
     * Replaced by a new Facebook interstitial on each onResume while connected, so a tap sees only
     * the latest request.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Reassigned each time the exit dialog is built; the native and AdMob listeners read this
     * field when their callbacks fire.
     */
    FrameLayout exitAdContainer;
    TextView totalCoinText;
    FrameLayout inflateContainer;
    /**
     * Every tile except rate_apps, rate_app and DailyAttendance starts its screen by passing an
     * Intent here with the flags true and false.
     */
    InterstitialManager navigator;
    /**
     * Holds the coin balance under "reward_coins", which onResume and showRewardDialog read and
     * write.
     */
    AppConfig coinPrefs;
    AdGate adGate;
    MediaPlayer clickSound;

    /**
     * Android runs onCreate before onResume, so adGate and totalCoinText are already set when this
     * method reads them.
     */
    @Override
    public void onResume() {
        // A fresh interstitial is requested on every resume, so one is usually loaded again when
        // the user comes back from a launched screen.
        if (adGate.isConnected()) loadFacebookInterstitial();
        // Refreshes the header from storage, because screens started from here may have changed
        // the stored balance.
        if (coinPrefs != null)
            totalCoinText.setText(String.valueOf(coinPrefs.getInt("reward_coins", 0)));
        super.onResume();
    }

    private Boolean pendingFlag=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dubl);
        navigator = new InterstitialManager(this);
        adGate = new AdGate(this);
        // Turns off StartApp's own automatic interstitials and splash, so StartApp ads appear only
        // through loadStartAppAd.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        // Banner and native-banner slots are filled by AdLoader once, when the activity is
        // created.
        AdLoader.showBannerAd(this,(RelativeLayout)findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this,(RelativeLayout)findViewById(R.id.NativeBannerAdContainer));
        clickSound = MediaPlayer.create(this, R.raw.click);
        coinPrefs = new AppConfig(this);
        totalCoinText = (TextView) findViewById(R.id.total_coin);
        inflateContainer = (FrameLayout) findViewById(R.id.inflate_view);
        // Each launching tile builds an explicit Intent for its screen, starts the bounce
        // animation and sets the transition animation for the next screen.
        findViewById(R.id.NewVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, NewVideoS.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        findViewById(R.id.recently_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, GetPayment.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        findViewById(R.id.Spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, WinAndSpin.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        // Unlike the other tiles, this one starts no screen; it shows an ad, and the reward dialog
        // follows from that ad's close callback.
        findViewById(R.id.DailyAttendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);

                // Shows the first loaded interstitial in the order Facebook, then AdMob. If
                // neither is loaded, StartApp is loaded and shown right away.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                    facebookInterstitial.show();
                else if (googleInterstitial != null && googleInterstitial.isLoaded())
                    googleInterstitial.show();
                else
                    loadStartAppAd();

            }
        });
        findViewById(R.id.profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, UserProfile.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        findViewById(R.id.verifyandearn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, VerifyAndEarnCoin.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        findViewById(R.id.GetExtraCoins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, GetExtraPaisa.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        findViewById(R.id.ScratchHere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, ScratchAndEarn.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        findViewById(R.id.WatchVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, VideoWatch.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        // Redeem and refer tiles go through small helper methods, which start their screens the
        // same way the other tiles do.
        findViewById(R.id.redeem_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                ViewAnimations.bounceView(v);
                openRedeemCoins();

            }
        });
        findViewById(R.id.ReferEarn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                ViewAnimations.bounceView(v);
                openReferFriend();
            }
        });
        findViewById(R.id.Helpsupport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, HelpAndSupport.class), true, false);
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        // Opens PolicyActivity directly with the application context, with no interstitial before
        // it.
        findViewById(R.id.rate_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                startActivity(new Intent(getApplicationContext(), PolicyActivity.class));

            }
        });
        // Sends the user to this app's store listing through openMarketPage.
        findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimations.bounceView(v);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                openMarketPage();

            }
        });
        findViewById(R.id.downloadVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                navigator.showAdThenLaunch(Main.this, new Intent(Main.this, Download.class), true, false);
                ViewAnimations.bounceView(v);
               overridePendingTransition(R.anim.animation_one, R.anim.animation_two);

            }
        });

    }

    /**
     * Builds the store link from the package name, first with the market: scheme and then with a
     * web URL if no app handles that scheme.
     */
    private void openMarketPage() {
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // NEW_TASK with CLEAR_TASK opens the store page in its own task; the flags are set only on
        // this first intent, not on the web fallback.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            String package_name = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }


    /**
     * Starts RedeemCoins with an ad through the navigator, like the tiles that do this inline.
     */
    private void openRedeemCoins() {
        navigator.showAdThenLaunch(Main.this, new Intent(Main.this, RedeemCoins.class), true, false);
        overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
    }

    private void openReferFriend() {
        navigator.showAdThenLaunch(Main.this, new Intent(Main.this, Referfriend.class), true, false);
        overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
    }

    /**
     * Creates a new Facebook interstitial and starts its load. What happens next depends on the
     * listener: dismissal leads to the reward, and an error leads to the AdMob fallback.
     */
    private void loadFacebookInterstitial() {

        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.fbInterstitialId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the Facebook ad is what grants the daily attendance reward.
                showRewardDialog();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // A failed Facebook load is the only place in this class that requests an AdMob
                // interstitial, so googleInterstitial stays null until one fails.
                loadGoogleInterstitial();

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

        facebookInterstitial.loadAd();
    }

    /**
     * Builds an AdMob interstitial for the configured unit and requests an ad. Closing that ad
     * also opens the reward dialog.
     */
    public void loadGoogleInterstitial() {
        try {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request registers AdConfig.testDeviceId as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build();
        googleInterstitial.loadAd(adRequest);

        // Only onAdClosed has an effect besides logging: it opens the reward dialog, in the same
        // way the Facebook and StartApp paths do.
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                showRewardDialog();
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

        googleInterstitial.loadAd(adRequest);
    }

    /**
     * Last step in the ad chain. It starts a StartApp load and immediately calls showAd, and both
     * display outcomes lead to the reward dialog.
     */
    public void loadStartAppAd() {
        // The load callbacks only log; they do not trigger the show.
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

        // showAd is called right after loadAd, without waiting for onReceiveAd.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                showRewardDialog();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            // Even when no ad can be displayed, the user still reaches the reward dialog, so the
            // attendance check does not depend on StartApp filling the slot.
            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                showRewardDialog();
            }
        });
    }

    /**
     * Builds a new full-screen dialog on each call, decides through verifyDate whether today's
     * reward is granted, and stores the added coins before showing the dialog.
     */
    private void showRewardDialog() {

        // A new Dialog is assigned to rewardDialog on each call; the button listener dismisses
        // whatever rewardDialog currently refers to.
        rewardDialog = new Dialog(Main.this, R.style.creativeDialogTheme);
        rewardDialog.setContentView(R.layout.congretulation_dialog);
        LinearLayout dialogBTn = (LinearLayout) rewardDialog.findViewById(R.id.dialog_btn);
        ImageView imageView = (ImageView) rewardDialog.findViewById(R.id.dialog_image);
        TextView title = (TextView) rewardDialog.findViewById(R.id.dialog_title);
        TextView rewardText = (TextView) rewardDialog.findViewById(R.id.reward_text);
        // The window is set to MATCH_PARENT in both directions, so the dialog covers the whole
        // screen.
        rewardDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rewardDialog.setCancelable(true);
        // When the check for "attendance_date" reports today's reward as already taken, no coins are
        // added and the sad-face message is shown instead.
        if (verifyDate("attendance_date")) {
            imageView.setImageResource(R.drawable.sadface);
            rewardText.setText("You have already redeem today reward");
            title.setText("Sorry");

        } else {
            // The header and the stored value both take the same stored balance plus 30. For
            // example, a stored 120 shows 150 here, and 150 is written back on the next line.
            totalCoinText.setText(String.valueOf(coinPrefs.getInt("reward_coins", 0) + 30));
            coinPrefs.putInt("reward_coins", coinPrefs.getInt("reward_coins", 0) + 30);
            imageView.setImageResource(R.drawable.happy_face);
            rewardText.setText("You are rewarded with 30 coins");
            title.setText("Congretulations");
        }

        dialogBTn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
        rewardDialog.show();
    }

    /**
     * super.onBackPressed is never called, so Back cannot close the activity by itself; it only
     * opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Frees the MediaPlayer created in onCreate; the click tiles must not play it after this
        // point.
        clickSound.release();
        super.onDestroy();
    }

    /**
     * Builds an exit dialog with confirm and cancel buttons and requests a Facebook native ad for
     * its slot. If that ad errors, an AdMob medium rectangle goes into the same container.
     */
    private void showExitDialog() {

        final android.support.v7.app.AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Sets the window animation style before the content view is attached and the dialog is
        // shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        @SuppressLint("InflateParams") View view_dialog = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null);
        dialog.setView(view_dialog);

        ImageView btnPositive = (ImageView) view_dialog.findViewById(R.id.btnPositive);
        ImageView btnNegative = (ImageView) view_dialog.findViewById(R.id.btnNegative);
        exitAdContainer = (FrameLayout) view_dialog.findViewById(R.id.exit_dialog_ads);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity exists only from Jelly Bean on, so older devices go straight to
                // System.exit, which ends the process in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) finishAffinity();
                System.exit(0);
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown even if creating or loading the native ad throws, because the catch
        // block swallows the exception.
        try {
            final NativeAd nativeAd = new NativeAd(this, AdConfig.fbNativeId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a Facebook error the container is cleared and filled with an AdMob
                    // MEDIUM_RECTANGLE view before its ad request is sent.
                    AdView admobView = new AdView(Main.this);
                    admobView.setAdUnitId(AdConfig.admobNativeId);
                    admobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    exitAdContainer.removeAllViews();
                    exitAdContainer.addView(admobView);
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    admobView.loadAd(adRequest);
                    admobView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdFailedToLoad(final int i) {
                            // Records the load result in the static bannerLoaded flag; this
                            // listener does nothing else.
                            Main.bannerLoaded = false;
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                            Main.bannerLoaded = true;
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Renders the loaded native ad in the library's 300-pixel-high template, then
                    // replaces anything already in the container.
                    View adView = NativeAdView.render(Main.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    exitAdContainer.removeAllViews();
                    exitAdContainer.addView(adView);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            nativeAd.loadAd();
        } catch (Exception ignored) {

        }
        // The dialog is shown at once, while the ad is still loading, so the ad slot fills in
        // later when a load callback fires.
        dialog.show();
    }

}
