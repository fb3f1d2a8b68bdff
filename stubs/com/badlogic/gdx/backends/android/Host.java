// Stand-in for the game engine's Android loop, shared by the activity and the wallpaper; not the engine itself.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.k;

/**
 * Runs a listener on the main looper: create once the surface has a size, a frame about every
 * 16 ms while resumed, touches to the input processor, dispose at the end.
 */
final class Host implements Runnable {
    final AndroidGraphics graphics;
    private final b_2 listener;
    private final AndroidInput input = new AndroidInput();
    private final AndroidGL20 gl = new AndroidGL20();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;

    Host(b_2 listener, View view) {
        this.listener = listener;
        graphics = new AndroidGraphics(view);
    }

    /** Points the statics at this host before each call into the listener. */
    private void bind() {
        g.b = graphics;
        g.d = input;
        g.g = gl;
        Gdx.graphics = graphics;
    }

    void size(int width, int height) {
        graphics.width = width;
        graphics.height = height;
        // Later size changes only update graphics; the engine would also call resize on the
        // listener.
        if (!created) {
            bind();
            listener.a();
            created = true;
        }
    }

    void resume() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, 16);
    }

    void pause() {
        handler.removeCallbacks(this);
    }

    /** One frame. */
    @Override
    public void run() {
        if (created) {
            bind();
            listener.b();
        }
        // A fixed 16 ms delay on the main looper, unlike the engine, whose frames follow its GL
        // render loop.
        handler.postDelayed(this, 16);
    }

    /** First pointer only. */
    void touch(MotionEvent event) {
        k processor = input.processor;
        if (processor == null) {
            return;
        }
        bind();
        int x = (int) event.getX(), y = (int) event.getY();
        // Only down, move and up of the first pointer, always as pointer 0; the engine also
        // reports further pointers with their own indices.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                processor.touchDown(x, y, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                processor.touchDragged(x, y, 0);
                break;
            case MotionEvent.ACTION_UP:
                processor.touchUp(x, y, 0);
                break;
        }
    }

    void dispose() {
        pause();
        if (created) {
            bind();
            listener.e();
            created = false;
        }
    }
}
