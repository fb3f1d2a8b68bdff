/*
 * Runs the real app once in a Robolectric JVM and prints what a user would see: the launcher
 * activity's buttons, seek bar and count label, then the boot splash the ad library starts and the
 * ad log. Device state is set up first, because the app reads the wallpaper and the launcher apps
 * as it launches. Each step idles the main looper, so that posted work such as ad loads finishes
 * before its result is printed.
 */
package com.zf.rock.icon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android would and prints what its main screen shows. Run with
 * {@code mvn -q -Pstart test}; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's part: a system wallpaper and two other launcher apps.
        Device.runBackgroundWorkAtOnce();
        Device.giveWallpaper(320, 470);
        Device.addLauncherApp("com.example.mail", 0xffd03030);
        Device.addLauncherApp("com.example.maps", 0xff30a050);

        // Robolectric has created the manifest's Application; now its launcher activity.
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is taken from the manifest rather than named here, so the printed
        // class is whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        // setup() runs create, start and resume; idling then drains what those posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + main.getClass().getName());
        for (int id : new int[]{R.id.btn_start, R.id.btn_set_wallpaper, R.id.btn_set_background, R.id.btn_rec_background}) {
            System.out.println("button: " + ((Button) main.findViewById(id)).getText());
        }
        SeekBar seekBar = main.findViewById(R.id.seekBar2);
        System.out.println("seek bar: " + seekBar.getProgress() + " of " + seekBar.getMax());
        System.out.println("count label: " + ((TextView) main.findViewById(R.id.textView)).getText());

        // The splash that the ad library started, run as Android would.
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        // Robolectric only queues the splash that the ad library started, so it is built and set
        // up here by hand.
        Class<? extends Activity> splashClass = Class.forName(splashIntent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, splashIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing splash means the boot ad arrived and closed it during the idle above.
        System.out.println("boot splash: " + splash.getClass().getName() + (splash.isFinishing() ? ", closed for the boot ad" : ", showing"));

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            System.out.println("Ads: " + item.msg);
        }
    }
}
