/*
 * Stand-in for an Android 16 class that Robolectric's WallpaperManager shadow names but the SDK 35
 * framework lacks; without it WallpaperManager cannot load under Robolectric. Nothing uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
