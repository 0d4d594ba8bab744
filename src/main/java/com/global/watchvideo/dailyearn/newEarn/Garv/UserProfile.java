/*
 * Shows the user's stored profile (name, mobile, email, coin balance, referral code and picture),
 * all read from AppConfig. It also lets the user share or copy the referral code, or open the
 * wallet and profile-edit screens. onCreate binds the views, fills them through refreshProfile and
 * wires the buttons. onResume reads the picture, balance and email again so that changes made on
 * other screens appear on return, and it starts a Facebook interstitial load whenever AdGate
 * reports a connection. A Facebook load error falls through to an AdMob load, and the blinking
 * extra-spin button shows whichever interstitial is ready, otherwise a StartApp ad.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.PlaceCom.InterstitialManager;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfile extends EarnActivity {

    //Variables
    TextView userNameText, mobileText, emailText, balanceText, referralText;
    CircleImageView profileImage;
    AppConfig userPrefs;
    /**
     * Holds the referral text taken at the most recent copy click; it is written and read only
     * inside that click handler.
     */
    String copiedText;
    /**
     * Static, so it is shared by every instance of this screen, but it is rebuilt on each share
     * click before use, so an older value never reaches the Intent.
     */
    static String shareMessage;

    //Ads Variables
    AdGate adConfig;
    InterstitialManager screenNavigator;
    /**
     * Static, so it outlives this activity instance, and a later UserProfile can show an ad loaded
     * by an earlier one, since the extra-spin check tests only non-null and isLoaded.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd fbInterstitial;
    /**
     * Created during field initialisation with this activity as its context, before onCreate runs.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onResume() {
        // Runs after onCreate on the first show and on every return, and relies on onCreate having
        // set balanceText, emailText and adConfig, which are used here without null checks.
        super.onResume();
        //Display Profile Image
        if (profileImage != null && userPrefs != null && !userPrefs.getString("user_image").equals("") && !userPrefs.getString("user_image").equals(null)) {
            // The stored picture is kept as a string and turned into a Bitmap by the inherited
            // decodeImage; an empty value leaves the current image in place.
            profileImage.setImageBitmap(decodeImage(userPrefs.getString("user_image")));
        }

        //Display Reward Coins
        if (userPrefs != null) {
            balanceText.setText(String.valueOf(userPrefs.getInt("reward_coins", 0)));
        }
        emailText.setText(userPrefs.getString("user_email"));

        if (adConfig.isConnected()){
            // Each resume replaces fbInterstitial with a fresh request, so returning from the
            // wallet or edit screen asks for a new Facebook ad rather than reusing the old one.
            loadFacebookInterstitial();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // The ad helpers and userPrefs must exist before refreshProfile runs, and bindViews must
        // come first because refreshProfile writes straight into the bound TextViews.
        screenNavigator = new InterstitialManager(this);
        adConfig = new AdGate(this);
        // Turning off StartApp's automatic interstitial and splash means StartApp ads appear only
        // through showStartAppAd.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        userPrefs = new AppConfig(this);

        bindViews();
        refreshProfile();
        setupClickListeners();

        AdLoader.showNativeBannerAd(this,(RelativeLayout) findViewById(R.id.NativeBannerAdContainer));
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
        findViewById(R.id.get_extra_spin).startAnimation(myAnim);
        findViewById(R.id.get_extra_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads are tried in a fixed order: Facebook, then AdMob, then StartApp. For
                // example, if the Facebook load failed and AdMob has finished loading, the AdMob
                // ad is shown.
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()){
                    adMobInterstitial.show();
                } else {
                    // Reached when neither other network has an ad ready; StartApp is asked to
                    // load and show in the same call.
                    showStartAppAd();
                }
            }
        });
    }

    private void setupClickListeners() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        //Share Applications
        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time so it carries the referral text currently on screen, which
                // may be a freshly generated code from refreshProfile rather than a stored one.
                shareMessage = "Hello Friends, " + getString(R.string.app_name) + " is Earning app with Rupee and Dollar Both and Also Earn with PayTm, PayPal Keep Share With Your Friend/Relative/AnyOne to Fast Earning. Thank You  \n Url : https://play.google.com/store/apps/details?id="
                        + getPackageName() + "\n Referral Code : " + referralText.getText().toString();

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                // Wrapping the Intent in a chooser makes the system ask which app to share with
                // every time.
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        });

        findViewById(R.id.imgCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copiedText = referralText.getText().toString();

                //Copied in Clipboard
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(copiedText);
                    Toast.makeText(UserProfile.this, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Text Label", copiedText);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(UserProfile.this, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Open My Wallet
        findViewById(R.id.walletAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                // Launching MyWalletCoin is handed to the InterstitialManager created in onCreate,
                // together with this activity and the two boolean flags as they stand.
                screenNavigator.showAdThenLaunch(UserProfile.this,new Intent (getApplicationContext(), MyWalletCoin.class),true,false);
            }
        });

        findViewById(R.id.EditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                // Opens UserDetail through the same InterstitialManager path as the wallet button,
                // with the same flags.
                screenNavigator.showAdThenLaunch(UserProfile.this,new Intent (getApplicationContext(), UserDetail.class),true,false);
            }
        });
    }

    /**
     * Must run after setContentView, because each lookup searches the activity_profile layout.
     */
    private void bindViews() {
        userNameText = findViewById(R.id.user_name);
        mobileText = findViewById(R.id.MobileNo);
        emailText = findViewById(R.id.Emailid);
        balanceText = findViewById(R.id.TotalBalance);
        referralText = findViewById(R.id.txt_referal);
        profileImage = findViewById(R.id.imgProfile);
    }

    /**
     * Public, and it reads every profile key again each time it is called; the balance defaults to
     * 0 when "reward_coins" is missing.
     */
    public void refreshProfile() {
        userNameText.setText(userPrefs.getString("user_name"));
        mobileText.setText(userPrefs.getString("mobile_name"));
        emailText.setText(userPrefs.getString("user_email"));

        if (userPrefs != null) {
            balanceText.setText(String.valueOf(userPrefs.getInt("reward_coins", 0)));
        }

        // When no "refer_code" is stored, a code from the inherited generateReferCode(6) is shown.
        // This method does not store it, so each call can display a different code until the key
        // is set.
        if (userPrefs.getString("refer_code").equals("") || userPrefs.getString("refer_code").equals(null)) {
            referralText.setText(generateReferCode(6));
        } else {
            referralText.setText(userPrefs.getString("refer_code"));
        }
        if (profileImage != null && userPrefs != null && !userPrefs.getString("user_image").equals("") && !userPrefs.getString("user_image").equals(null)) {
            profileImage.setImageBitmap(decodeImage(userPrefs.getString("user_image")));
        }
    }

   /**
    * Each call builds a new Facebook InterstitialAd and starts an asynchronous load. Nothing is
    * shown here; showing happens only from the extra-spin click once isAdLoaded is true. An error
    * starts the AdMob fallback.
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

        // The request marks AdConfig.testDeviceId as a test device.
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
                // The failure code from AdMob is appended to the log line; no further fallback is
                // tried from here.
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
     * Shared end point for the Facebook dismissal and StartApp callbacks in this screen; anything
     * added here runs after each of those ads.
     */
    private void onAdClosed () {
        // No follow-up action once an ad closes
    }
}
