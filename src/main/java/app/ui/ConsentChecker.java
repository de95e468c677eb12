package app.ui;

import android.content.Context;
import android.view.View;

import com.purpleberry.staticwall.purple.g01.MainCategory;

import config.AppConfig;

public final class ConsentChecker
{
    public final MainCategory category;

    public ConsentChecker(final MainCategory category) {
        this.category = category;
    }

    public final void runConsentFlow() {
        final MainCategory category = this.category;
        // Reads the TCF gdprApplies flag from the default preferences file. A missing key counts
        // as 0, so ads start unconditionally.
        if (category.getSharedPreferences(category.getPackageName() + "_preferences", Context.MODE_PRIVATE).getInt("IABTCF_gdprApplies", 0) == 1) {
            if (MainCategory.isConsentGiven(this.category)) {
                this.category.initAds();
            }
            else {
                View adView = AppConfig.adView;
                if (adView != null) {
                    // Without consent the ad view is hidden and ads are not initialised.
                    adView.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }
        this.category.initAds();
    }
}
