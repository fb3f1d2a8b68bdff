// Stand-in for the game engine's texture region, under the name the app calls; not the engine itself.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l;

public class d {
    public d(l texture) {
    }
}
