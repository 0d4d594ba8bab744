/*
 * Loads the Kannada video list and binds it to a two-column grid through a KannadaAdapter. The
 * view is returned at once while a progress dialog covers the screen. The Retrofit callback later
 * dismisses the dialog and either sets the adapter or shows a NETWORK FAIL toast; a null body, an
 * empty list and a failed request all end in that same toast.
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
import com.global.watchvideo.dailyearn.Diamond.Api.KannadaItem;
import com.global.watchvideo.dailyearn.Diamond.Api.KannadaResponse;
import com.global.watchvideo.dailyearn.Diamond.adapter.KannadaAdapter;
import com.global.watchvideo.dailyearn.R;
import com.sdsmdg.tastytoast.TastyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class KannadVideoFragment extends Fragment {
    /**
     * Assigned from the response inside the callback and passed straight to the adapter; it is
     * null before the first response.
     */
    private List<KannadaItem> videos;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_kannad_video, viewGroup, false);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("LOADING Data... ");
        // Kept on screen until the list is bound or the request fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
        this.recyclerView = root.findViewById(R.id.KannadR);
        // getActivity() is the context here; the fragment is already attached while onCreateView
        // runs, so it is non-null at this point.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The call runs asynchronously and its callbacks arrive on the main thread, after this
        // method has already returned root.
        ApiClient.create().create(ApiInterface.class).getKannad().enqueue(new Callback<KannadaResponse>() {
            @Override
            public void onResponse(Call<KannadaResponse> apiCall, Response<KannadaResponse> response) {
                try {
                    KannadVideoFragment.this.videos = response.body().getItems();
                    // Throwing here reuses the catch path, which dismisses the dialog and shows
                    // the toast rather than leaving an empty grid.
                    if (videos.isEmpty()) throw new IllegalStateException("no videos");
                    progressDialog.dismiss();
                    KannadVideoFragment.this.recyclerView.setAdapter(new KannadaAdapter(KannadVideoFragment.this.videos, KannadVideoFragment.this.getContext()));
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    TastyToast.makeText(KannadVideoFragment.this.getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                }
            }

            @Override
            @SuppressLint({"LongLogTag"})
            public void onFailure(Call<KannadaResponse> apiCall, Throwable th) {
                // Only transport failures land here; HTTP error codes reach onResponse instead.
                progressDialog.dismiss();
                TastyToast.makeText(KannadVideoFragment.this.getContext(), "NETWORK FAIL", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
            }
        });
        return root;
    }
}
