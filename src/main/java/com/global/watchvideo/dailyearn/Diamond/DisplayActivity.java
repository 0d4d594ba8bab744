/*
 * Streams one remote video in a full-screen player, runs a fifteen-second coin countdown, and
 * saves the video to public storage through DownloadManager, with interstitial ads around these
 * events. The video address, title, thumbnail and ad unit ids come from static AdConfig fields
 * read in onCreate or when ads load. Three triggers (countdown end, download start, download
 * completion) each set rewardState and then show the first ready ad: Facebook, else AdMob, else
 * StartApp. Closing that ad, or StartApp not displaying one, calls rewardCoins, which reads
 * rewardState to decide whether 20 coins are added to the AppConfig store. A background thread
 * polls the enqueued download for the progress label, while a broadcast receiver registered in
 * onCreate and unregistered in onDestroy reacts to its completion.
 */
package com.global.watchvideo.dailyearn.Diamond;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.global.watchvideo.dailyearn.AppConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.AdGate;
import com.global.watchvideo.dailyearn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Plays the video from AdConfig.videoUrl, lets the user save it through DownloadManager,
 * and ties coin rewards to interstitial ads shown after a countdown or a download.
 */
public class DisplayActivity extends AppCompatActivity implements View.OnClickListener {
    private UniversalVideoView videoView;
    private RotateLoading loadingIndicator;

