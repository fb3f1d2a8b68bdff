// Stand-in for the game engine's 2D vector, under the name the app calls; not the engine itself.
package com.badlogic.gdx.math;

public class h {
    /** x and y. */
    public float d, e;

    public h(float x, float y) {
        d = x;
        e = y;
    }

    public h(h v) {
        this(v.d, v.e);
    }

    public void a(h v) {
        a(v.d, v.e);
    }

    public void a(float x, float y) {
        d = x;
        e = y;
    }
}
