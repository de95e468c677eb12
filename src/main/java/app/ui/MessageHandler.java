/*
 * Finishes background wallpaper work on the main thread, with its behaviour fixed at construction
 * by `what`. In share (0) and save (1) modes it holds the ActionActivity in context and the
 * progress dialog in owner. When a worker message arrives, it dismisses the dialog and reports the
 * result, treating message.what 0 as success. In the media browser mode it holds a weak browser
 * reference in owner, reads a weak messenger reference from context, and unpacks each incoming
 * message bundle. The no-argument Handler constructor binds to the creating thread's looper, so it
 * must be built on a thread with a looper.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.purpleberry.staticwall.purple.g01.ActionActivity;
import com.purpleberry.staticwall.purple.g01.R;

import config.AppConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

public final class MessageHandler extends Handler {
    /**
     * Fixed mode set by the constructor; the worker's outcome arrives separately in message.what.
     */
    public final int what;
    /**
     * The ActionActivity in share and save modes; the media branch reads it as a WeakReference to
     * a Messenger.
     */
    public Object context;
    /**
     * The progress dialog in share and save modes; a WeakReference to the browser in the media
     * mode.
     */
    public final Object owner;
    private static final int HANDLE_SHARE_WALLPAPER = 0;
    private static final int HANDLE_SAVE_WALLPAPER = 1;
    private static final int HANDLE_MEDIABROWSER = 2;

    public MessageHandler(final android.support.v4.media.MediaBrowserImplBase browser)
    {
        this.what = HANDLE_MEDIABROWSER;
        // A weak reference lets the browser be collected while messages are still queued.
        this.owner = new WeakReference<>(browser);
    }

    /**
     * what must be HANDLE_SHARE_WALLPAPER or HANDLE_SAVE_WALLPAPER; any other value routes to the
     * media branch, whose WeakReference casts fail on these objects.
     */
    public MessageHandler(final ActionActivity context, final ProgressDialog dialog, final int what)
    {
        super();
        this.what = what;
        this.context = context;
        this.owner = dialog;
    }

    public final void handleMessage(final Message message)
    {
        switch (what)
        {
            case HANDLE_SHARE_WALLPAPER:
            {
                ActionActivity activity = (ActionActivity) this.context;
                ProgressDialog loader = (ProgressDialog) this.owner;
                androidx.appcompat.app.AlertDialog dialog;
                try {
                    // Dismissed only while still showing, so a dialog already closed is left
                    // alone.
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }

                    dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
                    androidx.appcompat.app.AlertController controller = dialog.controller;

                    dialog.setTitle(AppConfig.appName);
                    // dialog icon
                    int logo = R.drawable.logo;
                    // Clearing mIcon makes the resource id the icon source; when the icon view
                    // already exists it is updated right away.
                    controller.mIcon = null;
                    controller.mIconId = logo;
                    ImageView iconView = controller.mIconView;
                    if (iconView != null) {
                        // A zero resource id hides the icon. Otherwise it is shown.
                        if (logo != 0) {
                            iconView.setVisibility(View.VISIBLE);
                            controller.mIconView.setImageResource(controller.mIconId);
                        } else {
                            iconView.setVisibility(View.GONE);
                        }
                    }
                    // The OK button is bound to the incoming message; the dialog itself is shown
                    // only on the failure path.
                    controller.mButtonPositiveText = "OK";
                    controller.mButtonPositiveMessage = message;

                    // A message.what of 0 counts as success and shares the image at
                    // activity.shareFile; any other value shows the failure dialog.
                    if(message.what == HANDLE_SHARE_WALLPAPER) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Uri uri;
                        // Below Android N a file Uri is used. From N on, a FileProvider content
                        // Uri is needed, with the package name as authority, which must match the
                        // provider the app declares.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(activity.shareFile);
                        } else {
                            uri = FileProvider.getUriForFile(activity, activity.getPackageName(), activity.shareFile);
                        }

                        share.putExtra(Intent.EXTRA_STREAM, uri);

                        Intent chooser = Intent.createChooser(share, activity.getResources().getString(R.string.wallpaper_share));
                        // Permission is granted explicitly to every app that matches the chooser
                        // intent, in addition to the read flag set on the intent.
                        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            activity.grantUriPermission(packageName, uri, (Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        }
                        activity.startActivity(chooser);
                    } else {
                        // The text goes into the controller field and, when it already exists,
                        // into the message view.
                        String failText = activity.getResources().getString(R.string.wallpaper_share_fail);
                        controller.mMessage = failText;
                        TextView messageView = controller.mMessageView;
                        if (messageView != null) {
                            messageView.setText(failText);
                        }
                        dialog.show();
                    }

                } catch (Exception e) {
                    // Any exception while building the dialog or the share is printed and
                    // swallowed.
                    e.printStackTrace();
                }
                break;
            }

            case HANDLE_SAVE_WALLPAPER:
            {
                ProgressDialog loader = (ProgressDialog) this.owner;
                if (loader.isShowing()) {
                    loader.dismiss();
                }

                ActionActivity activity = (ActionActivity) this.context;
                // 0 again means success; both toasts use the application context.
                if(message.what == HANDLE_SHARE_WALLPAPER) {
                    Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default:
            {
                // Work is done only while both the messenger and the browser are still reachable;
                // a null or cleared reference drops the message.
                Reference messengerRef = (WeakReference) this.context;
                if (messengerRef != null && messengerRef.get() != null) {
                    Reference browserRef = (WeakReference) this.owner;
                    if (browserRef.get() != null) {
                        final Bundle data = message.getData();
                        // Sets the class loader on the bundle before any parcelable is read from
                        // it.
                        MediaSessionCompat.ensureClassLoader(data);
                        final android.support.v4.media.MediaBrowserImplBase browser = (android.support.v4.media.MediaBrowserImplBase) browserRef.get();
                        final Messenger messenger = (Messenger) ((WeakReference) this.context).get();
                        try {
                            switch (message.what) {
                                // The subscription check runs only when the message arrived
                                // through the browser's current callbacks messenger; with DEBUG
                                // set, an unsubscribed id is logged.
                                case 3: {
                                    MediaSessionCompat.ensureClassLoader(data.getBundle("data_options"));
                                    MediaSessionCompat.ensureClassLoader(data.getBundle("data_notify_children_changed_options"));
                                    final String mediaId = data.getString("data_media_item_id");
                                    data.getParcelableArrayList("data_media_item_list");
                                    if (browser.mCallbacksMessenger == messenger) {
                                        if (browser.mSubscriptions.getOrDefault(mediaId, null) != null) {
                                            throw new ClassCastException();
                                        }
                                        if (android.support.v4.media.MediaBrowserImplBase.DEBUG) {
                                            Log.d("MediaBrowserCompat", "onLoadChildren for id that isn't subscribed id=" + mediaId);
                                        }
                                    }
                                    break;
                                }
                                case 2: {
                                    break;
                                }
                                case 1:
                                {
                                    // Case 1 unpacks the root hints and the session token from the
                                    // bundle.
                                    MediaSessionCompat.ensureClassLoader(data.getBundle("data_root_hints"));
                                    data.getString("data_media_item_id");
                                    final MediaSessionCompat.Token token = (MediaSessionCompat.Token) data.getParcelable("data_media_session_token");
                                    break;
                                }
                                default: {
                                    // Unknown codes are logged, with the sender's arg1 reported as
                                    // the service version.
                                    Log.w("MediaBrowserCompat", "Unhandled message: " + message + "\n  Client version: " + 1 + "\n  Service version: " + message.arg1);
                                    break;
                                }
                            }
                        }
                        catch (final BadParcelableException ex) {
                            // A bundle that cannot be unparcelled is logged instead of throwing on
                            // the main thread.
                            Log.e("MediaBrowserCompat", "Could not unparcel the data.");
                        }
                    }
                }
                break;
            }
        }
    }
}
