// Stand-in for the game engine's texture, under the name the app calls; not the engine itself.
package com.badlogic.gdx.graphics;

public class l {
    public l(j pixmap) {
    }
}
