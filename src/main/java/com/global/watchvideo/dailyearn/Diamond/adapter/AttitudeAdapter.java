/*
 * Lists attitude feed items as cards with a thumbnail, a play icon and a title. Each RecyclerView
 * callback casts its holder and delegates to a public helper, and every path except creation ends
 * in bindView. A tap calls showAdThenLaunch with a DisplayActivity Intent. It then writes the
 * tapped item's video URL, title and image URL into static AdConfig fields, state shared with
 * whatever code reads them.
 */
package com.global.watchvideo.dailyearn.Diamond.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.global.watchvideo.dailyearn.Diamond.Api.AttitudeItem;
import com.global.watchvideo.dailyearn.Diamond.DisplayActivity;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;
import com.global.watchvideo.dailyearn.PlaceCom.InterstitialManager;
import com.global.watchvideo.dailyearn.R;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

/**
 * The adapter uses the raw type, so each callback casts to AttitudeViewHolder; the casts hold
 * because createHolder is the only source of holders.
 */
public class AttitudeAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference; its size is the item count and its indexes are the
     * adapter positions.
     */
    private List<AttitudeItem> items;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((AttitudeViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindView((AttitudeViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((AttitudeViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((AttitudeViewHolder) holder);
    }

    public AttitudeAdapter(List<AttitudeItem> items, Context context) {
        this.items = items;
        this.context = context;
        // One InterstitialManager serves the whole adapter, and every holder's click listener
        // reaches it through the adManager field.
        adManager = new InterstitialManager(context);
    }

    class AttitudeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Title of the item last bound to this holder, set by bindView and read when the card is
         * tapped.
         */
        String name;
        ImageView thumbnail;
        RotateLoading progressBar;
        TextView titleText;
        ImageView playButton;

        AttitudeViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.kannadvideo);
            progressBar = (RotateLoading) view.findViewById(R.id.kprogress);
            titleText = (TextView) view.findViewById(R.id.kplay);
            playButton = (ImageView) view.findViewById(R.id.playK);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose item was removed, or whose adapter changes await layout,
                    // reports NO_POSITION (-1); without this return, items.get(-1) would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    adManager.showAdThenLaunch(context, new Intent(context, DisplayActivity.class), true, false);

                    // These are static fields, so each tap overwrites the previous values; the URL
                    // and image come from the list at the current position, and the title comes
                    // from the holder's cached name.
                    AdConfig.videoUrl = items.get(getAdapterPosition()).getVideo();
                    AdConfig.videoTitle = name;
                    AdConfig.thumbnailUrl = items.get(getAdapterPosition()).getImage();


                }
            });

        }
    }

    InterstitialManager adManager;


    /**
     * Inflates the kannadvideo card layout with attachToRoot false, since RecyclerView attaches
     * the view itself; viewType is ignored because there is only one card type.
     */
    public AttitudeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AttitudeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kannadvideo, parent, false));
    }


    // Each holder callback rebinds the holder at its current position.
    public void attachHolder(AttitudeViewHolder holder) {
        // The base hook runs first, then bindView reloads the thumbnail and title for the holder's
        // current position.
        super.onViewAttachedToWindow(holder);
        bindView(holder, holder.getAdapterPosition());
    }

    public void recycleHolder(AttitudeViewHolder holder) {
        super.onViewRecycled(holder);
        bindView(holder, holder.getAdapterPosition());
    }


    public void detachHolder(AttitudeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        bindView(holder, holder.getAdapterPosition());
    }

    /**
     * A holder with no adapter position (after a data change) is left as it is; any other
     * position must lie within items, or items.get throws IndexOutOfBoundsException.
     */
    public void bindView(AttitudeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.progressBar.start();

        // Loads the Image URL as a bitmap into the thumbnail; the launcher icon shows while it
        // loads and after a failed load.
        Glide.with(context)
                .asBitmap()
                .load(items.get(position).getImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher))
                .into(holder.thumbnail);
        holder.progressBar.setVisibility(View.GONE);
        holder.playButton.setImageResource(R.drawable.play_icon);
        // Reads Cabin.ttf from the assets on every bind; createFromAsset throws if that asset is
        // missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Cabin.ttf");

        // Stored on the holder so that the click listener can copy it into AdConfig.videoTitle.
        holder.name = items.get(position).getName();
        holder.titleText.setText(holder.name);
        holder.titleText.setTypeface(typeface);


    }

    @Override
    public int getItemCount() {
        // Reads the list on every call, so a null list passed to the constructor fails here.
        return items.size();
    }

}
