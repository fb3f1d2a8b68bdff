// Stand-in for the game engine's application listener, under the name the app calls; not the engine itself.
package com.badlogic.gdx;

/**
 * Only create, render and dispose here; the engine's listener also gets resize, pause and resume.
 */
public class b_2 {
    /** Create: called once the surface has a size. */
    public void a() {
    }

    /** Render: called for every frame. */
    public void b() {
    }

    /** Dispose. */
    public void e() {
    }
}
