// Stand-in for the game engine's camera, under the name the app calls; not the engine itself.
package com.badlogic.gdx.graphics;

/**
 * Update computes no matrices here, unlike the engine's camera.
 */
public class i {
    /** Viewport width and height. */
    public float j, k;

    public i(float viewportWidth, float viewportHeight) {
        j = viewportWidth;
        k = viewportHeight;
    }

    /** Update. */
    public void a() {
    }
}
