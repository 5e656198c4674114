package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which SDK 35 lacks; without it
 * WallpaperManager cannot load under the test host.
 */
public final class WallpaperDescription {
}
