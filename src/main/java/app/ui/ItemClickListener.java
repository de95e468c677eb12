/*
 * Item click listener whose mode sets the destination. Mode 0 treats the host as a
 * GridViewActivity and opens ActionActivity for the clicked position. Any other mode treats the
 * host as a MainCategory and opens GridViewActivity with a slide transition. The host passed in
 * must match the mode, or the cast fails.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.purpleberry.staticwall.purple.g01.ActionActivity;
import com.purpleberry.staticwall.purple.g01.GridViewActivity;
import com.purpleberry.staticwall.purple.g01.MainCategory;
import com.purpleberry.staticwall.purple.g01.MasterActivity;
import com.purpleberry.staticwall.purple.g01.R;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
    public final MasterActivity activity;
    public final int mode;

    public ItemClickListener(final MasterActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        MainCategory category;
        Intent intent;
        GridViewActivity gridActivity;
        Intent actionIntent;


        switch(this.mode) {
            case 0: {
                gridActivity = (GridViewActivity) this.activity;

                actionIntent = new Intent(gridActivity.getApplicationContext(), ActionActivity.class);
                // The clicked position is passed as the "position" extra; the row id argument is
                // ignored.
                actionIntent.putExtra("position", position);
                gridActivity.startActivity(actionIntent);
                break;
            }

            default: {
                category = (MainCategory) this.activity;

                // The clicked position is not passed on, so every row opens the same grid.
                intent = new Intent().setClass(category, GridViewActivity.class);
                category.startActivity(intent);
                // Called right after startActivity so that the transition applies to this launch.
                category.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
        }
    }
}
