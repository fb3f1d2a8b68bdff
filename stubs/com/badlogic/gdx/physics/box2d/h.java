// Stand-in for the game engine's fixture definition, under the name the app calls; not the engine itself.
package com.badlogic.gdx.physics.box2d;

/**
 * Friction defaults to 0 here, not 0.2 as in the engine.
 */
public class h {
    /** Shape. */
    public PolygonShape a;
    /** Friction, restitution, density. */
    public float b, c, d;
}
