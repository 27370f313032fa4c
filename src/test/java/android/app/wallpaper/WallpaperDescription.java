// Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35 lacks; without it
// WallpaperManager cannot load and Context.setWallpaper dies with NoClassDefFoundError.
package android.app.wallpaper;

/**
 * An empty body is enough, since only the class has to load.
 */
public final class WallpaperDescription {
}
