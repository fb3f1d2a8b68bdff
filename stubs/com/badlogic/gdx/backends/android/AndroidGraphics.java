// Stand-in for the game engine's Android graphics, under the name the app calls; not the engine itself.
package com.badlogic.gdx.backends.android;

import android.view.View;

public class AndroidGraphics {
    int width, height;
    private final View view;

    AndroidGraphics(View view) {
        this.view = view;
    }

    /** Width in pixels. */
    public int a() {
        return width;
    }

    /** Height in pixels. */
    public int b() {
        return height;
    }

    /** The view drawn on; null for the wallpaper. */
    public View s() {
        return view;
    }
}
