// Stand-in for the game engine's sprite batch, under the name the app calls; not the engine itself (no renderer: draws nothing).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l;

public class a_2 {
    public void a(l texture, float x, float y, float width, float height) {
    }

    public void a(d region, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation, boolean clockwise) {
    }
}
