/*
 * Dimmed splash screen with a centered, looping loading animation, shown while a boot ad loads. It
 * talks to BootAdController only through EventBus: it posts a visible event on each resume, a gone
 * event on destroy and a timeout event after timeoutMillis. It finishes itself on
 * BootCommand.COMMAND_FINISH or when the timeout fires. The timeout runnable is posted in onCreate
 * and removed in onDestroy.
 */
package com.mob.boot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mob.bean.MobBootEvent;
import com.mob.util.AdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BootActivity extends Activity {

    /**
     * Read in onCreate, so a change only affects BootActivity instances created afterwards; the
     * default is 5000 ms.
     */
    public static int timeoutMillis = 5000;

    /**
     * Created along with the activity on the main thread; it runs both the animation start and the
     * timeout.
     */
    private Handler handler = new Handler();

    private void startLoadingAnimation(ImageView imageView) {

        final LoadingAnimation animDrawable = new LoadingAnimation(this);
        imageView.setBackgroundDrawable(animDrawable);

        // Starting is posted rather than done inline, so it runs after onCreate has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                animDrawable.start();
            }
        });
    }

    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            // Skipped if the activity is already finishing, for example after a finish command, so
            // no timeout is reported then.
            if (! isFinishing()) {
                EventBus.getDefault().post(new MobBootEvent(MobBootEvent.NOTF_REQUEST_AD_TIMEOUT));
                finish();
            }
        }
    };
    /**
     * 创建Boot Activity
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims whatever is behind the window to half strength; FLAG_DIM_BEHIND below makes this
        // amount take effect.
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        handler.postDelayed(timeoutRunnable, timeoutMillis);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(relativeLayoutParams);

        ImageView  imageView = new ImageView(this);

        // A 100 dp square, converted to pixels for the current screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                AdUtils.dpToPx(this, 100.0F), AdUtils.dpToPx(this, 100.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(imageView, layoutParams);
        setContentView(layout);

        startLoadingAnimation(imageView);

        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets BootAdController drop any boot ad that arrives after this screen is gone.
        EventBus.getDefault().post(new MobBootEvent(MobBootEvent.NOTF_BOOT_ACTIVITY_GONE));
        // Stops the timeout from firing against a destroyed activity.
        handler.removeCallbacks(timeoutRunnable);
        EventBus.getDefault().unregister(this);
    }

    public static class BootCommand {

        private int command;

        public static final int COMMAND_FINISH = 1;
        public BootCommand(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BootCommand aCommand) {
        // Commands other than COMMAND_FINISH are ignored.
        switch (aCommand.getCommand()) {
            case BootCommand.COMMAND_FINISH:
                if (! isFinishing()) {
                    finish();
                }
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted on every resume, so returning to this screen triggers another boot ad request in
        // BootAdController.
        EventBus.getDefault().post(new MobBootEvent(MobBootEvent.NOTF_BOOT_ACTIVITY_VISIABLE));
    }
}
