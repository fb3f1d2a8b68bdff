// Stand-in for the game engine's drag listener, under the name the app calls; not the engine itself.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.f;

public class a_2 {
    /** Dragged, at coordinates local to the actor. */
    public void a(f event, float x, float y, int pointer) {
    }
}
