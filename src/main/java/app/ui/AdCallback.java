/*
 * Keeps the shared ad state in AppConfig in step with each ad load result, and shows or hides the
 * shared ad view to match. The mode sets the type of the host activity: 0 and 1 treat it as a
 * MainCategory and any other value as a Prestitial. The activity passed in must therefore match
 * the mode, or the cast in the callback fails. Click, open and impression events are received but
 * do nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.purpleberry.staticwall.purple.g01.MainCategory;
import com.purpleberry.staticwall.purple.g01.Prestitial;

import ads.AdCallbackBase;
import ads.AdEvent;
import config.AppConfig;

public final class AdCallback extends AdCallbackBase
{
    /**
     * Picks the branch in both load callbacks; modes 0 and 1 run identical code.
     */
    public final int mode;
    /**
     * Host whose ad state is updated; it is cast to the type the mode implies each time a callback
     * runs.
     */
    public final Activity activity;

    public AdCallback(final Activity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(final AdEvent adEvent) {
        switch(this.mode){
            case 0: {
                // The view is made INVISIBLE rather than GONE, so it keeps its layout space while
                // empty.
                AppConfig.adLoaded = false;
                AppConfig.adView.setVisibility(View.INVISIBLE);
                // Only error code 3 clears the stored ad state, and only when AppConfig.isReady
                // accepts the activity; any other code just hides the view.
                if (adEvent.code == 3) {
                    MainCategory mainCategory = (MainCategory) this.activity;
                    if(AppConfig.isReady(mainCategory)) {
                        AppConfig.setAdState(mainCategory, false);
                    }
                }
                break;
            }

            case 1: {
                AppConfig.adLoaded = false;
                AppConfig.adView.setVisibility(View.INVISIBLE);
                if (adEvent.code == 3) {
                    MainCategory mainCategory = (MainCategory) this.activity;
                    if(AppConfig.isReady(mainCategory)) {
                        AppConfig.setAdState(mainCategory, false);
                    }
                }
                break;
            }

            default: {
                Prestitial prestitial = (Prestitial) this.activity;
                // The prestitial is marked handled on failure as well as on success, so either
                // outcome sets the flag.
                prestitial.adHandled = true;
                AppConfig.adLoaded = false;
                AppConfig.adView.setVisibility(View.INVISIBLE);
                if (adEvent.code == 3 && AppConfig.isReady(prestitial)) {
                    AppConfig.setAdState(prestitial, false);
                }
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        switch(this.mode){
            case 0: {
                AppConfig.adLoaded = true;
                AppConfig.adView.setVisibility(View.VISIBLE);
                // Unlike the failure path, success stores the state with no isReady check first.
                AppConfig.setAdState((MainCategory) this.activity, true);
                break;
            }

            case 1: {
                AppConfig.adLoaded = true;
                AppConfig.adView.setVisibility(View.VISIBLE);
                AppConfig.setAdState((MainCategory) this.activity, true);
                break;
            }

            default: {
                Prestitial prestitial = (Prestitial) this.activity;
                prestitial.adHandled = true;
                AppConfig.adLoaded = true;
                AppConfig.adView.setVisibility(View.VISIBLE);
                AppConfig.setAdState(prestitial, true);
                break;
            }
        }
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdImpression() {
    }
}
