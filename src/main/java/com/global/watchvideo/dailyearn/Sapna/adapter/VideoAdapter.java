/*
 * Shows a list of video entries as thumbnail tiles in a RecyclerView. A tap copies the tapped
 * item's video and image values into static fields on AdConfig, then hands an intent for
 * DisplayActivity to InterstitialManager. The list is held by reference, not copied, so
 * getItemCount and each bind read whatever it holds at that moment. The lifecycle overrides all
 * route back into onBindViewHolder, which means the bind path also has to cope with holders that
 * have no position.
 */
package com.global.watchvideo.dailyearn.Sapna.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.global.watchvideo.dailyearn.Diamond.DisplayActivity;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.InterstitialManager;
import com.global.watchvideo.dailyearn.R;
import com.global.watchvideo.dailyearn.Sapna.Api.VideoItem;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    private Context context;
    private List<VideoItem> videoList;
    /**
     * Created once from the constructor's context and shared by every holder's click listener.
     */
    InterstitialManager helper;

    public VideoAdapter(List<VideoItem> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;
        helper = new InterstitialManager(context);
    }

    /**
     * These three overrides each rebind the holder, so Glide reloads the thumbnail beyond the
     * normal bind calls. A holder with no adapter position (after a data change) is left as it is.
     */
    @Override
    public void onViewAttachedToWindow(VideoHolder holder) {
        super.onViewAttachedToWindow(holder);
        onBindViewHolder(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewRecycled(VideoHolder holder) {
        super.onViewRecycled(holder);
        onBindViewHolder(holder, holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onBindViewHolder(holder, holder.getAdapterPosition());
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.englishvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, @SuppressLint("RecyclerView") final int i) {
        // This guard is needed because the lifecycle overrides pass getAdapterPosition(), which is
        // NO_POSITION (-1) for a holder being removed, and videoList.get(-1) would throw.
        if (i == RecyclerView.NO_POSITION) {
            return;
        }
        // The spinner is started and then hidden in the same pass, because Glide's into() queues
        // an asynchronous load and returns at once.
        holder.progressView.start();
        // The launcher icon shows while the image loads and stays in place if the load fails.
        Glide.with(context).asBitmap().load(videoList.get(i).getImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(holder.thumbnail);
        holder.progressView.setVisibility(View.GONE);
        holder.playIcon.setImageResource(R.drawable.play_icon);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must notify the adapter after changing the list.
        return videoList.size();
    }

    /**
     * Looks up its three views once, when created, and fixes the click behaviour for the holder's
     * whole life.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        RotateLoading progressView;
        ImageView playIcon;

        VideoHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.sadvideo);
            progressView = itemView.findViewById(R.id.sprogress);
            playIcon = itemView.findViewById(R.id.playE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap can arrive while the item is being removed or before layout, when
                    // there is no position to read; such taps are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Shared statics are overwritten on every tap. videoUrl gets the item's
                    // video value and thumbnailUrl gets its image value.
                    AdConfig.videoUrl = videoList.get(getAdapterPosition()).getVideo();
                    AdConfig.thumbnailUrl = videoList.get(getAdapterPosition()).getImage();
                    // The intent carries no extras, so the tapped item reaches the next screen
                    // only through the AdConfig statics, which is why they are assigned first.
                    helper.showAdThenLaunch(context,new Intent(context, DisplayActivity.class),true,false);
                }
            });

        }
    }
}
