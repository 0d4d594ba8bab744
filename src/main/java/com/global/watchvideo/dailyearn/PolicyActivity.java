/*
 * An activity whose only work is inflating activity_policy. It keeps no state and reads no extras.
 */
package com.global.watchvideo.dailyearn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's privacy policy (string privacy_policy in activity_policy).
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
