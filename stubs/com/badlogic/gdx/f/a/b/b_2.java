// Stand-in for the game engine's click listener, under the name the app calls; not the engine itself.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.f;

public class b_2 {
    /** Clicked, at coordinates local to the actor. */
    public void b(f event, float x, float y) {
    }
}
