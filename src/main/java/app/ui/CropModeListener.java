/*
 * Radio group listener that switches the current page between full and middle crop, and records
 * the choice in the activity's cropMode: 1 for middle and 0 for any other button.
 */
package app.ui;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.purpleberry.staticwall.purple.g01.ActionActivity;
import com.purpleberry.staticwall.purple.g01.R;

public final class CropModeListener implements RadioGroup.OnCheckedChangeListener
{
    public final ActionActivity activity;

    public CropModeListener(final ActionActivity activity)
    {
        this.activity = activity;
    }

    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        ViewPager pager = ActionActivity.viewPager;
        CropHolder holder = (CropHolder) pager.getAdapter();
        if (holder != null) {
            // The current page is reset to full crop first; only the middle button turns middle
            // crop back on. Nothing happens while the pager has no adapter.
            holder.showCropView(pager, ActionActivity.currentPosition, false);
            if (checkedId == R.id.radioMiddle) {
                this.activity.cropMode = 1;
                holder.showCropView(ActionActivity.viewPager, ActionActivity.currentPosition, true);
            } else {
                this.activity.cropMode = 0;
            }
        }
    }
}
