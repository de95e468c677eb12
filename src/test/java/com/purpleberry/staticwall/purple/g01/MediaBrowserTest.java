/*
 * Drives MessageHandler with a media browser's messages and checks the results under the
 * MediaBrowserCompat log tag. Messages count only while the handler's context holds the browser's
 * callbacks messenger. Children loads are logged or dispatched by subscription, unknown messages
 * report the service version, and an unreadable bundle is logged.
 */
package com.purpleberry.staticwall.purple.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserImplBase;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ui.MessageHandler;

@RunWith(RobolectricTestRunner.class)
public class MediaBrowserTest {
    /** Has no CREATOR, so it cannot be read back from a parcel. */
    static final class Unreadable implements Parcelable {
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * The newest message logged under the MediaBrowserCompat tag; throws if there is none.
     */
    private static String lastLog() {
        return ShadowLog.getLogsForTag("MediaBrowserCompat").get(ShadowLog.getLogsForTag("MediaBrowserCompat").size() - 1).msg;
    }

    private static Message loadChildren(String mediaId) {
        // Builds a what-3 message carrying the media id under data_media_item_id.
        Message message = Message.obtain(null, 3);
        message.getData().putString("data_media_item_id", mediaId);
        return message;
    }

    @Test
    public void browserMessagesAreHandledWhileItsMessengerIsSet() {
        MediaBrowserImplBase browser = new MediaBrowserImplBase();
        browser.mCallbacksMessenger = new Messenger(new Handler());
        MessageHandler handler = new MessageHandler(browser);
        // Before context is set, the handler drops the message, so nothing is logged.
        handler.handleMessage(Message.obtain(null, 9));
        assertTrue(ShadowLog.getLogsForTag("MediaBrowserCompat").isEmpty());

        handler.context = new WeakReference<>(browser.mCallbacksMessenger);
        // DEBUG is static and makes the unsubscribed-id case log.
        MediaBrowserImplBase.DEBUG = true;
        handler.handleMessage(loadChildren("songs"));
        assertEquals("onLoadChildren for id that isn't subscribed id=songs", lastLog());
        browser.mSubscriptions.put("songs", new Object());
        // The subscription value is a plain Object, so dispatching casts it and throws.
        assertThrows(ClassCastException.class, () -> handler.handleMessage(loadChildren("songs")));
        handler.context = new WeakReference<>(new Messenger(new Handler()));
        // A different messenger in context makes the handler ignore the message, so the same
        // subscription no longer throws.
        handler.handleMessage(loadChildren("songs"));

        // arg1 4 shows up as the service version in the unhandled-message log.
        handler.handleMessage(Message.obtain(null, 9, 4, 0));
        assertTrue(lastLog().startsWith("Unhandled message"));
        assertTrue(lastLog().endsWith("Service version: 4"));

        Bundle data = new Bundle();
        data.putParcelable("data_media_session_token", new Unreadable());
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel and reading it back leaves the token unparcelled until
        // the handler reads it, and there the missing CREATOR fails.
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Message connect = Message.obtain(null, 1);
        connect.setData(parcel.readBundle());
        handler.handleMessage(connect);
        assertEquals("Could not unparcel the data.", lastLog());
    }
}
