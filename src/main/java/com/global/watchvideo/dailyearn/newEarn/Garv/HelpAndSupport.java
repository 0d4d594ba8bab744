/*
 * Shows a help screen whose number view is filled from the AppConfig value stored under
 * mobile_name, and hosts a banner ad and a native ad.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.NativeAdLoader;
import com.global.watchvideo.dailyearn.R;

public class HelpAndSupport extends AppCompatActivity {
    TextView numberText;
    AppConfig appConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        appConfig = new AppConfig(this);
        numberText = (TextView)findViewById(R.id.number);
        // Whatever AppConfig returns for this key is displayed unchanged.
        numberText.setText(appConfig.getString("mobile_name"));
        AdLoader.showBannerAd(this,(RelativeLayout)findViewById(R.id.BannerAdContainer));
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.NativeContainar);
        // The loader is not kept in a field. Its constructor gets the activity and the FrameLayout
        // to fill.
        new NativeAdLoader(this,frameLayout);

        // The on-screen back button goes through onBackPressed, so it behaves the same as the
        // system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
