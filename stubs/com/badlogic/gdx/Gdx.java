// Stand-in for the game engine's static services under their plain name; not the engine itself.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/** Set by the host together with g.b. */
public final class Gdx {
    public static AndroidGraphics graphics;
}
