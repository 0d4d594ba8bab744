/*
 * Loads the attitude video list from the API and shows it in a two-column grid. onCreateView
 * inflates the layout, shows a progress dialog, sets up the RecyclerView and queues the request,
 * returning the view before any data arrives. The Retrofit callback then binds an AttitudeAdapter,
 * or shows a NETWORK FAIL toast when the body is missing, the list is empty or the request fails;
 * each path dismisses the dialog.
 */
package com.global.watchvideo.dailyearn.Diamond.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.global.watchvideo.dailyearn.Diamond.Api.ApiClient;
import com.global.watchvideo.dailyearn.Diamond.Api.ApiInterface;
import com.global.watchvideo.dailyearn.Diamond.Api.AttitudeItem;
import com.global.watchvideo.dailyearn.Diamond.Api.AttitudeResponse;
import com.global.watchvideo.dailyearn.Diamond.adapter.AttitudeAdapter;
import com.global.watchvideo.dailyearn.R;
import com.sdsmdg.tastytoast.TastyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class AtitudeVideoFragment extends Fragment {
    /**
     * Assigned in onResponse before the empty check, so it stays null until a response arrives and
     * can hold an empty list even when no adapter was bound.
     */
    private List<AttitudeItem> videos;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_kannad_video, viewGroup, false);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("LOADING Data... ");
        // The user waits on this dialog until the response is bound or the request fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
        recyclerView = root.findViewById(R.id.KannadR);
        // Two spans per row: items fill left to right and wrap, so 5 items take 3 rows with the
        // last row half empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        ApiInterface videoInterface = ApiClient.create().create(ApiInterface.class);
        // enqueue returns at once; Retrofit on Android delivers both callbacks on the main thread,
        // which is why they can touch the dialog and RecyclerView directly.
        videoInterface.getAtiitude().enqueue(new Callback<AttitudeResponse>() {
            @Override
            public void onResponse(Call<AttitudeResponse> call, Response<AttitudeResponse> response) {
                try {
                    videos = response.body().getItems();
                    // An empty list goes to the catch block, so the user sees the same toast as
                    // for a network error instead of a blank grid.
                    if (videos.isEmpty()) throw new IllegalStateException("no videos");
                    progressDialog.dismiss();
                    recyclerView.setAdapter(new AttitudeAdapter(videos, getContext()));
                }

                catch (Exception ex)
                {
                    progressDialog.dismiss();
                    TastyToast.makeText(getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();

                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<AttitudeResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Reached for transport errors such as no connection; an HTTP error status goes to
                // onResponse with a null body and ends in the catch there.
                TastyToast.makeText(getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();

            }
        });
        return root;
    }
}
