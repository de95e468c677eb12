/*
 * Lists the wallpaper category, wires the menu buttons and runs the ad consent check on start.
 * onCreate fills AppConstants.wallpapers from the content assets, which the grid and pager screens
 * read later. The banner is loaded through initAds, and without consent no ad loads.
 */
package com.purpleberry.staticwall.purple.g01;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import ads.AdView;
import app.ui.AdCallback;
import app.ui.CategoryAdapter;
import app.ui.ConsentChecker;
import app.ui.ItemClickListener;
import app.ui.MenuClickListener;
import config.AppConfig;
import data.AppConstants;
import images.ImageLoaderState;

public final class MainCategory extends MasterActivity
{
    /**
     * Each button's index here is the mode its MenuClickListener gets, so reordering changes what
     * a button opens.
     */
    private static final int[] MENU_BUTTONS = {R.id.publisher, R.id.market, R.id.share, R.id.insta, R.id.fb};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Must run before any screen reads the static list.
        AppConstants.wallpapers = AppConstants.listAssets(this, "content");
        final CategoryAdapter adapter = new CategoryAdapter(this, R.layout.categoryitem);
        adapter.inflater = getLayoutInflater();
        adapter.imageLoader = new ImageLoaderState(this);
        final ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickListener(this, 1));
        for (int mode = 0; mode < MENU_BUTTONS.length; mode++) {
            findViewById(MENU_BUTTONS[mode]).setOnClickListener(new MenuClickListener(this, mode));
        }
        new ConsentChecker(this).runConsentFlow();
    }

    /**
     * The TCF purpose consents string starts with '1' when purpose 1 (storing information) has
     * consent.
     */
    public static boolean isConsentGiven(final MainCategory category) {
        // With nothing stored, the default empty string gives false, so a missing consent record
        // means no consent.
        return PreferenceManager.getDefaultSharedPreferences(category).getString("IABTCF_PurposeConsents", "").startsWith("1");
    }

    public final void initAds() {
        final AdView adView = findViewById(R.id.adView);
        // Published statically so AdCallback's visibility changes reach this banner; it replaces
        // the one the splash screen stored.
        AppConfig.adView = adView;
        adView.setAdListener(new AdCallback(this, 0));
        adView.loadAd();
    }

    /**
     * When no app can open the URL, startActivity throws and the catch swallows it, so nothing
     * starts.
     */
    public final void openUrl(final String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
