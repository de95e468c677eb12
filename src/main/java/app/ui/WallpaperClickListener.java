/*
 * Button click listener whose mode chooses the action. Modes 0 and 1 run on an ActionActivity.
 * Each shows a progress dialog, builds a MessageHandler in the matching share or save mode, and
 * starts a worker thread that reports back to that handler, which then dismisses the dialog. Any
 * other mode treats the host as a GridViewActivity and opens the publisher URL.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.purpleberry.staticwall.purple.g01.ActionActivity;
import com.purpleberry.staticwall.purple.g01.GridViewActivity;
import com.purpleberry.staticwall.purple.g01.MasterActivity;
import com.purpleberry.staticwall.purple.g01.R;

import config.AppConfig;

public final class WallpaperClickListener implements View.OnClickListener
{
    public final MasterActivity activity;
    public final int mode;

    public WallpaperClickListener(final MasterActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(final View view) {
        switch(this.mode) {
            // Placing default first does not change matching; it only takes values other than 0
            // and 1.
            default: {
                GridViewActivity gridActivity = (GridViewActivity) this.activity;
                String url = gridActivity.getResources().getString(R.string.publisher_url);
                try {
                    Intent website = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    gridActivity.startActivity(website);
                } catch (Exception e) {
                    // Any exception opening the page, such as no app to handle the view intent, is
                    // printed and ignored.
                    e.printStackTrace();
                }
                break;
            }

            case 0: {
                ActionActivity actionActivity = (ActionActivity) this.activity;
                try {
                    // The dialog is indeterminate and not cancelable, so it stays up until the
                    // handler dismisses it.
                    ProgressDialog loader = ProgressDialog.show(actionActivity, AppConfig.appName, actionActivity.getResources().getString(R.string.please_wait), true, false);
                    loader.setOnDismissListener(new DismissListener());
                    // Built here on the main thread so its messages are handled there while the
                    // worker runs on its own thread.
                    MessageHandler handler = new MessageHandler(actionActivity, loader, 0);
                    (new Thread(new androidx.appcompat.app.WallpaperWorker(actionActivity, 3, handler))).start();
                } catch(Exception e) {}
                break;
            }

            case 1: {
                ActionActivity actionActivity = (ActionActivity) this.activity;
                try {
                    ProgressDialog loader = ProgressDialog.show(actionActivity, AppConfig.appName, actionActivity.getResources().getString(R.string.please_wait), true, false);
                    loader.setOnDismissListener(new DismissListener());
                    // Handler mode 1 makes the worker's result appear as a success or failure
                    // toast rather than a share.
                    MessageHandler handler = new MessageHandler(actionActivity, loader, 1);
                    (new Thread(new androidx.appcompat.app.WallpaperWorker(actionActivity, 2, handler))).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
