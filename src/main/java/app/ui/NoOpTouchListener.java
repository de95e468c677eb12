/*
 * Touch listener that never consumes events; returning false lets the view's normal touch handling
 * run.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener
{
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return false;
    }
}
