package android.app.wallpaper;

/** Host workaround: Robolectric's WallpaperManager shadow names this API 36 class, which android-all 15 lacks. */
public final class WallpaperDescription {
}
