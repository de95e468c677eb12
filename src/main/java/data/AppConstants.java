/*
 * Static lists for the category screen and the wallpapers found under the assets' content folder.
 */
package data;

import android.content.Context;

import java.io.IOException;

public final class AppConstants
{
    /** Each label takes the wallpaper count through its %d. */
    public static String[] categoryLabels = {"All wallpapers (%d)"};
    public static String[] categoryThumbs = {"category.png"};
    /**
     * Null until MainCategory.onCreate fills it.
     */
    public static String[] wallpapers;

    /** The asset paths in a folder, as AssetManager.open takes them. */
    public static String[] listAssets(final Context context, final String folder) {
        try {
            final String[] names = context.getAssets().list(folder);
            for (int i = 0; i < names.length; i++) {
                // For folder content and name a.png this gives content/a.png.
                names[i] = folder + "/" + names[i];
            }
            return names;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed listing yields an empty array instead of null.
            return new String[0];
        }
    }
}
