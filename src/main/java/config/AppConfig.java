/*
 * Static state shared across screens: app identity set by MasterActivity, the current banner and
 * its load flag, a network check and the stored adState preference.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;

public final class AppConfig
{
    public static String appName;
    public static String appPackage;
    /** The default crop mode: true shows the middle, screen-shaped part of a wallpaper. */
    public static final boolean cropMiddle = true;
    public static boolean adLoaded;
    public static View adView;

    /** True when the device reports a connected network. */
    public static boolean isReady(final Context context) {
        // getActiveNetworkInfo returns null when no network is active, which counts as not ready.
        final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void setAdState(final Context context, final boolean state) {
        // apply writes in the background, but later reads in this process already see the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("adState", state).apply();
    }
}
