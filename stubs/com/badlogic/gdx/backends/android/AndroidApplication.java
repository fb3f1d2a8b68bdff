// Stand-in for the game engine's Android activity, under the name the app calls; not the engine itself.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.badlogic.gdx.b_2;

public class AndroidApplication extends Activity {
    private Host host;

    /** The view to show; the listener runs on it (see Host). */
    public View initializeForView(b_2 listener, AndroidApplicationConfiguration config) {
        // A plain SurfaceView with no GL context, and config is not read; the engine builds a GL
        // view from its configuration and renders on its own GL thread, not the main looper.
        SurfaceView view = new SurfaceView(this) {
            @Override
            protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                super.onSizeChanged(width, height, oldWidth, oldHeight);
                host.size(width, height);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                host.touch(event);
                return true;
            }
        };
        host = new Host(listener, view);
        return view;
    }

    /** Graphics, whose s() is the view. */
    public AndroidGraphics b() {
        return host.graphics;
    }

    @Override
    protected void onResume() {
        super.onResume();
        host.resume();
    }

    @Override
    protected void onPause() {
        host.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        host.dispose();
        super.onDestroy();
    }
}
