/*
 * Screen where a user trades stored reward coins for one of six fixed cash-out tiers, with
 * interstitial ads shown along the way. A tier tap in onClick sets selectedCost and calls
 * startRedeem with the cash amount. startRedeem shows whichever interstitial is ready, then opens
 * either a payment form or a not-enough-coins dialog. Submitting the form shows a progress dialog,
 * then after a delay showSuccessDialog, whose button lowers the balance stored under reward_coins.
 * The fields selectedCost, rewardAmount and dialog carry state between these steps, so a tier must
 * be chosen before any of them run; ads are loaded from onResume, and AdMob is loaded only when
 * the Facebook ad fails.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.ViewAnimations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class RedeemCoins extends EarnActivity implements View.OnClickListener  {

    /**
     * One card view per tier; all six route to this activity's onClick.
     */
    LinearLayout cardView, cardView1, cardView2, cardView3, cardView4, cardView5;
    /**
     * selectedCost is the coin price of the last tapped tier, set in onClick before startRedeem
     * and read again when the success button deducts it. rewardAmount is that tier's cash amount,
     * shown in the form and in the success text.
     */
    int selectedCost = 0, rewardAmount = 0;
    /**
     * Holds whichever dialog was opened last; startRedeem and showSuccessDialog each replace it,
     * and their button listeners dismiss it through this field.
     */
    Dialog dialog;
    ImageView backButton,userImage,paymentButton;
    AppConfig prefs;
    TextView coinsText;
    EditText emailInput,contactInput, userNameInput,amountInput;
    /**
     * Static, so one AdMob interstitial is shared by every instance of this screen; it is created
     * only in loadAdMobInterstitial.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    StartAppAd startAppAd = new StartAppAd(this);
    InterstitialAd facebookInterstitial;
    /**
     * Created in onCreate and read in onResume, which the lifecycle runs after onCreate, so it is
     * set before use.
     */
    AdGate adPolicy;

    @Override
    public void onBackPressed() {
        // Exceptions from the StartApp back hook are swallowed so the balance refresh and normal
        // back handling still run.
        try {
            StartAppAd.onBackPressed(this);
        } catch (Exception e) {
        }
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        super.onBackPressed();
    }

