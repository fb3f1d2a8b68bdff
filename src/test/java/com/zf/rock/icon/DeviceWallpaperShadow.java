/*
 * Overrides WallpaperManager.getDrawable to wrap the system bitmap, returning null when none was
 * set; tests that skip giveWallpaper rely on that null to make the app's wallpaper load fail.
 */
package com.zf.rock.icon;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The host's part: Robolectric's wallpaper manager gives no drawable, so the device's wallpaper,
 * set with setBitmap, is served from here.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaperShadow extends ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }
}
