// The host's part: Robolectric's wallpaper shadow names this newer SDK's class, which SDK 35 lacks.
package android.app.wallpaper;

/**
 * No members are needed; only the class name must resolve.
 */
public class WallpaperDescription {
}
