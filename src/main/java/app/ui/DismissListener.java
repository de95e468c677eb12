/*
 * Empty dismiss listener attached to the progress dialogs shown while wallpaper work runs.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Dismissal starts nothing.
     */
    public final void onDismiss(final DialogInterface dialog) {
    }
}
