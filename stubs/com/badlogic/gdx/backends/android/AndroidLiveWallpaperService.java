// Stand-in for the game engine's Android live wallpaper, under the name the app calls; not the engine itself.
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.b_2;

/** One listener for the service; each engine runs it on its surface (see Host). */
public class AndroidLiveWallpaperService extends WallpaperService {
    private Host host;

    /** Called once before the first engine; subclasses call initialize in it. */
    public void a() {
    }

    public void initialize(b_2 listener, AndroidApplicationConfiguration config) {
        // config is not read and no GL surface is made; the engine's wallpaper sets up GL from the
        // configuration.
        host = new Host(listener, null);
    }

    @Override
    public Engine onCreateEngine() {
        if (host == null) {
            a();
        }
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                setTouchEventsEnabled(true);
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                host.size(width, height);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                super.onVisibilityChanged(visible);
                if (visible) {
                    host.resume();
                } else {
                    host.pause();
                }
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                super.onTouchEvent(event);
                host.touch(event);
            }

            @Override
            public void onDestroy() {
                host.dispose();
                super.onDestroy();
            }
        };
    }
}
