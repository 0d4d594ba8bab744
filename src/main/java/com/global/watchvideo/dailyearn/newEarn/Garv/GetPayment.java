/*
 * Shows a swipeable carousel of payment cards built from fixed in-class arrays, surrounded by
 * banner, native banner and interstitial ads. onCreate sets up the window flags, the image loader,
 * a blinking button and the pager. onResume requests a FB interstitial whenever AdGate reports a
 * connection, and a FB load error chains into a GMS request. Tapping the blinking button shows
 * whichever interstitial is ready, trying FB, then GMS, then StartApp. Every ad exit path ends in
 * onAdClosed.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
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
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetPayment extends AppCompatActivity {

    private ViewPager viewPager;
    /**
     * Filled with one empty PaymentItem per image in setupViewPager. The adapter sets each item's
     * fields only when its page is requested.
     */
    private List<PaymentItem> paymentItems = new ArrayList<>();
    /**
     * Its length of 50 sets the page count. The other arrays are read modulo their own lengths, so
     * a shorter array repeats its entries.
     */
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

    /**
     * Only 10 entries, so across 50 pages each value is reused five times.
     */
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
    /**
     * Created when the field is initialised, with this activity. Only showStartAppAd uses it, and
     * that method both loads and shows through it.
     */
    StartAppAd startAppAd = new StartAppAd(this); // For Interstitial Ad
    InterstitialAd fbInterstitial; // FB Interstitial
    /**
     * Static, so one instance is shared by every GetPayment and outlives a single activity. It is
     * only assigned after a FB interstitial fails to load.
     */
    private static com.google.android.gms.ads.InterstitialAd gmsInterstitial; // GMS Interstitial
    /**
     * onResume uses it to decide whether to request a FB interstitial.
     */
    AdGate internetChecker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_get_payment);
        internetChecker = new AdGate(this);
        // Turns off StartApp's automatic interstitial and splash, so StartApp ads appear only when
        // showStartAppAd is called.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        Collections.shuffle(paymentItems);

        // Below API 19 the window is left as it is. API 21 and up get a transparent status bar
        // with content laid out beneath it.
        if (Build.VERSION.SDK_INT >= 19)
        {
            if (Build.VERSION.SDK_INT >= 21)
            {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // On API 19 and 20, which cannot set a status bar colour, the translucent status
                // flag is used instead.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // Configures the ImageLoader singleton before the pager and its pages are created below.
        initImageLoader();

        // Loads R.anim.blink and starts it on the same view that gets the click listener below.
        final Animation blinkAnimation =
                AnimationUtils.loadAnimation(this, R.anim.blink);
        findViewById(R.id.get_extra_spin)
                .startAnimation(blinkAnimation);


        findViewById(R.id.get_extra_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Fallback order is FB if it has finished loading, then the shared GMS ad if it is
                // loaded, then StartApp, which fetches and shows on demand. Both readiness checks
                // test for null first, because neither ad exists until onResume or a FB error
                // creates it.
                if(fbInterstitial != null && fbInterstitial.isAdLoaded()){
                    fbInterstitial.show();
                }
                else if(gmsInterstitial!=null && gmsInterstitial.isLoaded()){
                    gmsInterstitial.show();
                }
                else{
                    // Reached whenever neither FB nor GMS has a loaded ad, including before either
                    // was ever requested.
                    showStartAppAd();
                }

            }
        });

        // Fills paymentItems and attaches the adapter.
        setupViewPager();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The layout must define BannerAdContainer and NativeBannerAdContainer as RelativeLayouts,
        // or these casts throw.
        AdLoader.showBannerAd(this,(RelativeLayout)findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this,(RelativeLayout)findViewById(R.id.NativeBannerAdContainer));

    }

    @Override
    protected void onResume() {
        // A new FB interstitial is built on every resume and replaces the previous one, so an ad
        // that was just shown is reloaded for the next tap. With no connection no request is made,
        // and fbInterstitial keeps whatever it held before.
        if(internetChecker.isConnected())
            loadFbInterstitial();
        super.onResume();
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Passing false keeps the normal drawing order of pages. PageTransformer receives the
        // activity.
        viewPager.setPageTransformer(false, new PageTransformer(this));

        // Adds one placeholder per image, so paymentItems.get(position) is valid for every
        // position below getCount. A second call would append 50 more entries that the pager never
        // reaches.
        for (int i = 0; i < userImages.length; i++) {
            paymentItems.add(new PaymentItem());
        }

        // getItem may run again for a position whose page was destroyed. It then refills and
        // returns the PaymentItem already stored in the list instead of building a new one.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                PaymentItem paymentItem = paymentItems.get(position);
                // Each field comes from its own array, indexed modulo that array's length. For
                // position 23, the image, name and amount use index 23, while the masked number
                // and the account use 23 % 10 = 3.
                paymentItem.setUserImage(userImages[position % userImages.length]);
                paymentItem.setUserName(userNames[position % userNames.length]);
                paymentItem.setAmount(amounts[position % amounts.length]);
                paymentItem.setMaskedNumber(maskedNumbers[position % maskedNumbers.length]);
                paymentItem.setPaymentAccount(paymentAccounts[position % paymentAccounts.length]);
                return paymentItem;
            }

            @Override
            public int getCount() {
                // Fixed at 50 by the image array, which matches the 50 placeholders added above.
                return userImages.length;
            }
        };

        viewPager.setAdapter(adapter);
        // All three callbacks are empty, so page changes trigger no extra work.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged (int state) {}

            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){}
            @Override
            public void onPageSelected (int position){}
        });
    }


    private void initImageLoader() {
        // Caps decoded images kept in memory at 480x800 and keeps only one size per image. Loading
        // uses three threads processed in FIFO order. The memory cache is a 2 MB LRU, and the disk
        // cache holds up to 50 MB and 100 files named by the hash code of the image URI. Debug
        // logging is enabled.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();

        // Initialises the process-wide singleton. Every onCreate of this activity reaches this
        // call.
        ImageLoader.getInstance().init(config);
    }

    private void loadFbInterstitial(){
        // Uses the placement id from AdConfig. The listener below handles success, failure and
        // dismissal.
        fbInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing a FB ad takes the same exit path as the StartApp callbacks.
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                // A FB failure is the only path that creates the GMS interstitial. Until FB has
                // failed at least once, the GMS branch of the click handler stays unavailable.
                loadGmsInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Nothing is shown here. The click handler checks isAdLoaded and shows the ad when
                // the user taps.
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
        // Loading is asynchronous, and the outcome arrives in the listener callbacks above.
        fbInterstitial.loadAd();
    }
    public void loadGmsInterstitial(){
        // Replaces the static instance, which discards any GMS ad loaded after an earlier failure.
        try {
            gmsInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            gmsInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request registers AdConfig.testDeviceId as a test device.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice(AdConfig.testDeviceId).build();
        gmsInterstitial.loadAd(adRequest);

        // Load success and failure are only logged here. The ad is shown from the click handler
        // once isLoaded returns true.
        gmsInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("AM","Add Error"+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM","Add Loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        gmsInterstitial.loadAd(adRequest);
    }
    public void showStartAppAd() {
        // loadAd and showAd are issued back to back. The load callbacks only log the result.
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

        // A hidden ad and an ad that could not be displayed both end in onAdClosed, so there is a
        // single completion path either way.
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
     * Shared end point for FB dismissal and both StartApp exit paths, so any step that must follow
     * an ad belongs here.
     */
    private void onAdClosed(){

    }
}
