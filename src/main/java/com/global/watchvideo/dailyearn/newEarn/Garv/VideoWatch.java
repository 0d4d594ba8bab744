/*
 * Hosts four video-category fragments behind a bottom navigation bar. Each tab press swaps the
 * fragment in frame_container and updates the title text. The screen opens on LoveVideoFragment
 * with the title "Hindi Video". Back always starts Main and finishes this activity.
 */
package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.Diamond.BottomNavigationBehavior;
import com.global.watchvideo.dailyearn.Diamond.fragments.AtitudeVideoFragment;
import com.global.watchvideo.dailyearn.Diamond.fragments.KannadVideoFragment;
import com.global.watchvideo.dailyearn.Diamond.fragments.LoveVideoFragment;
import com.global.watchvideo.dailyearn.Diamond.fragments.SadVideoFragment;
import com.global.watchvideo.dailyearn.R;

public class VideoWatch extends AppCompatActivity {

    /**
     * Menu ids map to fragments as written: navigation_profile to KannadVideoFragment,
     * navigation_cart to AtitudeVideoFragment, navigation_shop to LoveVideoFragment,
     * navigation_gifts to SadVideoFragment. Returning true marks the tab as selected; an unknown
     * id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    Fragment selectedFragment = null;
                    switch (item.getItemId()) {
                        case R.id.navigation_profile:
                            categoryText.setText("Kannad Video");
                            selectedFragment = new KannadVideoFragment();
                            loadFragment(selectedFragment);
                            return true;
                        case R.id.navigation_cart:
                            categoryText.setText("Gujrati Video");
                            selectedFragment = new AtitudeVideoFragment();
                            loadFragment(selectedFragment);
                            return true;
                        case R.id.navigation_shop:
                            categoryText.setText("Hindi Video");
                            selectedFragment = new LoveVideoFragment();
                            loadFragment(selectedFragment);
                            return true;
                        case R.id.navigation_gifts:
                            categoryText.setText("Engilsh Video");
                            selectedFragment = new SadVideoFragment();
                            loadFragment(selectedFragment);
                            return true;
                    }
                    return false;
                }
            };

    /**
     * Assigned in onCreate; the listener reads it only on tab presses, which come after onCreate
     * has set it.
     */
    TextView categoryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_watch);

        categoryText = findViewById(R.id.catName);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navListener);

        //bottom nav animation
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();
        // The cast requires the navigation view's parent to be a CoordinatorLayout; any other
        // parent throws ClassCastException here.
        layoutParams.setBehavior(new BottomNavigationBehavior());

        //replace first fragment as default
        loadFragment(new LoveVideoFragment());
        categoryText.setText("Hindi Video");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        // Each swap, including the first, is added to the back stack, but the overridden
        // onBackPressed never reads those entries.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public void onBackPressed(){
        // Replaces the default back behaviour: Main is started and this activity finishes,
        // whatever fragment is showing.
        Intent exit = new Intent(getApplicationContext(),Main.class);
        startActivity(exit);
        finish();
    }
}
