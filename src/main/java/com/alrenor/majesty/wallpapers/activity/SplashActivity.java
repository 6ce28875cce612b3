/*
 * Splash screen that shows a fullscreen layout, makes sure the shared ConfigRepository exists, and
 * prepares an intent for MainActivity carrying any extras this activity was started with. It then
 * starts an asynchronous config request whose callback receives this activity; onCreate does not
 * start MainActivity itself.
 */
package com.alrenor.majesty.wallpapers.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alrenor.majesty.wallpapers.R;

import api.ApiClientHolder;
import app.wallpapers.listeners.ConfigLoadCallback;
import repository.ConfigRepository;

/**
 * class untuk menangani activity splashscreen
 */

public class SplashActivity extends AppCompatActivity {
    public Intent mainIntent;
    public ConfigRepository configRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The fullscreen flag is set after the content view so the splash covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences preferences = getSharedPreferences("nature_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (ConfigRepository.instance == null) {
            ConfigRepository.instance = new ConfigRepository(this);
        }
        // Lazily created shared instance, kept in a field so the activity holds a reference after
        // onCreate returns.
        configRepository = ConfigRepository.instance;
        mainIntent = new Intent(this, MainActivity.class);

        if (getIntent().getExtras() != null) {
            // Forwards every incoming extra unchanged so MainActivity receives the same data the
            // splash was launched with.
            mainIntent.putExtras(getIntent().getExtras());
        }


        // enqueue runs the request in the background and reports back to ConfigLoadCallback.
        ApiClientHolder.getApi().loadConfig().enqueue(new ConfigLoadCallback(this));
    }
}
