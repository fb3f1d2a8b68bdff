/*
 * Sets up the fake device through Robolectric shadows and undoes the app's static state by
 * reflection. Tests call runBackgroundWorkAtOnce, giveWallpaper and addLauncherApp before
 * launching the app, since the app reads them during launch, and call newProcess in tearDown.
 * newProcess names private static fields of MainActivity, IconCache and Prefs as strings, so
 * renaming any of them makes it throw NoSuchFieldException.
 */
package com.zf.rock.icon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mob.ad.BootAdController;
import com.zf.rock.icon.cache.IconCache;
import com.zf.rock.icon.cache.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The host's part under Robolectric: what a device has (a system wallpaper, other launcher apps),
 * background work run at once, and the app's process-wide state dropped between tests, as a new
 * process would.
 */
public final class Device {

    /**
     * Resource id shared by each fake app's activity icon and its drawable resolution, so that
     * loading the icon finds the bitmap below.
     */
    private static final int ICON = 0x7f020001;

    private Device() {
    }

    public static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills every pixel with the one ARGB color, so tests tell images apart by their size.
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static void giveWallpaper(int width, int height) throws IOException {
        WallpaperManager.getInstance(app()).setBitmap(bitmap(width, height, 0xff2040a0));
    }

    public static void addLauncherApp(String packageName, int color) {
        // For "com.example.one" the component is com.example.one/com.example.one.Main.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(app().getPackageManager());
        packageManager.addActivityIfNotPresent(component).icon = ICON;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter is what makes the activity show up among launcher apps.
        packageManager.addIntentFilterForActivity(component, filter);
        // Every fake app's icon decodes as a 96 x 96 square of its color.
        packageManager.addDrawableResolution(packageName, ICON, new BitmapDrawable(app().getResources(), bitmap(96, 96, color)));
    }

    public static void runBackgroundWorkAtOnce() {
        // AsyncTask background work then runs synchronously on the calling thread instead of on a
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void newProcess() throws Exception {
        BootAdController controller = (BootAdController) field(MainActivity.class, "adManager").get(null);
        // The controller is unregistered before the field is cleared, since afterwards nothing
        // could reach it to take it off the process-wide EventBus.
        if (controller != null && EventBus.getDefault().isRegistered(controller)) {
            controller.release();
        }
        field(MainActivity.class, "adManager").set(null, null);
        Constructor<IconCache> constructor = IconCache.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // A new instance from the private constructor replaces the singleton, so the next test
        // starts from a fresh cache.
        field(IconCache.class, "instance").set(null, constructor.newInstance());
        field(IconCache.class, "apps").set(null, null);
        field(IconCache.class, "wallpaperBytes").set(null, null);
        field(Prefs.class, "prefs").set(null, null);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
