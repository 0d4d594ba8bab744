package com.global.watchvideo.dailyearn.newEarn.Garv;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.g;
import android.support.v4.app.r;
import android.support.v7.app.c_2;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.Diamond.BottomNavigationBehavior;
import com.global.watchvideo.dailyearn.Diamond.fragments.AtitudeVideoFragment;
import com.global.watchvideo.dailyearn.Diamond.fragments.KannadVideoFragment;
import com.global.watchvideo.dailyearn.Diamond.fragments.LoveVideoFragment;
import com.global.watchvideo.dailyearn.Diamond.fragments.SadVideoFragment;
import com.global.watchvideo.dailyearn.R;

public class VideoWatch extends c_2 {

    private BottomNavigationView.b_2 navListener =
            new BottomNavigationView.b_2() {
                @Override
                public boolean a(MenuItem item) {
                    g selectedFragment = null;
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

    TextView categoryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_watch);

        categoryText = findViewById(R.id.catName);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navListener);

        //bottom nav animation
        CoordinatorLayout.e_2 layoutParams = (CoordinatorLayout.e_2) navigation.getLayoutParams();
        layoutParams.a(new BottomNavigationBehavior());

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

    private void loadFragment(g fragment) {
        r transaction = f().a();
        transaction.b(R.id.frame_container, fragment);
        transaction.a((String) null);
        transaction.c();
    }

    @Override
    public void onBackPressed(){
        Intent exit = new Intent(getApplicationContext(),Main.class);
        startActivity(exit);
        finish();
    }
}
