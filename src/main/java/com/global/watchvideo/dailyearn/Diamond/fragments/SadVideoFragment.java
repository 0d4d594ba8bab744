/*
 * Requests the sad video list and shows it in a two-column grid through a SadAdapter. The fragment
 * returns its view right away behind a non-cancelable progress dialog. The asynchronous Retrofit
 * callback then closes the dialog and either binds the list or reports NETWORK FAIL. Errors here
 * use the platform Toast rather than TastyToast.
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
import android.widget.Toast;

import com.global.watchvideo.dailyearn.Diamond.Api.ApiClient;
import com.global.watchvideo.dailyearn.Diamond.Api.ApiInterface;
import com.global.watchvideo.dailyearn.Diamond.Api.SadItem;
import com.global.watchvideo.dailyearn.Diamond.Api.SadResponse;
import com.global.watchvideo.dailyearn.Diamond.adapter.SadAdapter;
import com.global.watchvideo.dailyearn.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class SadVideoFragment extends Fragment {
    /**
     * Null until the callback runs; afterwards it holds the last list returned, including an empty
     * one.
     */
    private List<SadItem> videos;
    RecyclerView recyclerView;



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_kannad_video, viewGroup, false);
        // Non-cancelable so the grid can't be touched before the list arrives or the request
        // fails.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("LOADING Data... ");
        progressDialog.setCancelable(false);
        progressDialog.show();
        recyclerView= root.findViewById(R.id.KannadR);
        // Two columns: 7 items lay out as 4 rows, the last holding one item.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        ApiInterface videoInterface = ApiClient.create().create(ApiInterface.class);
        // getSad() builds the call and enqueue runs it asynchronously, with the callbacks
        // delivered on the main thread.
        videoInterface.getSad().enqueue(new Callback<SadResponse>() {
            @Override
            public void onResponse(Call<SadResponse> call, Response<SadResponse> response) {
                try {
                    // A null body makes getItems throw; the catch turns that, and any adapter
                    // error, into the toast.
                    videos = response.body().getItems();
                    // Sends an empty list into the catch, so the user gets the failure toast
                    // instead of a blank grid.
                    if (videos.isEmpty()) throw new IllegalStateException("no videos");
                    progressDialog.dismiss();
                    recyclerView.setAdapter(new SadAdapter(videos,getContext()));
                }

                catch (Exception ex)
                {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "NETWORK FAIL", Toast.LENGTH_SHORT).show();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<SadResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Reached for I/O or setup errors; HTTP status errors arrive in onResponse with a
                // null body.
                Toast.makeText(getContext(), "NETWORK FAIL", Toast.LENGTH_SHORT).show();

            }
        });
        return root;
    }

}
