// Stand-in for the game engine's pixmap, under the name the app calls; not the engine itself (nothing is decoded).
package com.badlogic.gdx.graphics;

public class j {
    public j(byte[] bytes, int offset, int length) {
    }

    /** Dispose. */
    public void c() {
    }
}
