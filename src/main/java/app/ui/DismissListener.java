package app.ui;

import android.content.DialogInterface;

import com.purpleberry.staticwall.purple.g01.ActionActivity;

public final class DismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Dismissal starts nothing. It only reads the current position.
     */
    public final void onDismiss(final DialogInterface dialog) {
        int position = ActionActivity.currentPosition;
    }
}
