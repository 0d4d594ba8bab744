/*
 * Shows the user's coin balance and its rupee value, and runs a payout form that opens only above
 * a coin threshold, with interstitial ads shown around it. onCreate reads the balance from
 * AppConfig once and fills the summary views. onResume loads a Facebook interstitial when AdGate
 * reports a connection, and a Facebook load error starts an AdMob load. The pay button calls
 * showPaymentDialog, which shows whichever ad is ready and then opens either the payout form or a
 * "not enough coins" dialog. Submitting the form with a contact number shows a wait spinner and,
 * after 3000 ms, showSuccessDialog.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import de.hdodenhof.circleimageview.CircleImageView;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.newEarn.EarnActivity;
import com.global.watchvideo.dailyearn.newEarn.PrefsReader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MyWalletCoin extends AppCompatActivity {
    InterstitialAd facebookInterstitial;
    AdGate adController;
    /**
     * Static, so one AdMob interstitial is shared by every instance of this screen until
     * loadAdMobInterstitial replaces it.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    TextView payAmountText, coinsText, userNameText;
    /**
     * Rupee value of the balance, set once in onCreate; it is not recomputed if the coin count
     * changes while the screen stays open.
     */
    float payAmount = 0;
    Button payButton;
    AppConfig prefs;
    Dialog dialog;
    /**
     * Created during construction with this activity as its context, so it exists before onCreate
     * and is reused by every showStartAppAd call.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * The balance must exceed this value, not merely equal it, for showPaymentDialog to open the
     * payout form.
     */
    int minPayCoins = 30000;
    /**
     * Amount last passed to showPaymentDialog; showSuccessDialog reads it later for its message.
     */
    int selectedAmount = 0;
    PrefsReader userSession;
    CircleImageView profileImage;
    ImageView dialogUserImage, getPaymentButton;
    EditText emailInput, userNameInput, contactInput, amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // The application id is set before sdkInitialize and activateApp, which run with it.
        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.secondaryAdId);
        // Automatic StartApp interstitials and the splash are turned off, so StartApp ads appear
        // only through showStartAppAd and the back-press handler.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        adController = new AdGate(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AdLoader.showBannerAd(this, (RelativeLayout) findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this, (RelativeLayout) findViewById(R.id.NativeBannerAdContainer));

        prefs = new AppConfig(MyWalletCoin.this);
        profileImage = (CircleImageView) findViewById(R.id.profile_image);
        payAmountText = (TextView) findViewById(R.id.txtTotalPayAmount);
        coinsText = (TextView) findViewById(R.id.txtTotalCoins);
        userNameText = (TextView) findViewById(R.id.txtUserName);
        payButton = (Button) findViewById(R.id.imgPay);

        // getInt returns an int and dividing by 1000 is integer division before the float
        // assignment, so the fraction is dropped: 45500 coins give 45, shown as "45.0 ₹".
        payAmount = Integer.parseInt(String.valueOf(prefs.getInt("reward_coins", 0)))/1000;
        userSession = new PrefsReader(MyWalletCoin.this);
        // The stored image string is decoded into the profile picture only when it is non-empty.
        if(!userSession.readString("user_image").equals("") && !userSession.readString("user_image").equals(null)){
            profileImage.setImageBitmap(EarnActivity.decodeImage(userSession.readString("user_image")));
        }
        userNameText.setText("User Name : " + prefs.getString("user_name"));
        coinsText.setText("Total Coins : " + String.valueOf(prefs.getInt("reward_coins", 0)));

        payAmountText.setText("Total Pay Amount : " + payAmount +" ₹");

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payAmount is always a whole number here, so the cast keeps its value, e.g. 45.0
                // becomes 45.
                showPaymentDialog((int) payAmount);
            }
        });



    }
    @Override
    public void onBackPressed() {
        // Any exception from the StartApp back handler is swallowed so the activity still closes
        // through super.onBackPressed.
        try{
            StartAppAd.onBackPressed(this);
        }catch (Exception e){}
        super.onBackPressed();
    }

    private void showPaymentDialog(int amount) {
        // Ad priority is Facebook, then AdMob, then StartApp when neither has loaded; the chosen
        // ad is shown and the dialog below opens straight away without waiting for the ad to
        // close.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {

            facebookInterstitial.show();
        } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();

        } else {

            showStartAppAd();
        }

        selectedAmount = amount;
        // The balance is read again here rather than taken from payAmount; with minPayCoins at
        // 30000, a balance of 30000 gets the "not enough coins" dialog and 30001 gets the form.
        if(Integer.parseInt(String.valueOf(prefs.getInt("reward_coins", 0))) > minPayCoins){
            dialog = new Dialog(MyWalletCoin.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.payment_dialog);
            dialog.show();
            dialogUserImage = (ImageView) dialog.findViewById(R.id.user_image);
            emailInput = (EditText) dialog.findViewById(R.id.email_id);
            userNameInput = (EditText) dialog.findViewById(R.id.user_name);
            amountInput = (EditText) dialog.findViewById(R.id.amount);
            contactInput = (EditText) dialog.findViewById(R.id.contact_number);
            getPaymentButton = (ImageView) dialog.findViewById(R.id.get_payment);

            // Name, contact and email are prefilled from AppConfig; the contact field is filled
            // from the "mobile_name" key.
            userNameInput.setText(prefs.getString("user_name"));
            contactInput.setText(prefs.getString("mobile_name"));
            emailInput.setText(prefs.getString("user_email"));

            getPaymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the contact number is checked. The other form fields are not read in
                    // this handler. The form closes once the payment goes on.
                    if(!contactInput.getText().toString().equals("") && !contactInput.getText().toString().equals(null)){
                        dialog.dismiss();
                        // Declared final so the delayed Runnable can dismiss it.
                        final ProgressDialog progressDialog = new ProgressDialog(MyWalletCoin.this);
                        progressDialog.setMessage("Please Wait");
                        progressDialog.show();
                        // The success dialog appears after a fixed 3000 ms delay, posted on the
                        // Handler of the thread that handles the click, unless the screen is
                        // finishing by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                progressDialog.dismiss();
                                showSuccessDialog();
                            }
                        }, 3000);
                    }
                    else{
                        Toast.makeText(MyWalletCoin.this, "Please enter the contact number", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }


                }
            });

            if(!userSession.readString("user_image").equals("") && !userSession.readString("user_image").equals(null)){
                dialogUserImage.setImageBitmap(EarnActivity.decodeImage(userSession.readString("user_image")));
            }

            // The form shows the whole-rupee value with a space before the sign, e.g. "45 ₹".
            amountInput.setText(String.valueOf(selectedAmount) + " ₹");
        }
        else{
            dialog = new Dialog(MyWalletCoin.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.congretulation_dialog);
            // The window is stretched to the full screen in both directions.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,             WindowManager.LayoutParams.MATCH_PARENT);
            // The back key cannot cancel this dialog; it closes through its button or, as enabled
            // below, a touch outside.
            dialog.setCancelable(false);
            LinearLayout dialogButton = (LinearLayout) dialog.findViewById(R.id.dialog_btn);
            TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
            TextView txtReward = (TextView) dialog.findViewById(R.id.reward_text);
            ImageView dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
            dialogImage.setImageResource(R.drawable.sadface);
            dialogTitle.setText("Sorry");
            txtReward.setText("You have not enough coins");
            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
    @Override
    protected void onResume() {

            // A new Facebook interstitial is created and loaded on every resume while AdGate
            // reports a connection, replacing the previous one.
            if(adController.isConnected()) {
                loadFacebookInterstitial();
            }

        super.onResume();
    }
    private void loadFacebookInterstitial() {
        // Each call builds a fresh ad object, so the reference that showPaymentDialog checks
        // points to the latest request.
        facebookInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        // Set a listener to get notified on changes or when the user interact with the ad.
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // A Facebook load error starts an AdMob load, which is the second choice in
                // showPaymentDialog.
                loadAdMobInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB", "Add Loaded");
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
        facebookInterstitial.loadAd();
    }
    public void loadAdMobInterstitial() {


        try {
            // Exceptions while creating the ad or setting its unit id are printed and not
            // rethrown, so the code below still runs.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        // The request marks AdConfig.testDeviceId as a test device; the same request object is
        // used for both load calls below.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId)
                        .build();


        adMobInterstitial.loadAd(adRequest);
            // The listener is attached after the first load call, and the same request is loaded
            // again once it is in place.
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    onAdClosed();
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

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The failure code is appended straight to the text, e.g. "Add Error3".
                    Log.e("AM", "Add Error" + i);
                }
            });
            adMobInterstitial.loadAd(adRequest);



    }



    public void showStartAppAd() {
        // Loading and showing are started back to back; the display listener reports the outcome,
        // and both a hidden ad and one that is not displayed end in onAdClosed.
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
     * Called from the Facebook dismissed callback and the StartApp hidden and not-displayed
     * callbacks.
     */
    private void onAdClosed() {
        // Nothing happens after an ad is closed.
    }
    private void showSuccessDialog(){
        // Replaces the reference to the payout form, which was dismissed on submit, so later
        // dismiss calls act on this dialog.
        dialog = new Dialog(MyWalletCoin.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,             WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        LinearLayout dialogButton = (LinearLayout) dialog.findViewById(R.id.dialog_btn);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView txtReward = (TextView) dialog.findViewById(R.id.reward_text);
        ImageView dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
        dialogImage.setImageResource(R.drawable.happy_face);
        dialogTitle.setText("Congretulations");
        // With selectedAmount set to 45 by showPaymentDialog, the message reads "You are going to
        // receive 45₹ in 2 business days".
        txtReward.setText("You are going to receive " + selectedAmount + "₹ in 2 business days");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
