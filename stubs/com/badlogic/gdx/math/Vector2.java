// Stand-in for the game engine's 2D vector under its plain name; not the engine itself.
package com.badlogic.gdx.math;

public class Vector2 extends h {
    public Vector2(float x, float y) {
        super(x, y);
    }
}
