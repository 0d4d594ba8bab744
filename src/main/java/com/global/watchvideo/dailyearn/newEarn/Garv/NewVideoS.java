/*
 * Lists videos from the API in a two-column grid, with a native banner ad and a back button.
 * onCreate enqueues one asynchronous get48Video request; a non-empty result is handed to
 * VideoAdapter, while an empty, unreadable or failed result shows the same "NETWORK FAIL" toast.
 * Back presses pass through StartApp's back handler before the activity closes.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.global.watchvideo.dailyearn.PlaceCom.AdLoader;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.Sapna.Api.ApiInterface;
import com.global.watchvideo.dailyearn.Sapna.Api.RetrofitClient;
import com.global.watchvideo.dailyearn.Sapna.Api.VideoItem;
import com.global.watchvideo.dailyearn.Sapna.Api.VideoResponse;
import com.global.watchvideo.dailyearn.Sapna.adapter.VideoAdapter;
import com.sdsmdg.tastytoast.TastyToast;
import com.startapp.android.publish.adsCommon.StartAppAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class NewVideoS extends AppCompatActivity {

    private RecyclerView videoRecycler;
    /**
     * Filled only by the response callback; it stays unset if the request fails.
     */
    private List<VideoItem> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_status);
        videoRecycler = (RecyclerView) findViewById(R.id.loveR);
        // Two items per row.
        videoRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        ApiInterface api = RetrofitClient.createRetrofit().create(ApiInterface.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the adapter can be set there.
        Call<VideoResponse> call = api.get48Video();
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // Any exception while reading the response or building the adapter, including a
                // null result from response.body(), is reported as a network failure toast.
                try {


                    Log.e("Response", "" + String.valueOf(response.body()));
                    VideoResponse videoResponse = response.body();
                    videoList = videoResponse.getVideos();
                    // An empty list is thrown so it takes the same catch path and toast as a bad
                    // response, leaving the grid with no adapter.
                    if (videoList.isEmpty()) throw new IllegalStateException("no videos");
                    videoRecycler.setAdapter(new VideoAdapter(videoList, NewVideoS.this));
                } catch (Exception e) {
                    TastyToast.makeText(getApplicationContext(), "NETWORK FAIL", Toast.LENGTH_SHORT, TastyToast.ERROR).show();

                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                TastyToast.makeText(getApplicationContext(), "NETWORK FAIL", Toast.LENGTH_SHORT, TastyToast.ERROR).show();
            }
        });
        // Set up right after the request is enqueued, so the ad loads while the request is in
        // flight.
        AdLoader.showNativeBannerAd(this, (RelativeLayout) findViewById(R.id.NativeBannerAdContainer));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Not wrapped in a try block, so an exception here propagates and super.onBackPressed is
        // not reached.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