    /**
     * Parsed from videoUrl in onCreate and handed to startDownload as the download source.
     */
    Uri videoUri;
    Button saveButton;
    private KProgressHUD progressHud;
    UniversalMediaController mediaController;
    String videoUrl;
    String videoTitle;
    RelativeLayout rootLayout;
    CountDownTimer coinTimer;
    CircleProgressBar coinProgress;
    DownloadManager downloadManager;
    File downloadedFile;
    /**
     * Null until onResume runs with a connection and replaced by a fresh instance on every such
     * resume, which is why each show path checks for null first.
     */
    InterstitialAd facebookInterstitial;
    /**
     * Created only by loadAdMobInterstitial, which runs after the Facebook ad reports an error;
     * until then it stays null.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    Boolean enabled = true;
    Boolean disabled = false;
    /**
     * Holds the "reward_coins" counter that rewardCoins increments.
     */
    AppConfig prefs;
    /**
     * Built with the activity at field initialization, before onCreate runs.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    AdGate adGate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        adGate = new AdGate(this);
        // Automatic StartApp interstitials and the splash are turned off; StartApp ads here come
        // from showStartAppAd.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        prefs = new AppConfig(this);
        final ImageView frameImage = (ImageView) findViewById(R.id.Frame);
        // The thumbnail covers the player until playback starts; the launcher icon is used while
        // it loads or if the load fails.
        Glide.with(this)
                .asBitmap()
                .load(AdConfig.thumbnailUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                )
                .into(frameImage);

        // The countdown starts 5 seconds after creation whether or not the video is playing, so
        // with its 15-second length it ends about 20 seconds after opening.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCountdown();

            }
        }, 5000);
        frameImage.setVisibility(View.VISIBLE);
        rootLayout = (RelativeLayout) findViewById(R.id.relative);

        mediaController=(UniversalMediaController) findViewById(R.id.media_controller);
        coinProgress = (CircleProgressBar) findViewById(R.id.mPointProgreesbar);
        loadingIndicator = (RotateLoading) findViewById(R.id.progressBar1);
        loadingIndicator.start();
        // Auto-dismiss is off, so the HUD shown by startDownload stays up until downloadReceiver
        // dismisses it or the user cancels it.
        progressHud = KProgressHUD.create(this);
        progressHud.setMaxProgress(100);
        progressHud.setCornerRadius(14.0f);
        progressHud.setAutoDismiss(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setCancellable(true);
        progressHud.setDimAmount(0.5f);

        videoUrl = AdConfig.videoUrl;
        videoTitle = AdConfig.videoTitle;
        videoUri = Uri.parse(videoUrl);
        saveButton = (Button) findViewById(R.id.Save);
        videoView = (UniversalVideoView) findViewById(R.id.Display);
        videoView.setMediaController(mediaController);
        mediaController.setTitle(videoTitle);
        mediaController.show();
        videoView.getBufferPercentage();
        videoView.isHardwareAccelerated();
        // Rotation during playback is left to the video view; onBackPressed brings landscape back
        // to portrait.
        videoView.setAutoRotation(true);

        videoView.setVideoPath(videoUrl);
        videoView.start();


        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                                           @Override
                                           public void onStart(MediaPlayer mediaPlayer) {
                                              // Once playback begins, audio goes to the music
                                              // stream and both the spinner and thumbnail are
                                              // hidden.
                                              mediaPlayer.start();

               mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                               loadingIndicator.setVisibility(View.GONE);
                                               frameImage.setVisibility(View.GONE);

                                           }

                                           @Override
                                           public void onBufferingStart(MediaPlayer mediaPlayer) {
                                              mediaPlayer.start();
                                               frameImage.setVisibility(View.GONE);
                                               loadingIndicator.setVisibility(View.GONE);
                                           }

                                           @Override
                                           public void onBufferingEnd(MediaPlayer mediaPlayer) {
                                               loadingIndicator.setVisibility(View.GONE);

                                           }

                                           @Override
                                           public void onPause(MediaPlayer mediaPlayer) {

                                           }

                                           @Override
                                           public void onScaleChange(boolean b) {

                                           }

                                       }
        );

        saveButton.setOnClickListener(this);
        // Registered here and removed in onDestroy, so a download finishing while the activity is
        // paused still reaches the receiver.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @Override
    protected void onStart() {
        videoView.start();
        super.onStart();
    }

    @Override

    protected void onPause() {

        videoView.pause();
        super.onPause();


    }

    @Override

    protected void onResume() {

        super.onResume();
        // Each connected resume builds and loads a new Facebook interstitial, dropping any
        // previously loaded one.
        if (adGate.isConnected()) {
            loadFacebookInterstitial();
        }
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.Save) {

            // onClick and the completion broadcast both run on the main thread, so savedDownloadId
            // is assigned before the receiver can compare against it.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                savedDownloadId = startDownload(videoUri);

            } else {
                String writePerm = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // Requests the storage permission with request code 102.
                requestPermission(writePerm, "Storage write permission is needed to save the Video.", 102);
            }
        }

    }

    //Request permissions.
    protected void requestPermission(String permissionType, String rationale, int requestCode) {
        // Requests a single permission; the rationale argument is not used in the request.
        ActivityCompat.requestPermissions(this, new String[]{permissionType}, requestCode);
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the extra yields -1, which also equals savedDownloadId before any
            // download; the status query then finds no row and the receiver returns before any ad.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Other downloads on the device complete through the same broadcast.
            if (downloadId != savedDownloadId) {
                return;
            }
            progressHud.dismiss();
            // A failed or cancelled download is not reported as saved.
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            boolean saved = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            cursor.close();
            if (!saved) {
                return;
            }
            // WAIT keeps the completion ad from adding coins when it closes.
            rewardState = REWARD_WAIT;
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            } else {
                showStartAppAd();
            }
            // timestamp is the activity's creation time, not the completion time.
            TastyToast.makeText(DisplayActivity.this, timestamp + " Download Complete", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
        }
    };

    /**
     * Formatted once per activity instance as yyyyMMdd_HHmmss, so every download started in the
     * same instance gets the same suffix.
     */
    @SuppressLint("SimpleDateFormat")
    String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    /**
     * rewardCoins adds coins only in NOT_GIVEN or TIMER_FINISHED; WAIT and DOWNLOADED block the
     * reward.
     */
    private static final int REWARD_NOT_GIVEN = 0;
    private static final int REWARD_WAIT = 1;
    private static final int REWARD_DOWNLOADED = 2;
    private static final int REWARD_TIMER_FINISHED = 3;
    /**
     * Each ad trigger writes this before showing its ad and rewardCoins reads it on close, so the
     * latest trigger decides the outcome.
     */
    int rewardState = REWARD_NOT_GIVEN;
    /**
     * Counts onTick and onFinish calls and is never reset.
     */
    int tickCount = 0;
    /**
     * Holds only the most recent download id; a completion of an earlier download from this
     * instance no longer matches and is ignored.
     */
    long savedDownloadId = -1;


    @SuppressLint("WrongConstant")
    private long startDownload(Uri uri) {
        // Set before the ad is shown so closing it does not add coins.
        rewardState = REWARD_DOWNLOADED;
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            showStartAppAd();
        }
        progressHud.show();
        // The polling thread replaces the label with the real percentage; the 90 here is only the
        // initial bar value.
        progressHud.setProgress(90);
        final String[] destinationPath = {String.valueOf(Environment.getExternalStorageDirectory())};
        // Folder under the external storage root; the mkdirs result is not checked.
        File direct = new File(destinationPath[0] + "/Fullscreen Video");

