/*
 * Fills a caller's ViewGroup with one ad, trying networks in a fixed fallback order: Facebook
 * first, then AdMob when Facebook reports an error, then StartApp when AdMob fails to load. Each
 * step clears the container just before adding its own view, so the container shows only the view
 * added last. Loading is asynchronous: the methods return at once and the container changes later
 * inside listener callbacks, so context and container must stay usable until then. Exceptions are
 * printed and swallowed rather than passed to the caller.
 */
package com.global.watchvideo.dailyearn.PlaceCom;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.global.watchvideo.dailyearn.R;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class AdLoader {

    /**
     * Banner chain: a Facebook 50dp-high banner using fbBannerId, then an AdMob SMART_BANNER using
     * admobBannerId, then a StartApp Banner view.
     */
    public static void showBannerAd(Context context, ViewGroup container) {
        try {

            AdView adView = new AdView(context, AdConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    try {

                        //load admob if facebook fails
                        com.google.android.gms.ads.AdView admobView;
                        // The fallback view is created inside the error callback, so AdMob is
                        // requested only after Facebook has failed.
                        admobView = new com.google.android.gms.ads.AdView(context);
                        admobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        admobView.setAdUnitId(AdConfig.admobBannerId);
                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice(AdConfig.testDeviceId)
                                .build();
                        admobView.loadAd(adRequest);
                        admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // removeAllViews first, so whatever the container held before
                                    // is replaced rather than stacked under the ad.
                                    container.removeAllViews();
                                    container.addView(admobView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // Last step of the banner chain: the StartApp Banner is attached
                                // directly, and nothing here reports whether it fills.
                                Banner startAppView = new Banner(context);
                                container.removeAllViews();
                                container.addView(startAppView);

                                Log.e("AddError", "Admob load failed");
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        container.removeAllViews();
                        container.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Native chain: a Facebook native banner rendered at HEIGHT_120, then an AdMob LARGE_BANNER
     * using admobNativeId, then showStartAppNativeAd.
     */
    public static void showNativeBannerAd(final Context context, final ViewGroup container) {


        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AdConfig.fbNativeBannerId);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    try {
                        //load admob (small native) if facebook fails
                        com.google.android.gms.ads.AdView admobView;
                        admobView = new com.google.android.gms.ads.AdView(context);
                        // A fixed-size AdMob banner fills the native slot in this fallback; only
                        // its unit id comes from the native setting.
                        admobView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
                        admobView.setAdUnitId(AdConfig.admobNativeId);
                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice(AdConfig.testDeviceId)
                                .build();
                        admobView.loadAd(adRequest);
                        admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                                try {
                                    container.removeAllViews();
                                    container.addView(admobView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // Hands over to the StartApp native layout, which leaves the
                                // container untouched if no ad comes back.
                                showStartAppNativeAd(context, container);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // Rendering happens in onAdLoaded because the native ad has content only
                        // once it has loaded; the view is built from the library's template, not
                        // an app layout.
                        View nativeAdView = NativeBannerAdView.render(context, nativeBannerAd,
                                NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");

                        container.removeAllViews();
                        container.addView(nativeAdView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeBannerAd.loadAd();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests one StartApp native ad with bitmaps auto-downloaded and inflates
     * sp_small_native_ad_layout. It fills the icon, title and description from the first ad, swaps
     * that view into the container and registers the container with the ad. If the list is empty
     * or the request fails, nothing changes, since this is the end of the native chain.
     */
    public static void showStartAppNativeAd(final Context context, final ViewGroup container) {

        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
                NativeAdDetails adDetail = null;
                // Checking the size keeps get(0) off an empty list; adDetail then stays null and
                // the method returns without touching the container.
                if (ads.size() > 0) {
                    adDetail = ads.get(0);
                }

                if (adDetail == null) {
                    return;
                }

                // Inflated with a null parent, so the layout's root layout params are dropped and
                // the container's defaults apply when it is added.
                View mNativeAdView = LayoutInflater.from(context).inflate(R.layout.sp_small_native_ad_layout, null);

                ImageView mIcon = (ImageView) mNativeAdView.findViewById(R.id.imgFreeApp);
                TextView mTitle = (TextView) mNativeAdView.findViewById(R.id.txtFreeApp);
                TextView mDesc = (TextView) mNativeAdView.findViewById(R.id.txtDesc);

                mIcon.setImageBitmap(adDetail.getImageBitmap());
                mTitle.setText(adDetail.getTitle());
                mDesc.setText(adDetail.getDescription());

                container.removeAllViews();
                container.addView(mNativeAdView);
                // Registration comes after the view is in place and uses the container as the view
                // tied to this ad.
                adDetail.registerViewForInteraction(container);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        };

        // setAdsNumber(1) matches reading only ads.get(0); setAutoBitmapDownload(true) is what
        // lets getImageBitmap supply the icon above.
        NativeAdPreferences adPrefs = new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2);
        startAppNativeAd.loadAd(adPrefs, adEventListener);


    }
}
