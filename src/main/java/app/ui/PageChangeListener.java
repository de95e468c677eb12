/*
 * On each page selection, stores the new position and wallpaper path in ActionActivity's static
 * fields. It then reapplies the crop mode from AppConfig.cropMiddle by checking the matching radio
 * button and updating the page's crop view. Scroll callbacks do nothing.
 */
package app.ui;

import com.purpleberry.staticwall.purple.g01.ActionActivity;
import com.purpleberry.staticwall.purple.g01.R;

import config.AppConfig;
import data.AppConstants;
import pager.PageChangeCallback;

public final class PageChangeListener implements PageChangeCallback
{
    @Override
    public final void onPageScrolled(final int position, final float positionOffset) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // Stored before showCropView runs, since that call finds the page by this position.
        ActionActivity.currentPosition = position;
        ActionActivity.currentImage = AppConstants.wallpapers[position];
        final CropHolder holder = (CropHolder) ActionActivity.viewPager.getAdapter();
        if (holder != null) {
            if (AppConfig.cropMiddle) {
                // Checking the button can also fire CropModeListener, which sets cropMode and the
                // crop view; the explicit showCropView applies the same setting regardless.
                ActionActivity.cropModeGroup.check(R.id.radioMiddle);
                holder.showCropView(ActionActivity.viewPager, ActionActivity.currentPosition, true);
            }
            else {
                ActionActivity.cropModeGroup.check(R.id.radioFull);
                holder.showCropView(ActionActivity.viewPager, ActionActivity.currentPosition, false);
            }
        }
    }
}
