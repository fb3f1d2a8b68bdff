/*
 * Drives GameActivity and the SetWallpaper engine end to end. startGame goes through
 * MainActivity's permission flow, tiltLeft feeds one accelerometer reading, frames advances the
 * main looper's clock so the game runs its frames, and taps arrive as touch events. Where the icon
 * lies is checked only by whether a tap in the bottom-left corner starts an activity for
 * com.example.one. tearDown resets static state through Device.newProcess, so every test starts
 * cold.
 */
package com.zf.rock.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;

/**
 * The game and the live wallpaper on a 320 x 470 mdpi screen with one other launcher app, whose
 * 144 px icon is found by tilting the phone so that it slides into the bottom-left corner.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Added to the SensorManager in setUp, so the game finds an accelerometer when it starts
     * listening.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() throws Exception {
        Device.runBackgroundWorkAtOnce();
        Device.giveWallpaper(320, 470);
        Device.addLauncherApp("com.example.one", 0xffff0000);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    @After
    public void tearDown() throws Exception {
        Device.newProcess();
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent started(Class<?> type) {
        Intent intent;
        // Drains the started-activity queue until it reaches an intent for the given class,
        // skipping any other starts; returns null when none is queued.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())));
        return intent;
    }

    /** Launches the app, grants storage and presses Start, as a user does. */
    private ActivityController<GameActivity> startGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only asks for storage; the grant below answers request code 11, and the
        // second press then starts GameActivity.
        main.findViewById(R.id.btn_start).performClick();
        main.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        main.findViewById(R.id.btn_start).performClick();
        // GameActivity is built with the intent that MainActivity started, so it sees what a real
        // launch would.
        return Robolectric.buildActivity(GameActivity.class, started(GameActivity.class)).setup();
    }

    /** Gravity down and to the left, as when the phone is tilted. */
    private void tiltLeft() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Equal x and y readings of 9.8 with z at 0 give the corner pull described above.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 9.8f, 0f}).build());
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void iconsFallUnderTiltAndATapLaunchesTheApp() {
        GameActivity game = startGame().get();
        View view = game.b().s();
        // Intents started during launch are cleared so that launchedPackage sees only what the
        // taps start.
        shadowOf(app).clearNextStartedActivities();
        frames(16);
        // After 16 ms the icon has not reached the corner yet, so this tap starts nothing.
        tap(view, 10, 460);
        assertNull(launchedPackage());

        tiltLeft();
        // Two seconds under tilt is enough for the 144 px icon to settle over the point (10, 460)
        // on the 470 px tall screen.
        frames(2000);
        tap(view, 10, 460);
        assertEquals("com.example.one", launchedPackage());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void lowDensityScreenRunsTheGame() {
        View view = startGame().get().b().s();
        tiltLeft();
        frames(2000);
        shadowOf(app).clearNextStartedActivities();
        // Tapping 10 px above the bottom edge keeps the point inside the corner whatever height
        // the ldpi screen has.
        tap(view, 10, view.getHeight() - 10);
        assertEquals("com.example.one", launchedPackage());
    }

    @Test
    public void dragThrowsTheIcon() {
        GameActivity game = startGame().get();
        View view = game.b().s();
        tiltLeft();
        frames(2000);
        shadowOf(app).clearNextStartedActivities();

        // On a 470 px screen the settled icon covers x 0 to 144 and y 326 to 470, so (70, 400)
        // grabs it.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 70, 400));
        for (int step = 1; step <= 3; step++) {
            // Three steps, each followed by 16 ms of frames, move the finger to (90, 380), (110,
            // 360) and (130, 340), up and to the right.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70 + 20 * step, 400 - 20 * step));
            frames(16);
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 340));
        // 50 ms after release the thrown icon is still away from the corner.
        frames(50);
        tap(view, 10, 460);
        assertNull(launchedPackage());

        // The tilt still applies, so two more seconds bring the icon back.
        frames(2000);
        tap(view, 10, 460);
        assertEquals("com.example.one", launchedPackage());
    }

    @Test
    public void backLeavesTheGameForTheMainScreen() {
        ActivityController<GameActivity> game = startGame();
        // The Session log shows the game's session resuming and pausing along with the activity.
        assertEquals("resume", lastSessionLog());
        game.pause();
        assertEquals("pause", lastSessionLog());

        game.get().onBackPressed();
        assertTrue(game.get().isFinishing());
        // Back must also stop sensor listening, leaving no listeners registered.
        assertTrue(shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
        assertEquals(MainActivity.class.getName(), started(MainActivity.class).getComponent().getClassName());
    }

    @Test
    public void liveWallpaperRunsTheGameOnItsSurface() {
        // Launching MainActivity first fills IconCache with the launcher app and the wallpaper, as
        // MainActivityTest checks.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The engine is driven by hand: create, a 320 x 470 surface, then visibility, before any
        // frame runs.
        WallpaperService.Engine engine = Robolectric.buildService(SetWallpaper.class).create().get().onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, 320, 470);
        engine.onVisibilityChanged(true);
        tiltLeft();
        frames(2000);
        shadowOf(app).clearNextStartedActivities();

        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 460));
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 10, 460));
        assertEquals("com.example.one", launchedPackage());
    }

    private String launchedPackage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The package is read from the started intent itself, so only a launch that names its
        // package counts.
        return intent == null ? null : intent.getPackage();
    }

    private static String lastSessionLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Session");
        // Throws if nothing was logged under Session.
        return logs.get(logs.size() - 1).msg;
    }
}
