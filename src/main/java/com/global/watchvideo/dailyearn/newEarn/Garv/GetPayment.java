package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v4.app.q;
import android.support.v4.view.ViewPager;
import android.support.v7.app.c_2;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.PaymentRecent.PageTransformer;
import com.global.watchvideo.dailyearn.newEarn.PaymentRecent.PaymentItem;
import com.google.android.gms.ads.i;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetPayment extends c_2 {

    private ViewPager viewPager;
    private List<PaymentItem> paymentItems = new ArrayList<>();
    private final String[] userImages = {
            "assets://user_1.jpg", "assets://user_2.jpg", "assets://user_3.jpg",
            "assets://user_4.jpg", "assets://user_5.jpg", "assets://user_6.jpg",
            "assets://user_7.jpg","assets://user_8.jpg", "assets://user_9.jpg",
            "assets://user_10.jpg","assets://user_11.jpg", "assets://user_12.jpg",
            "assets://user_13.jpg","assets://user_14.jpg", "assets://user_15.jpg",
            "assets://user_16.jpg","assets://user_17.jpg", "assets://user_18.jpg",
            "assets://user_19.jpg","assets://user_20.jpg",
            "assets://user_21.jpg", "assets://user_22.jpg", "assets://user_23.jpg",
            "assets://user_24.jpg", "assets://user_25.jpg", "assets://user_26.jpg",
            "assets://user_27.jpg","assets://user_28.jpg", "assets://user_29.jpg",
            "assets://user_30.jpg","assets://user_31.jpg", "assets://user_32.jpg",
            "assets://user_33.jpg","assets://user_34.jpg", "assets://user_35.jpg",
            "assets://user_36.jpg","assets://user_37.jpg", "assets://user_38.jpg",

            "assets://user_39.jpg", "assets://user_40.jpg", "assets://user_41.jpg",
            "assets://user_42.jpg", "assets://user_43.jpg", "assets://user_44.jpg",
            "assets://user_45.jpg","assets://user_46.jpg", "assets://user_47.jpg",
            "assets://user_48.jpg","assets://user_49.jpg", "assets://user_50.jpg"
    };

    private final String[] userNames = {
            "Arin Tolvek", "Bela Myrant", "Corin Halvey",
            "Dario Kessin", "Elin Vorra", "Fen Rostel",
            "Gavi Luren","Hal Brenti", "Ivo Darnel",
            "Jora Pelm", "Kiro Fannet", "Lina Ostrav","Milo Trask", "Nilo Verdan",
            "Ora Quill", "Pema Solvin", "Quin Harrow","Rolo Benwick", "Sela Mirth",

            "Tavin Crell", "Ulo Pendry","Varo Linden", "Wen Tarrow",
            "Xavo Grill", "Yara Penfold","Zeno Marsh", "Alba Crestin",
            "Bram Tolley", "Cira Volden","Dov Hallin", "Esma Rook",
            "Faro Lintel", "Gilo Brandt","lev Ardenne", "Hemi Castor",
            "Iko Fernal","Juna Pell","kel Dastin", "Lorn vesk",
            "Mavin Corle", "Nash Orvel", "Obi Trennet",

            "Pax Wendle","Quell Amory", "Roan Bessik",
            "Sorin Lathe", "Tova Reyne","Una Brisk",
            "Vela Ormond", "Wyn Calder"
    };

    private final String[] amounts = {
            "150 ₹", "240 ₹", "850 ₹",
            "550 ₹", "350 ₹", "190 ₹",
            "250 ₹","170 ₹", "158 ₹",
            "750 ₹", "175 ₹", "195 ₹",
            "200 ₹", "304 ₹", "284 ₹",
            "350 ₹", "400 ₹", "600 ₹",
            "402 ₹","745 ₹", "501 ₹",
            "301 ₹", "421 ₹", "102 ₹",
            "154 ₹", "168 ₹", "462 ₹",
            "451 ₹", "100 ₹", "118 ₹",
            "145 ₹", "245 ₹", "324 ₹",
            "122 ₹", "452 ₹", "745 ₹",
            "842 ₹", "1000 ₹", "716 ₹",
            "152 ₹", "186 ₹", "193 ₹",
            "117 ₹", "184 ₹", "189 ₹",
            "170 ₹", "192 ₹", "276 ₹",
            "922 ₹", "482 ₹"
    };

    private final String[] maskedNumbers = {
            "998812****", "998812****", "998812****",
            "998812****", "998812****", "998812****",
            "998812****","998812****", "998812****",
            "998812****"
    };

    private final String[] paymentAccounts = {
            "87523654", "6875241", "57874214714",
            "86233147", "87695313224", "7863421346",
            "7863123157","78635413147", "74863432138",
            "9654313247"
    };
    StartAppAd startAppAd = new StartAppAd(this); // For Interstitial Ad
    InterstitialAd fbInterstitial; // FB Interstitial
    private static i gmsInterstitial; // GMS Interstitial
    AdGate internetChecker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_get_payment);
        internetChecker = new AdGate(this);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        Collections.shuffle(paymentItems);

        if (Build.VERSION.SDK_INT >= 19)
        {
            if (Build.VERSION.SDK_INT >= 21)
            {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        initImageLoader();

        final Animation blinkAnimation =
                AnimationUtils.loadAnimation(this, R.anim.blink);
        findViewById(R.id.get_extra_spin)
                .startAnimation(blinkAnimation);


        findViewById(R.id.get_extra_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(fbInterstitial != null && fbInterstitial.isAdLoaded()){
                    fbInterstitial.show();
                }
                else if(gmsInterstitial!=null && gmsInterstitial.a()){
                    gmsInterstitial.b();
                }
                else{
                    showStartAppAd();
                }

            }
        });

        setupViewPager();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AdLoader.showBannerAd(this,(RelativeLayout)findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this,(RelativeLayout)findViewById(R.id.NativeBannerAdContainer));

    }

    @Override
    protected void onResume() {
        if(internetChecker.canShowAds())
            loadFbInterstitial();
        super.onResume();
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.a(false, new PageTransformer(this));

        for (int i = 0; i < userImages.length; i++) {
            paymentItems.add(new PaymentItem());
        }

        q adapter = new q(f()) {
            @Override
            public g a(int position) {

                PaymentItem paymentItem = paymentItems.get(position % 10);
                paymentItem.setUserImage(userImages[position % userImages.length]);
                paymentItem.setUserName(userNames[position % userNames.length]);
                paymentItem.setAmount(amounts[position % amounts.length]);
                paymentItem.setMaskedNumber(maskedNumbers[position % maskedNumbers.length]);
                paymentItem.setPaymentAccount(paymentAccounts[position % paymentAccounts.length]);
                return paymentItem;
            }

            @Override
            public int b() {
                return userImages.length;
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.a(new ViewPager.f_2() {
            @Override
            public void a (int state) {}

            @Override
            public void a (int position, float positionOffset, int positionOffsetPixels){}
            @Override
            public void b (int position){}
        });
    }


    private void initImageLoader() {
        e_2 config = new e_2.a_2(this)
                .a(480, 800)
                .a(3)
                .b(4)
                .a(com.d.a.b.a.g.FIFO)
                .a()
                .a(new com.d.a.a.b.a.b_2(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .d(13)
                .e(50 * 1024 * 1024)
                .g(100)
                .a(new com.d.a.a.a.b.b_2())
                .a(new com.d.a.b.d.a_2(this))
                .a(com.d.a.b.c_2.t())
                .b()
                .c();

        d_2.a().a(config);
    }

    private void loadFbInterstitial(){
        fbInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                loadGmsInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB","Add Loaded");
                // Interstitial ad is loaded and ready to be displayed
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
        fbInterstitial.loadAd();
    }
    public void loadGmsInterstitial(){
        try {
            gmsInterstitial = new i(this);
            gmsInterstitial.a(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2()
                .b(AdConfig.testDeviceId).a();
        gmsInterstitial.a(adRequest);

        gmsInterstitial.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                super.a();
                onAdClosed();
            }

            @Override
            public void a(int i) {
                super.a(i);
                Log.e("AM","Add Error"+i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
                Log.e("AM","Add Loaded");
            }

            @Override
            public void d() {
                super.d();
            }
        });

        gmsInterstitial.a(adRequest);
    }
    public void showStartAppAd() {
        startAppAd.loadAd(new AdEventListener()
        {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","onReceiveAd");

            }
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","onFailedToReceiveAd");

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
    private void onAdClosed(){

    }
}