@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_money);
        coinsText = (TextView) findViewById(R.id.coin_txt);


        // The Facebook SDK is set up here, before the ad helper calls below.
        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.secondaryAdId);
        // Automatic StartApp interstitials and splash are turned off, so StartApp ads on this
        // screen come from the showStartAppAd call.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        adPolicy = new AdGate(this);


        AdLoader.showBannerAd(this, (RelativeLayout)findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this, ( RelativeLayout) findViewById(R.id.NativeBannerAdContainer));
        AdLoader.showNativeBannerAd(this, ( RelativeLayout) findViewById(R.id.NativeBannerAdContainer1));



        // prefs must exist before the balance is read two lines down; the earlier coinsText lookup
        // does not need it.
        prefs = new AppConfig(this);
        backButton = (ImageView) findViewById(R.id.back);
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        cardView = (LinearLayout) findViewById(R.id.card_view);
        cardView1 = (LinearLayout) findViewById(R.id.card_view1);
        cardView2 = (LinearLayout) findViewById(R.id.card_view2);
        cardView3 = (LinearLayout) findViewById(R.id.card_view3);
        cardView4 = (LinearLayout) findViewById(R.id.card_view4);
        cardView5 = (LinearLayout) findViewById(R.id.card_view5);
        // The six tiers and the back icon share one onClick, which tells them apart by view id.
        cardView.setOnClickListener(this);
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
        cardView4.setOnClickListener(this);
        cardView5.setOnClickListener(this);
        backButton.setOnClickListener(this);


    }

    /**
     * Close and not-shown callbacks from all three ad networks call this hook; its body is empty,
     * so closing an ad triggers nothing further.
     */
    private void onAdDismissed() {

    }

    /**
     * amount is the tier's cash value and useAlt is passed through to showSuccessDialog;
     * selectedCost must already hold the tier's coin price. One ad is attempted in the order
     * Facebook, AdMob, StartApp whatever the balance, and only then is the form or the refusal
     * dialog opened.
     */
    private void startRedeem(final int amount, final Boolean useAlt) {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            showStartAppAd();
        }
        rewardAmount = amount;


        // The check is strictly greater, so a balance equal to the price is refused: with 10000
        // coins, the 10000-coin tier opens the Sorry dialog. Parsing String.valueOf of the int
        // gives back the same int.
        if (Integer.parseInt(String.valueOf(prefs.getInt("reward_coins", 0))) > selectedCost) {
            dialog = new Dialog(this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.payment_dialog);
            dialog.show();
            userImage = (ImageView) dialog.findViewById(R.id.user_image);
            emailInput = (EditText) dialog.findViewById(R.id.email_id);
            userNameInput = (EditText) dialog.findViewById(R.id.user_name);
            amountInput = (EditText) dialog.findViewById(R.id.amount);
            contactInput = (EditText) dialog.findViewById(R.id.contact_number);
            paymentButton = (ImageView) dialog.findViewById(R.id.get_payment);

            // Fields are pre-filled from the stored values under user_name, mobile_name and
            // user_email; the user can edit them, but only the contact number is checked on
            // submit.
            userNameInput.setText(prefs.getString("user_name"));
            contactInput.setText(prefs.getString("mobile_name"));
            emailInput.setText(prefs.getString("user_email"));

            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty contact number closes the whole form with a toast, so the user has
                    // to tap a tier again to retry.
                    if (contactInput.getText().toString().equals("") || contactInput.getText().toString().equals(null))
                    {
                        Toast.makeText(RedeemCoins.this, "Please enter the contact number", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                    else{
                        // The payment dialog closes here so it cannot be submitted again. The local
                        // ProgressDialog below hides the field of the same name.
                        RedeemCoins.this.dialog.dismiss();
                        final ProgressDialog dialog = new ProgressDialog(RedeemCoins.this);
                        dialog.setMessage("Please Wait");
                        dialog.show();

                        // Bound to the main thread. After a fixed 3000 ms the success dialog
                        // follows, with no other input checked beyond the contact number, unless
                        // the screen is finishing by then.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                // This is the local progress dialog captured by the runnable, not
                                // the dialog field.
                                dialog.dismiss();
                                showSuccessDialog(useAlt);
                            }
                        },3000);
                    }

                }
            });




            // The layout's default picture is replaced only when a stored user image exists;
            // decodeImage turns that stored string into the bitmap.
            if ( !prefs.getString("user_image").equals("") && !prefs.getString("user_image").equals(null)) {
                userImage.setImageBitmap(decodeImage(prefs.getString("user_image")));
            }


            if (useAlt) {
                // For the first tier this shows "700 ₹".
                amountInput.setText(String.valueOf(rewardAmount) + " ₹");
            } else {
                amountInput.setText(String.valueOf(rewardAmount) + " ₹");
            }
        } else {
            dialog = new Dialog(this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.congretulation_dialog);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);
            LinearLayout dialogBtn = (LinearLayout) dialog.findViewById(R.id.dialog_btn);
            TextView dialogTxt = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView dialogText = (TextView) dialog.findViewById(R.id.reward_text);
            ImageView dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
            dialogImage.setImageResource(R.drawable.sadface);
            dialogTxt.setText("Sorry");
            dialogText.setText("You have not enough coins");
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // This runs after setCancelable(false) and, in the platform Dialog, turns cancelling
            // back on, so back, an outside tap or the button each close this refusal dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * The only place coins are deducted, and only when its button is tapped. Neither back nor a tap
     * outside closes it, so the button is the only way out.
     */
    private void showSuccessDialog(final Boolean useAlt)
    {
        // Reuses the congratulation layout with a happy face and the rewardAmount saved by
        // startRedeem; useAlt picks between the two message lines.
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        LinearLayout dialogBtn = (LinearLayout) dialog.findViewById(R.id.dialog_btn);
        TextView dialogTxt = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialogText = (TextView) dialog.findViewById(R.id.reward_text);
        ImageView dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
        dialogImage.setImageResource(R.drawable.happy_face);
        dialogTxt.setText("Congretulations");
        if (useAlt) {
            dialogText.setText("You are going to receive " + rewardAmount + "₹" + " in 9-10 Working days");
        } else {
            dialogText.setText("You are going to receive " + rewardAmount + "₹" + " in 9-10 Working days");
        }
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the balance at tap time and subtracts the selectedCost still held from the
                // tier tap: 60000 coins after the 50000-coin tier leave 10000. The on-screen
                // balance label is not updated here; onBackPressed refreshes it.
                prefs.putInt("reward_coins", (Integer.parseInt(String.valueOf(prefs.getInt("reward_coins", 0))) - selectedCost));
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The back icon is not animated; every other view gets a bounce here before the switch.
        if (v.getId() != R.id.back) {
            ViewAnimations.bounceView(v);
        }
        switch (v.getId()) {
            // Each case sets the coin price before calling startRedeem, because startRedeem
            // compares against selectedCost. Tiers map 50000 to 700, 35000 to 400, 25000 to 300,
            // 20000 to 250, 15000 to 150 and 10000 to 100, alternating useAlt.
            case R.id.card_view:
                ViewAnimations.bounceView(v);
                    selectedCost = 50000;
                    startRedeem(700,false);
                break;
            case R.id.card_view1:
                ViewAnimations.bounceView(v);
                    selectedCost = 35000;
                    startRedeem(400,true);
                break;

            case R.id.card_view2:
                ViewAnimations.bounceView(v);
                    selectedCost = 25000;
                    startRedeem(300,false);
                break;
            case R.id.card_view3:
                ViewAnimations.bounceView(v);
                    selectedCost = 20000;
                    startRedeem(250,true);
                break;
            case R.id.card_view4:
                ViewAnimations.bounceView(v);
                    selectedCost = 15000;
                    startRedeem(150,false);
                break;
            case R.id.card_view5:
                ViewAnimations.bounceView(v);
                    selectedCost = 10000;
                    startRedeem(100,true);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }

    }


    /**
     * Makes a new Facebook interstitial on each call, replacing the field, and starts loading it;
     * startRedeem shows it only once isAdLoaded is true.
     */
    private void loadFacebookAd() {
        facebookInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onAdDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                // This error path is the only caller here that creates the AdMob interstitial.
                loadAdMobInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB","Add Loaded");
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

    @Override
    protected void onResume() {
        // Runs on every resume, so a fresh Facebook ad is requested each time the screen returns,
        // but only while AdGate reports a connection.
        if (adPolicy.isConnected()) {
            loadFacebookAd();
        }
        super.onResume();
    }

    public void loadAdMobInterstitial() {
        try {
            // Construction errors are printed and execution continues to the request below.
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            admobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request carries the test device id from AdConfig.
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice(AdConfig.testDeviceId)
                .build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onAdDismissed();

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

        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Requests a StartApp ad and calls showAd right away without waiting for onReceiveAd. Both the
     * hidden and the not-displayed callbacks route to onAdDismissed.
     */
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
                onAdDismissed();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                onAdDismissed();
            }
        });
    }
}
