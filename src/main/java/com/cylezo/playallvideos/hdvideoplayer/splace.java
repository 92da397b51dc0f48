package com.cylezo.playallvideos.hdvideoplayer;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.cylezo.playallvideos.cylezo.R;

import app.permission.SplashNavigator;

/**
 * Plain splash without ads: shows the splash layout, then SplashNavigator opens the main screen
 * and finishes this one.
 */
public class splace extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace__screen);
        new Handler().postDelayed(new SplashNavigator(this), 2000);
    }
}
