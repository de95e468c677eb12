/*
 * Implementers write the two-argument onPageScrolled; the default forwards ViewPager's
 * three-argument call to it and drops the pixel offset.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager page listener whose onPageScrolled leaves out the offset in pixels. */
public interface PageChangeCallback extends ViewPager.OnPageChangeListener
{
    void onPageScrolled(int position, float positionOffset);

    @Override
    default void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }
}
