// Stand-in for the game engine's static services, under the name the app calls; not the engine itself.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

/** Set by the host before each call into the listener. */
public final class g {
    public static AndroidGraphics b;
    public static AndroidInput d;
    public static AndroidGL20 g;
}
