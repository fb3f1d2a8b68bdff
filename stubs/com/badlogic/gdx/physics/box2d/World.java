// Stand-in for the game engine's physics world, handing on to jbox2d; not the engine itself.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.h;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;

public class World {
    private final org.jbox2d.dynamics.World world;

    public World(h gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.d, gravity.e));
        world.setAllowSleep(doSleep);
    }

    /** Creates a body. */
    public Body a(a_2 def) {
        BodyDef bodyDef = new BodyDef();
        // a_2.a_3 lists the types in jbox2d's order: static, kinematic, dynamic.
        bodyDef.type = BodyType.values()[def.a.ordinal()];
        bodyDef.position.set(def.b.d, def.b.e);
        bodyDef.linearVelocity.set(def.d.d, def.d.e);
        bodyDef.angularVelocity = def.e;
        bodyDef.gravityScale = def.m;
        return new Body(world.createBody(bodyDef));
    }

    /** Steps the simulation. */
    public void a(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public void setGravity(Vector2 gravity) {
        world.setGravity(new Vec2(gravity.d, gravity.e));
    }
}
