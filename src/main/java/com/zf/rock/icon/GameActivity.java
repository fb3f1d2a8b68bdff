/*
 * Hosts the game full screen: onCreate calls setupWindow, which applies the window flags, builds
 * an IconGameScreen and makes its libGDX view the content, then makes that view's surface
 * translucent and on top. Pause and resume are reported to SessionTracker, and Back hands control
 * to a new MainActivity.
 */
package com.zf.rock.icon;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.tracking.session.SessionTracker;

public class GameActivity extends AndroidApplication {

    private byte status = 1;
    private IconGameScreen gameScreen = null;

    protected void setupWindow() {
        // requestWindowFeature must run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.d = 8;
        config.c = 8;
        config.b = 8;
        config.a = 8;
        config.m = false;
        // Kept in a field so that onBackPressed can call e() on the same screen.
        gameScreen = new IconGameScreen();
        setContentView(this.initializeForView(gameScreen, config));
        AndroidGraphics glView = this.b();
        // 让 GL 视图背景透明并置于最上层
        if (glView.s() instanceof SurfaceView) {
            SurfaceView glSurfaceView = (SurfaceView) glView.s();
            glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            glSurfaceView.setZOrderOnTop(true);
            glSurfaceView.setZOrderMediaOverlay(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        gameScreen.e();
        gameScreen = null;
        // MainActivity finishes itself when it launches the game, so this starts a new instance.
        // Its onCreate starts loading again from STATE_INIT.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionTracker.onPause(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionTracker.onResume(getApplicationContext());
    }

}
