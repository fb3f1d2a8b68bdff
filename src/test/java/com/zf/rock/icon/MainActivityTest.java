/*
 * Checks MainActivity as a user sees it: launch loads launcher icons and a wallpaper into
 * IconCache, the buttons wait for storage permission, backgrounds come from the picker, from Prefs
 * or from the system, the seek bar sets the icon count, and back opens a rate dialog. Device fakes
 * the wallpaper and the launcher apps before launch. wallpaperWidth tells which image is loaded by
 * its width: 60 for the system wallpaper, 30 or 40 for the files imageFile writes.
 */
package com.zf.rock.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.widget.SeekBar;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.mob.boot.BootActivity;
import com.zf.rock.icon.cache.IconCache;
import com.zf.rock.icon.cache.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Makes the launch's background loading complete synchronously, so assertions right after
        // launch see its results.
        Device.runBackgroundWorkAtOnce();
    }

    @After
    public void tearDown() throws Exception {
        Device.newProcess();
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what the launch posted to the main looper before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantStorage() {
        press(R.id.btn_start);
        // Reads back the request the press made rather than assuming its code, then answers it as
        // granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private String lastStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Permission requests appear in the started queue with this action, so they are passed
        // over.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Returns the intent's action when it has one, otherwise its component's class name, or
        // null when nothing was started.
        return intent == null ? null : intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static File imageFile(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A solid PNG written to the cache dir; only its size matters to the tests.
            Device.bitmap(width, height, 0xff00ff00).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private int wallpaperWidth() {
        byte[] bytes = IconCache.getInstance().getWallpaperBytes();
        // Throws a NullPointerException when no wallpaper is loaded, since the bytes are then
        // null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth();
    }

    @Test
    public void launchLoadsLauncherIconsAndWallpaperBehindProgress() throws Exception {
        Device.giveWallpaper(60, 90);
        Device.addLauncherApp("com.example.one", 0xffff0000);
        launch();

        assertEquals(1, IconCache.getInstance().getApps().size());
        assertEquals("com.example.one", IconCache.getInstance().getApps().get(0).packageName);
        assertEquals(60, wallpaperWidth());
        SeekBar seekBar = activity.findViewById(R.id.seekBar2);
        // One added launcher app gives one cached app, while the seek bar's max and progress, the
        // label and the shown count all read 2.
        assertEquals(2, seekBar.getMax());
        assertEquals(2, seekBar.getProgress());
        assertEquals("2", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(2, IconCache.getInstance().getShowIconNums());
        // The dialog shown during loading must be gone by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Launch also queues the boot splash; peek leaves it in the queue.
        assertEquals("com.mob.boot.BootActivity", shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsAskForStoragePermissionUntilGranted() throws Exception {
        Device.giveWallpaper(60, 90);
        launch();
        // Drops the boot splash intent so that lastStarted sees only what the presses start.
        shadowOf(activity).getNextStartedActivity();

        // Each gated button asks for READ_EXTERNAL_STORAGE and starts nothing while the permission
        // is missing; the set background button is not gated and is left out.
        for (int button : new int[]{R.id.btn_start, R.id.btn_set_wallpaper, R.id.btn_rec_background}) {
            press(button);
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            assertNull(lastStarted());
        }
        // Request code 11 is answered directly; a denial leaves the buttons asking.
        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        press(R.id.btn_start);
        assertNull(lastStarted());

        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        press(R.id.btn_start);
        assertEquals(GameActivity.class.getName(), lastStarted());
        // Starting the game also finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveWallpaperOpensTheChooserWithThisService() throws Exception {
        Device.giveWallpaper(60, 90);
        launch();
        grantStorage();
        press(R.id.btn_set_wallpaper);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The chooser must preselect this app's SetWallpaper service as the live wallpaper
        // component.
        assertEquals(new ComponentName(activity, SetWallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // A second press opens the chooser again.
        press(R.id.btn_set_wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, lastStarted());
    }

    @Test
    public void pickedImageBecomesTheBackgroundAndIsKept() throws Exception {
        Device.giveWallpaper(60, 90);
        launch();
        press(R.id.btn_set_background);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The background button opens the picker without any permission check, using
        // PictureConfig's request code.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);

        File file = imageFile("picked.png", 30, 54);
        // The picker's result carries a file URI; the 30 px width then proves the picked file was
        // loaded, and its path is kept under "wallpaper".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(30, wallpaperWidth());
        assertEquals(file.getPath(), Prefs.getString(activity, "wallpaper", ""));
    }

    @Test
    public void restoreBringsBackTheSystemWallpaper() throws Exception {
        Device.giveWallpaper(60, 90);
        launch();
        File file = imageFile("picked.png", 30, 54);
        // A picked background is put in place by hand, in memory and in Prefs, so that restoring
        // has something to undo.
        IconCache.getInstance().loadWallpaperFromFile(file.getPath());
        Prefs.putString(activity, "wallpaper", file.getPath());
        grantStorage();

        press(R.id.btn_rec_background);
        // Width 60 again means the system wallpaper is back; the pref is cleared to "" and a tip
        // toast is shown.
        assertEquals(60, wallpaperWidth());
        assertEquals("", Prefs.getString(activity, "wallpaper", ""));
        assertEquals(activity.getString(R.string.recbackgroundtip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedBackgroundIsLoadedAtLaunch() throws Exception {
        Device.giveWallpaper(60, 90);
        File file = imageFile("saved.png", 40, 72);
        // The saved path is written before launch, so the 40 px width shows that launch used it
        // instead of the system wallpaper.
        Prefs.putString(RuntimeEnvironment.getApplication(), "wallpaper", file.getPath());
        launch();
        assertEquals(40, wallpaperWidth());
    }

    @Test
    public void mainScreenAfterTheGameStartsTheBootAdAgain() throws Exception {
        Device.giveWallpaper(60, 90);
        // A first MainActivity is created and destroyed and its queued starts are cleared, so what
        // follows checks only the second launch.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launch();

        Intent boot = shadowOf(activity).getNextStartedActivity();
        assertEquals(BootActivity.class.getName(), boot.getComponent().getClassName());
        BootActivity splash = Robolectric.buildActivity(BootActivity.class, boot).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash from the second launch still closes for its boot ad.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void seekBarSetsKeepsAndReloadsTheIconCount() throws Exception {
        Device.giveWallpaper(60, 90);
        Device.addLauncherApp("com.example.one", 0xffff0000);
        Device.addLauncherApp("com.example.two", 0xff00ff00);
        launch();
        assertEquals(2, IconCache.getInstance().getApps().size());

        SeekBar seekBar = activity.findViewById(R.id.seekBar2);
        seekBar.setProgress(1);
        // setProgress alone does not end a touch, so the stop-tracking callback is called
        // directly, as when the user lets go.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        // Lowering the count to 1 reloads the cache with one of the two apps and saves 1 under
        // "mShowIconNums".
        assertEquals(1, IconCache.getInstance().getApps().size());
        assertEquals(1, (int) Prefs.getInt(activity, "mShowIconNums", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void iconCountIsClampedToTheLauncherAppsAndKept() throws Exception {
        Device.giveWallpaper(60, 90);
        launch();
        // With no launcher app added, a request for 50 is clamped to 1.
        IconCache.getInstance().setShowIconNums(50);
        assertEquals(1, IconCache.getInstance().getShowIconNums());
        IconCache.getInstance().setShowIconNums(0);
        // After init runs again the count is still 0.
        IconCache.getInstance().init(activity);
        assertEquals(0, IconCache.getInstance().getShowIconNums());
    }

    @Test
    public void failedLoadIsRetriedByTheNextStart() throws Exception {
        // Launching without a system wallpaper makes the load fail and leaves no wallpaper bytes.
        launch();
        assertNull(IconCache.getInstance().getWallpaperBytes());
        grantStorage();
        shadowOf(activity).clearNextStartedActivities();

        Device.giveWallpaper(60, 90);
        // Once a wallpaper exists, Start loads it and starts the game instead of failing.
        press(R.id.btn_start);
        assertEquals(GameActivity.class.getName(), lastStarted());
    }

    @Test
    public void secondFailureToastsErrorAndLiveWallpaperRetries() throws Exception {
        launch();
        grantStorage();
        shadowOf(activity).clearNextStartedActivities();

        // After the failed load at launch, this press fails again, shows an "Error" toast and
        // starts nothing.
        press(R.id.btn_set_wallpaper);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(lastStarted());

        Device.giveWallpaper(60, 90);
        press(R.id.btn_set_wallpaper);
        // With a wallpaper in place the same button reaches the chooser.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, lastStarted());
    }

    @Test
    public void backShowsTheRateDialog() throws Exception {
        Device.giveWallpaper(60, 90);
        launch();
        shadowOf(activity).clearNextStartedActivities();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The star button opens the store page of this app's package.
        dialog.findViewById(R.id.star).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.zf.rock.icon"), store.getData());

        // Clearing the log lets lastLog see only what dismissing the dialog triggers.
        ShadowLog.clear();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog shows an ad logged for unit mobinter_2 with cate A, in
        // MainActivity.
        assertTrue(lastLog().startsWith("ad A mobinter_2"));
        assertTrue(lastLog().endsWith("shown in MainActivity"));

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // The exit button kills the app's own process rather than only finishing the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static String lastLog() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        // Throws if no ad has been logged.
        return logs.get(logs.size() - 1).msg;
    }
}
