/*
 * Profile editor that fills the name, mobile, email, gender and profile picture fields from
 * AppConfig prefs and saves them back after an interstitial ad. Tapping the picture opens the
 * gallery picker and shows the chosen image. Tapping save tries a loaded Facebook ad, then a
 * loaded AdMob ad, then StartApp, and each network's close or not-displayed callback calls
 * saveProfile. saveProfile always stores the current picture, but stores the other fields and
 * closes the screen only when the email field is not empty. A Facebook ad is requested on resume
 * when adGate reports a connection, and its load error starts the AdMob load.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class UserDetail extends EarnActivity {

    CircleImageView profileImage;
    EditText nameInput,emailInput,mobileInput;
    String name,email,mobile;
    AppConfig prefs;
    RadioButton femaleButton,maleButton;
    RadioGroup genderGroup;
    ImageView backButton,saveButton;
    InterstitialAd fbInterstitial;
    /**
     * An instance field here, unlike the static AdMob field in the scratch screen, so each editor
     * keeps its own ad.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    StartAppAd startAppAd= new StartAppAd(this);
    AdGate adGate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail);

        // The application id is set before sdkInitialize so initialization picks up
        // AdConfig.fbRewardId.
        FacebookSdk.setApplicationId(AdConfig.fbRewardId);
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.secondaryAdId);
        // StartApp's automatic interstitial and splash are switched off; on this screen, ads come
        // from the banners and the save flow.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();


        adGate=new AdGate(this);

        AdLoader.showBannerAd(this,(RelativeLayout) findViewById(R.id.BannerAdContainer));
        AdLoader.showNativeBannerAd(this,(RelativeLayout) findViewById(R.id.NativeBannerAdContainer));


        prefs=new AppConfig(this);
        genderGroup = (RadioGroup) findViewById(R.id.radio_group);

        femaleButton = (RadioButton)findViewById(R.id.female);
        maleButton = (RadioButton)findViewById(R.id.male);
        backButton = (ImageView)findViewById(R.id.back);
        saveButton = (ImageView)findViewById(R.id.btnsave) ;

        profileImage = (CircleImageView) findViewById(R.id.profile_image);
        nameInput = (EditText)findViewById(R.id.name);
        mobileInput = (EditText)findViewById(R.id.mobnum) ;
        emailInput = (EditText)findViewById(R.id.email);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserDetail.this.onBackPressed();
            }
        });

        // Decodes the stored picture only when it is not empty, using decodeImage inherited from
        // the parent class.
        if(!prefs.getString("user_image").equals("") && !prefs.getString("user_image").equals(null)) {
            profileImage.setImageBitmap(decodeImage(prefs.getString("user_image")));
        }

        nameInput.setText(prefs.getString("user_name"));
        // The mobile number is kept under the key mobile_name, the same key saveProfile writes.
        mobileInput.setText(prefs.getString("mobile_name"));
        emailInput.setText(prefs.getString("user_email"));

        // Any stored gender other than male, including none, checks the female button.
        if(prefs.getString("gender").equals("male")) maleButton.setChecked(true);
        else femaleButton.setChecked(true);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // onActivityResult handles request code 1. The picked URI is only displayed;
                // saveProfile later stores the picture from the view's drawable.
                startActivityForResult(intent, 1);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There is no connection check here, unlike onResume. With nothing loaded, the
                // StartApp path runs, and its adNotDisplayed callback still saves.
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                }else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                }else {
                    showStartAppAd();
                }

            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Codes 0 and 1 act the same, and only 1 is requested in this file. A cancelled pick
        // leaves the current picture in place.
        switch(requestCode) {
            case 0:
                if(resultCode == RESULT_OK){
                    Uri selectedImage = imageReturnedIntent.getData();
                    profileImage.setImageURI(selectedImage);

                }
                break;
            case 1:
                if(resultCode == RESULT_OK){
                    Uri selectedImage = imageReturnedIntent.getData();
                    profileImage.setImageURI(selectedImage);
                }
                break;
        }
    }
    private void loadFbInterstitial() {
        fbInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // A Facebook load failure moves on to loading AdMob.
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
            public void onInterstitialDismissed(Ad ad) {
               saveProfile();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitial.loadAd();
    }

    @Override
    protected void onResume() {
        // A new Facebook ad replaces the previous one on each resume.
        if(adGate.isConnected()){
            loadFbInterstitial();
        }
        super.onResume();
    }
    public void loadAdMobInterstitial() {
        try {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad saves the profile.
                saveProfile();

            }

            @Override
            public void onAdFailedToLoad(int code) {
                super.onAdFailedToLoad(code);
                Log.e("AM", "Add Error" + code);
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
                                  saveProfile();

                              }

                              @Override
                              public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                              }

                              @Override
                              public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                              }

                              @Override
                              public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                  // Saving here as well means the save button still works when
                                  // StartApp has no ad to show.
                                  saveProfile();
                              }
                          }
        );
    }

    private void saveProfile(){
        // Reads the picture back from what the view currently shows, so a newly picked image is
        // saved even though its URI was never stored.
        Bitmap imageDataBitmap = ((BitmapDrawable)profileImage.getDrawable()).getBitmap();
        name = nameInput.getText().toString();
        email = emailInput.getText().toString();
        mobile = mobileInput.getText().toString();

        // The picture is stored before the email check, so it is kept even when the form is
        // rejected.
        prefs.putString("user_image",encodeImage(imageDataBitmap));


        // An empty email keeps the screen open with an error on that field, and the name, mobile
        // and gender values are stored only when the email is not empty.
        if (!email.equals("") && !email.equals(null)) {

            prefs.putString("user_image",encodeImage(imageDataBitmap));
            prefs.putString("user_name",name);
            prefs.putString("mobile_name",mobile);
            prefs.putString("user_email",email);

            // Any selection other than the male button, including no selection, stores female.
            if(genderGroup.getCheckedRadioButtonId()==R.id.male)  prefs.putString("gender","male");
            else prefs.putString("gender","female");
            // Closes the editor only after a save that passed the email check.
            finish();
        }
        else{
            emailInput.setError("Please Enter Email Id");
        }

    }
}
