/*
 * Hub screen that starts the StartApp and Facebook SDKs, shows a banner and a native ad, and
 * routes three buttons to the new-video, watch-video and download screens. Each button passes its
 * target Intent to InterstitialManager.showAdThenLaunch with the same two flags, then bounces the
 * tapped view and sets the transition animations.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.global.watchvideo.dailyearn.Download;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.NativeAdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.InterstitialManager;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.ViewAnimations;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Skim extends AppCompatActivity {
    InterstitialManager navigator;
    AdGate adGate;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is initialized before the layout is set and before any of the ad loaders below
        // run.
        StartAppSDK.init(this, AdConfig.startAppId, true);
        setContentView(R.layout.activity_skim);

        // navigator holds this activity and carries every button's navigation below.
        navigator = new InterstitialManager(this);

        adGate = new AdGate(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.secondaryAdId);

        AdLoader.showBannerAd(this, (RelativeLayout) findViewById(R.id.BannerAdContainer));
        FrameLayout adContainar = (FrameLayout) findViewById(R.id.NativeContainar);
        // No reference to the loader is kept; it is created only for the effect of its constructor
        // on adContainar.
        new NativeAdLoader(this,adContainar);



        findViewById(R.id.NewVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same pattern repeats for all three buttons, and only the target class
                // changes.
                navigator.showAdThenLaunch(Skim.this, new Intent(Skim.this, NewVideoS.class), true,
                        false);
                ViewAnimations.bounceView(view);

                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });

        findViewById(R.id.WatchVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.showAdThenLaunch(Skim.this, new Intent(Skim.this, VideoWatch.class), true
                        , false);
                ViewAnimations.bounceView(view);

                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });

        findViewById(R.id.downloadVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.showAdThenLaunch(Skim.this, new Intent(Skim.this, Download.class), true,
                        false);
                ViewAnimations.bounceView(view);

                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);

            }
        });

    }
}
