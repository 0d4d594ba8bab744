/*
 * Fills one container from three ad sources in turn, each started only from the previous source's
 * failure callback. Constructing the class starts a Facebook native request; its error calls the
 * static AdMob step, whose load failure calls the static StartApp step. All three receive the same
 * container, so the view added last stays shown, and a success at any step ends the chain. The
 * static steps can also be called directly to start lower down.
 */
package com.global.watchvideo.dailyearn.PlaceCom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.global.watchvideo.dailyearn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Ad waterfall into one container: Facebook native first, an AdMob banner if that errors, then a
 * StartApp native if the banner fails. The AdMob and StartApp steps clear the container before
 * adding their view.
 */
public class NativeAdLoader {
    /**
     * All work starts here. The instance keeps no fields, so callers don't need to hold on to it.
     */
    public NativeAdLoader(final Activity activity, final ViewGroup viewGroup) {
        // Any exception while building or starting the Facebook request is swallowed here and does
        // not start the AdMob fallback. Only onError does that.
        try {
            final NativeAd nativeAd = new NativeAd(activity, AdConfig.fbNativeId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The same container is handed down, and it is cleared there before the banner
                    // is added.
                    NativeAdLoader.loadAdMobBanner(activity, viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rendered with the fixed HEIGHT_300 template and appended without clearing
                    // the container, so existing children stay.
                    View inflateAd = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    viewGroup.addView(inflateAd);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            // Loading is asynchronous, so the constructor returns before any callback above runs
            // and before anything is added.
            nativeAd.loadAd();
        } catch (Exception e) {

        }
    }

    public static void loadAdMobBanner(final Context context, final ViewGroup viewGroup) {
        final AdView adView = new AdView(context);
        // MEDIUM_RECTANGLE is the 300x250 banner size.
        adView.setAdUnitId(AdConfig.admobNativeId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // Removes whatever the container held, including any earlier ad view.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        // AdConfig.testDeviceId is registered as a test device, so that device receives test ads.
        adView.loadAd(new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The only callback that acts. A failed banner passes the same container on to
                // StartApp, and the banner view stays until StartApp replaces it.
                loadStartAppNative(context,viewGroup);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    public static void loadStartAppNative(final Context context, final ViewGroup viewGroup) {
        // A new StartAppNativeAd is made on each call. The listener reads its ads list, so it must
        // be the same object that loadAd is called on.
        final StartAppNativeAd nativeAd = new StartAppNativeAd(context);

        AdEventListener listener = new AdEventListener() {
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                NativeAdDetails nativeAdDetails = null;
                // Only the first returned ad is used. On an empty list nothing is shown and the
                // container keeps its current content.
                ArrayList<NativeAdDetails> nativeAds = nativeAd.getNativeAds(); // get NativeAds list
                if (nativeAds.size() > 0)
                    nativeAdDetails = nativeAds.get(0);

                if(nativeAdDetails==null){
                    return;
                }
                // With a null parent the root's layout params are not applied; addView later gives
                // it the container's default params.
                View nativeAppLayout = LayoutInflater.from(context).inflate(R.layout.sp_native_ad_layout, null);
                ImageView imgFreeApp = nativeAppLayout.findViewById(R.id.imgFreeApp);
                TextView txtFreeApp = nativeAppLayout.findViewById(R.id.txtFreeApp);
                TextView txtDesc = nativeAppLayout.findViewById(R.id.txtDesc);
                Button native_ad_call_to_action = nativeAppLayout.findViewById(R.id.native_ad_call_to_action);
                RatingBar ratingBar = nativeAppLayout.findViewById(R.id.ratingBar);
                imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                txtFreeApp.setText(nativeAdDetails.getTitle());
                txtDesc.setText(nativeAdDetails.getDescription());
                ratingBar.setRating(nativeAdDetails.getRating());
                // Cleared only after the layout is filled, so the earlier view stays until a
                // replacement is ready.
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAppLayout);

                // Clicks are registered on the whole container, not just the inflated layout.
                nativeAdDetails.registerViewForInteraction(viewGroup);
            }

            // Last step of the waterfall; nothing further is tried.
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        };

        // Requests one ad with bitmaps downloaded automatically, so getImageBitmap is read in
        // onReceiveAd without a separate fetch.
        NativeAdPreferences prefs = new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2);

        // Asynchronous: onReceiveAd or onFailedToReceiveAd runs later, and until then the failed
        // banner stays in the container.
        nativeAd.loadAd(prefs, listener);
    }
}
