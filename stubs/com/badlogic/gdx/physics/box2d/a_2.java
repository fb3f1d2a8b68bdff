// Stand-in for the game engine's body definition, under the name the app calls; not the engine itself.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.h;

/**
 * No angle, damping or fixed-rotation fields, unlike the engine's body definition.
 */
public class a_2 {
    public enum a_3 { StaticBody, KinematicBody, DynamicBody }

    /** Type. */
    public a_3 a = a_3.StaticBody;
    /** Position. */
    public final h b = new h(0, 0);
    /** Linear velocity. */
    public final h d = new h(0, 0);
    /** Angular velocity. */
    public float e;
    /** Gravity scale. */
    public float m = 1;
}