        if (!direct.exists()) {
            direct.mkdirs();
        }


        File file = new File(direct, timestamp + ".mp4");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        final DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi or mobile data but not roaming; the system notification stays visible during and
        // after the download; the public file is named title plus timestamp plus ".mp4".
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(videoTitle)
                .setDescription(videoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir("/Fullscreen Video", videoTitle + timestamp + ".mp4").allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).allowScanningByMediaScanner();

        // enqueue returns the id at once while the system service performs the download.
        final long downloadId = downloadManager.enqueue(request);
        // A one-element array lets the anonymous thread clear the flag; setting the element to
        // null ends the loop.
        final Integer[] running = {1};
        // Polls the download and shows its progress until it succeeds, fails or is removed
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running[0] != null) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    if (!cursor.moveToFirst()) {
                        // Removed, e.g. cancelled from its notification.
                        cursor.close();
                        break;
                    }
                    // Byte counts are read as int.
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // The loop ends after this pass; pending, running or paused downloads keep
                    // being queried with no delay between passes.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        running[0] = null;

                    }
                    // 100L makes the product long: 30,000,000 × 100 = 3,000,000,000 would overflow
                    // int; with 30,000,000 of 120,000,000 bytes the result is 25.
                    final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                    // The HUD is a view, so its label must be changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressHud.setLabel("DOWNLOADING: " + String.valueOf(dl_progress) + "%");
                        }
                    });
                    cursor.close();
                }
            }
        }).start();
        // Playback pauses while the download runs.
        if (videoView.isPlaying()) {

            videoView.pause();
        }

        downloadedFile = file;
        return downloadId;
    }

    @Override
    public void onBackPressed() {

        // Cancelling stops onFinish from showing an ad and changing rewardState after leaving.
        if (coinTimer != null) {
            coinTimer.cancel();
        }
        // In landscape the first back press only forces portrait, and the orientation stays locked
        // to portrait afterwards.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 1025 closes this activity and passes RESULT_OK to its
        // caller.
        if (resultCode == RESULT_OK && requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void startCountdown() {
        coinProgress.setProgress(0);
        // 15,000 ms in 1,000 ms steps, roughly fifteen ticks before onFinish.
        coinTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                Log.v("Log_tag", "Tick of Progress" + tickCount + millisUntilFinished);
                tickCount++;
                // The cast binds to tickCount only and the division is integer, e.g. tick 7 gives
                // 700 / 15 = 46.
                coinProgress.setProgress((int) tickCount * 100 / (15));

            }


            @Override
            public void onFinish() {
                tickCount++;
                coinProgress.setProgress(100);
                Log.e("CoinWhi", "CoinAdded: ");
                // The toast appears before the ad; the coins are added only when the ad closes and
                // rewardCoins runs.
                Toast.makeText(DisplayActivity.this, "You get 20 coins.", Toast.LENGTH_SHORT).show();
                // TIMER_FINISHED lets rewardCoins add coins when the following ad closes.
                rewardState = REWARD_TIMER_FINISHED;
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    showStartAppAd();
                }
            }
        };


        coinTimer.start();

    }


    private void loadFacebookInterstitial() {
        // A new ad object on every call; the old one is not reused.
        facebookInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                rewardCoins();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", adError.getErrorMessage() + "");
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
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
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
        // Requests include AdConfig.testDeviceId as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            // Closing the AdMob ad grants coins through rewardCoins under the same state rule.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                rewardCoins();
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
        adMobInterstitial.loadAd(adRequest);
    }

    public void showStartAppAd() {
        // showAd is called right after loadAd without waiting for onReceiveAd.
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
                // Hidden and not-displayed both call rewardCoins, so the reward check runs even
                // when StartApp shows nothing.
                rewardCoins();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                rewardCoins();

            }
        });
    }


    // Adds 20 coins unless the ad was shown because of a download
    private void rewardCoins() {
        // Example: countdown ends, state is 3, ad closes, stored coins go from 40 to 60; after a
        // download start (state 2) or completion (state 1) the close adds nothing.
        if (rewardState != REWARD_WAIT && rewardState != REWARD_DOWNLOADED) {
            rewardState = REWARD_TIMER_FINISHED;
            prefs.putInt("reward_coins", prefs.getInt("reward_coins", 0) + 20);
        }
    }
}
