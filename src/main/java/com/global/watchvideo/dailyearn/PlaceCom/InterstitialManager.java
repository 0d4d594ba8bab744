/*
 * Shows a full-screen ad before starting an Activity when one is ready, and otherwise starts it at
 * once. The constructor creates five interstitials and starts loading them: AdMob and Facebook
 * main and backup copies using the same unit ids, plus one StartApp ad. showAdThenLaunch stores
 * the target Intent and flags in fields, then tries the ads in a fixed order. Each close callback
 * starts the stored nextIntent, so navigation waits until the ad is dismissed, and the AdMob and
 * Facebook ones also reload their ad. The listeners read these fields at close time, so a later
 * call replaces the Intent that will be started.
 */
package com.global.watchvideo.dailyearn.PlaceCom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class InterstitialManager {
    Context context;
    /**
     * rewardEligible and interstitialAllowed choose the branch in showAdThenLaunch; intentHandled
     * is reset to false there and checked by each close callback before it starts nextIntent.
     */
    boolean rewardEligible,interstitialAllowed,intentHandled;
    /**
     * Started when the shown ad closes; set by showAdThenLaunch, so it is null until the first
     * call.
     */
    Intent nextIntent;

    InterstitialAd fbInterstitialMain,fbInterstitialBackup;
    AdRequest adRequest;
    com.google.android.gms.ads.InterstitialAd admobInterstitialMain,admobInterstitialBackup;
    AdGate connectionChecker;
    private StartAppAd startAppInterstitial;



    public InterstitialManager(Context context) {
        this.context=context;
        // A static AdSettings call, so the child-directed flag is not tied to this instance.
        AdSettings.setIsChildDirected(true);
        // Create the adRequest.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdConfig.testDeviceId)
                .build();

        // loadBackupInterstitials reads context and adRequest, so it has to run after both are
        // assigned; the backups then start loading before the main AdMob ad.
        loadBackupInterstitials();
        admobInterstitialMain = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitialMain.setAdUnitId(AdConfig.admobInterstitialId);
        admobInterstitialMain.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading before navigating leaves a fresh ad for the next call; every AdMob and
                // Facebook close callback here follows the same pattern.
                admobInterstitialMain.loadAd(adRequest);
                if(!intentHandled){
                    // Uses the context and nextIntent saved by the latest showAdThenLaunch call,
                    // not the ones from the constructor.
                    context.startActivity(nextIntent);

                }
            }
        });
        admobInterstitialMain.loadAd(adRequest);



        //facebook main

        fbInterstitialMain = new InterstitialAd(context, AdConfig.fbInterstitialId);
        fbInterstitialMain.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitialMain.loadAd();
                if(!intentHandled){
                    context.startActivity(nextIntent);

                }
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged; an ad that failed to load is passed over by the
                // isAdLoaded check in showAdThenLaunch.
                Log.e("Fb","error"+adError);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Fb","loaded");
            }
        });
        fbInterstitialMain.loadAd();




        //start main

        startAppInterstitial=new StartAppAd(context);
        // The StartApp ad is loaded once, here; nothing in this class loads it again after it has
        // been shown.
        startAppInterstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onReceiveAd");

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");

            }
        });



    }








    /**
     * Order of preference: Facebook main, Facebook backup, AdMob main, AdMob backup, StartApp,
     * then a direct start. Both rewardEligible branches use that order. When rewardEligible is
     * false, or AdGate reports no connection, goTo starts without an ad. Example: with (true,
     * false) and only the AdMob backup loaded, that backup is shown and goTo starts when it is
     * closed.
     */
    public void showAdThenLaunch(Context activity, Intent goTo, boolean isRewardEligible, boolean isInterstitialAllowed){
        // Replaces the constructor's context, so the later startActivity calls in the callbacks
        // use the caller passed here.
        context=activity;
        nextIntent=goTo;
        rewardEligible=isRewardEligible;
        interstitialAllowed=isInterstitialAllowed;
        intentHandled=false;

        // A new AdGate is created on each call for the connectivity check.
        connectionChecker=new AdGate(context);

        try {

        if (connectionChecker.isConnected()) {
            if (rewardEligible && interstitialAllowed) {

                if (fbInterstitialMain != null && fbInterstitialMain.isAdLoaded()) {
                    fbInterstitialMain.show();
                } else if (fbInterstitialBackup != null && fbInterstitialBackup.isAdLoaded()) {
                    fbInterstitialBackup.show();
                } else if (admobInterstitialMain != null && admobInterstitialMain.isLoaded()) {
                    admobInterstitialMain.show();
                } else if (admobInterstitialBackup != null && admobInterstitialBackup.isLoaded()) {
                    admobInterstitialBackup.show();
                } else if (startAppInterstitial.isReady()) {
                    showStartAppInterstitial();
                } else {
                    context.startActivity(goTo);

                }

            } else if (rewardEligible && !interstitialAllowed) {

                if (fbInterstitialMain != null && fbInterstitialMain.isAdLoaded()) {
                    fbInterstitialMain.show();
                } else if (fbInterstitialBackup != null && fbInterstitialBackup.isAdLoaded()) {
                    fbInterstitialBackup.show();
                } else if(admobInterstitialMain.isLoaded()){
                    admobInterstitialMain.show();
                } else if (admobInterstitialBackup.isLoaded()) {
                    admobInterstitialBackup.show();
                } else if (startAppInterstitial.isReady()) {
                    showStartAppInterstitial();
                } else {
                    context.startActivity(goTo);

                }
            } else {
                context.startActivity(goTo);

            }
        } else {
            context.startActivity(goTo);

        }
    } catch (Exception ex){
            // If any check or show() throws, navigation still happens directly.
            context.startActivity(goTo);
    }

    }





    /**
     * Creates a second AdMob and a second Facebook interstitial with the same unit ids as the main
     * ones. Each has its own close callback that reloads it and then starts nextIntent, giving a
     * spare loaded ad per network while the main one reloads.
     */
    void loadBackupInterstitials() {
        admobInterstitialBackup = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitialBackup.setAdUnitId(AdConfig.admobInterstitialId);
        admobInterstitialBackup.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admobInterstitialBackup.loadAd(adRequest);
                if(!intentHandled){
                    context.startActivity(nextIntent);
                }

            }
        });
        admobInterstitialBackup.loadAd(adRequest);


        //facebook Backup

        fbInterstitialBackup = new InterstitialAd(context, AdConfig.fbInterstitialId);
        fbInterstitialBackup.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitialBackup.loadAd();
                if(!intentHandled){
                    context.startActivity(nextIntent);

                }
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Fb","error"+adError);

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Fb","loaded");

            }
        });
        fbInterstitialBackup.loadAd();


    }



    /**
     * adHidden starts nextIntent, so navigation waits until the StartApp ad is closed; an ad that
     * is not displayed starts it at once.
     */
    private void showStartAppInterstitial() {
        startAppInterstitial.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adHidden");
                if(!intentHandled){
                    context.startActivity(nextIntent);
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adDisplayed");

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                if(!intentHandled){
                    context.startActivity(nextIntent);
                }

            }
        });
    }

}
