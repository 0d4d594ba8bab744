/*
 * Rebuilds the shared list of saved video paths from the folder on external storage each time the
 * activity is created, and lists the file names. A tap copies the chosen path into AdConfig
 * statics and then starts DisplayActivity. List positions match AdConfig.validVideoPaths because
 * names is built from that list in the same order.
 */
package com.global.watchvideo.dailyearn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.global.watchvideo.dailyearn.Diamond.DisplayActivity;
import com.global.watchvideo.dailyearn.PlaceCom.AdConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos DisplayActivity saved into "Fullscreen Video"; a tap plays one in DisplayActivity.
 */
public class Download extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Only .mp4 files larger than 1024 bytes are collected, and a missing folder adds nothing,
        // as DownloadTest checks.
        AdConfig.videoDirectory = new File(Environment.getExternalStorageDirectory(), AdConfig.fullscreenTitle);
        // collectVideoFiles appends, so the list is cleared first.
        AdConfig.validVideoPaths.clear();
        AdConfig.collectVideoFiles(AdConfig.videoDirectory);

        // Holds display names only, the last segment of each path. It is final so the click
        // listener can read the name at the tapped position.
        final ArrayList<String> names = new ArrayList<>();
        for (String path : AdConfig.validVideoPaths) {
            names.add(new File(path).getName());
        }
        ListView listView = (ListView) findViewById(R.id.video_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handed over like the feed lists do: DisplayActivity reads these statics.
                AdConfig.currentVideoPath = AdConfig.validVideoPaths.get(position);
                // The local file path serves as both the video URL and the thumbnail URL.
                AdConfig.videoUrl = AdConfig.currentVideoPath;
                AdConfig.videoTitle = names.get(position);
                AdConfig.thumbnailUrl = AdConfig.currentVideoPath;
                startActivity(new Intent(Download.this, DisplayActivity.class));
            }
        });
    }
}
