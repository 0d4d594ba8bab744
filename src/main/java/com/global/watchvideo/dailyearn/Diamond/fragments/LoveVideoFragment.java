/*
 * Fetches the love video list and fills a two-column grid with a LoveAdapter. While the request
 * runs, a progress dialog blocks the screen, and both callbacks dismiss it. A non-empty body is
 * logged and bound. An empty list, a missing body or a transport failure shows a NETWORK FAIL
 * toast instead.
 */
package com.global.watchvideo.dailyearn.Diamond.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.global.watchvideo.dailyearn.Diamond.Api.ApiClient;
import com.global.watchvideo.dailyearn.Diamond.Api.ApiInterface;
import com.global.watchvideo.dailyearn.Diamond.Api.LoveItem;
import com.global.watchvideo.dailyearn.Diamond.Api.LoveResponse;
import com.global.watchvideo.dailyearn.Diamond.adapter.LoveAdapter;
import com.global.watchvideo.dailyearn.R;
import com.sdsmdg.tastytoast.TastyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LoveVideoFragment extends Fragment {

    /**
     * Written by the callback; null until the first response arrives, and afterwards the list last
     * returned, even if it was empty.
     */
    private List<LoveItem> videos;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_kannad_video, viewGroup, false);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("LOADING Data... ");
        // Blocks back and outside taps until the list is bound or the request fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
        recyclerView = root.findViewById(R.id.KannadR);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        ApiInterface videoInterface = ApiClient.create().create(ApiInterface.class);
        // The request is queued off the main thread; the fragment's view is returned before it
        // completes.
        videoInterface.getLove().enqueue(new Callback<LoveResponse>() {
            @Override
            public void onResponse(Call<LoveResponse> call, Response<LoveResponse> response) {
                try {
                    // String concatenation prints a null body as the text null without throwing,
                    // so this log line itself cannot abort the try block.
                    Log.e("Response", "" + response.body());
                    // A null body throws here, skipping the adapter, and the catch closes the
                    // dialog and shows the toast instead.
                    videos = response.body().getItems();
                    // An empty list is treated like a failure and goes to the catch block.
                    if (videos.isEmpty()) throw new IllegalStateException("no videos");
                    progressDialog.dismiss();
                    // The adapter is set only after the dialog closes, and only when at least one
                    // item came back.
                    recyclerView.setAdapter(new LoveAdapter(videos,getContext()));
                }

                catch (Exception ex)
                {
                    progressDialog.dismiss();
                    TastyToast.makeText(getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<LoveResponse> call, Throwable t) {
                // Transport failures only; HTTP error codes arrive in onResponse and fail there
                // through the null body.
                progressDialog.dismiss();
                TastyToast.makeText(getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();

            }
        });
        return root;
    }
}
