/*
 * The openMain runnable checks adHandled every 100 ms on the main thread until an ad callback sets
 * it, then starts MainCategory and finishes.
 */
package com.purpleberry.staticwall.purple.g01;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ads.AdView;
import app.ui.AdCallback;
import config.AppConfig;

/**
 * Splash screen with an ad. It goes on to MainCategory once the ad is handled, loaded or failed.
 */
public final class Prestitial extends MasterActivity
{
    /**
     * Set from outside, as AdCallback with mode 2 does on load or failure in the tests.
     */
    public boolean adHandled;
    private final Handler handler = new Handler();

    private final Runnable openMain = new Runnable() {
        public void run() {
            if (!adHandled) {
                handler.postDelayed(this, 100);
                return;
            }
            startActivity(new Intent(Prestitial.this, MainCategory.class));
            // Finishing drops the splash from the back stack.
            finish();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prestitial);
        final AdView adView = findViewById(R.id.adView);
        AppConfig.adView = adView;
        adView.setAdListener(new AdCallback(this, 2));
        adView.loadAd();
        handler.post(openMain);
    }
}
