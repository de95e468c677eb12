/*
 * Turns the crop of the page the pager currently shows into either a JPEG file or the device
 * wallpaper. It then reports the outcome to the given MessageHandler as an empty message whose
 * what is the result code.
 */
package androidx.appcompat.app;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import app.ui.CropHolder;
import app.ui.MessageHandler;
import com.purpleberry.staticwall.purple.g01.ActionActivity;

import java.io.FileOutputStream;

/**
 * Works on the current page's image, cropped as its crop view shows it: mode 3 writes it as JPEG to
 * the activity's shareFile, mode 2 sets it as the wallpaper. It reports 0 on success, 1 on failure.
 */
public final class WallpaperWorker implements Runnable
{
    private final ActionActivity activity;
    private final int mode;
    private final MessageHandler handler;

    public WallpaperWorker(final ActionActivity activity, final int mode, final MessageHandler handler) {
        this.activity = activity;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts as failure, so an exception or a false return from compress both end up reporting
        // 1.
        int result = 1;
        try {
            // Reads the pager through ActionActivity's static field. If the adapter isn't a
            // CropHolder or the pager is null, the exception is caught below and 1 is sent.
            final Bitmap bitmap = ((CropHolder) ActionActivity.viewPager.getAdapter()).cropView.getCroppedBitmap();
            if (mode == 3) {
                try (FileOutputStream out = new FileOutputStream(activity.shareFile)) {
                    // Quality 90 of 100; compress returns false when it cannot write, leaving
                    // result at 1.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        result = 0;
                    }
                }
            } else {
                // Every mode other than 3 takes this branch.
                WallpaperManager.getInstance(activity).setBitmap(bitmap);
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent on every path, so the handler hears back exactly once per run.
        handler.sendEmptyMessage(result);
    }
}
