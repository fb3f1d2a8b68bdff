// Stand-in for the game engine's polygon shape, handing on to jbox2d; not the engine itself.
package com.badlogic.gdx.physics.box2d;

/**
 * Dispose frees nothing here; the engine's shape frees its native memory.
 */
public class PolygonShape {
    final org.jbox2d.collision.shapes.PolygonShape shape = new org.jbox2d.collision.shapes.PolygonShape();

    /** A box of the given half width and half height. */
    public void a(float halfWidth, float halfHeight) {
        shape.setAsBox(halfWidth, halfHeight);
    }

    /** Dispose. */
    public void a() {
    }
}
