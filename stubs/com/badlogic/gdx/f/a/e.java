// Stand-in for the game engine's group (scene graph), under the name the app calls; not the engine itself.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.g2d.a_2;

import java.util.ArrayList;
import java.util.List;

/** Children keep their own stage positions; the group only draws and hit-tests them. */
public class e extends b_2 {
    private final List<b_2> children = new ArrayList<>();

    /** Adds a child. */
    public void b(b_2 actor) {
        children.add(actor);
    }

    @Override
    public void a(a_2 batch, float parentAlpha) {
        for (b_2 child : children) {
            child.a(batch, parentAlpha);
        }
    }

    /** The top-most (last added) child that contains the point. */
    @Override
    b_2 hit(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            b_2 hit = children.get(i).hit(x, y);
            if (hit != null) {
                return hit;
            }
        }
        // Never the group itself, unlike the engine's group, which falls back to its own bounds
        // when no child is hit.
        return null;
    }
}
