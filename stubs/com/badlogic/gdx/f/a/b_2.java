// Stand-in for the game engine's actor (scene graph), under the name the app calls; not the engine itself.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.g2d.a_2;

import java.util.ArrayList;
import java.util.List;

/** Position and size are in stage pixels, y up from the bottom. */
public class b_2 {
    float x, y, width, height;
    final List<com.badlogic.gdx.f.a.b.b_2> clicks = new ArrayList<>();
    final List<com.badlogic.gdx.f.a.b.a_2> drags = new ArrayList<>();

    /** Draw. */
    public void a(a_2 batch, float parentAlpha) {
    }

    /** Position. */
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Size. */
    public void b(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void a(com.badlogic.gdx.f.a.b.b_2 listener) {
        clicks.add(listener);
    }

    public void a(com.badlogic.gdx.f.a.b.a_2 listener) {
        drags.add(listener);
    }

    /** This actor if its bounds contain the point, else null. */
    b_2 hit(float x, float y) {
        // Takes stage coordinates and checks no touchable flag, unlike the engine's hit, which
        // takes local coordinates and skips untouchable actors.
        return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height ? this : null;
    }
}
