// Stand-in for the game engine's physics body, handing on to jbox2d; not the engine itself.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.FixtureDef;

public class Body {
    private final org.jbox2d.dynamics.Body body;

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    /** Position. */
    public com.badlogic.gdx.math.h a() {
        Vec2 position = body.getPosition();
        // A new vector on each call, unlike the engine's getPosition, which reuses one vector per
        // body.
        return new com.badlogic.gdx.math.h(position.x, position.y);
    }

    /** Angle in radians. */
    public float b() {
        return body.getAngle();
    }

    /** User data. */
    public Object c() {
        return body.getUserData();
    }

    public void a(Object userData) {
        body.setUserData(userData);
    }

    /** Linear velocity. */
    public void a(float vx, float vy) {
        body.setLinearVelocity(new Vec2(vx, vy));
    }

    /** Creates a fixture. */
    public void a(PolygonShape shape, float density) {
        body.createFixture(shape.shape, density);
    }

    /** Creates a fixture. */
    public void a(h def) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = def.a.shape;
        fixtureDef.friction = def.b;
        fixtureDef.restitution = def.c;
        fixtureDef.density = def.d;
        body.createFixture(fixtureDef);
    }
}
