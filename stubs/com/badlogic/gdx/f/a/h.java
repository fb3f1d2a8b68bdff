// Stand-in for the game engine's stage (scene graph), under the name the app calls; not the engine itself.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.k;

/**
 * Draws its actors and routes touches: down and up on the same actor with no drag is a click; a
 * move past the tap square while down is a drag, which cancels the click.
 */
public class h implements k {
    private static final float TAP_SQUARE = 14;

    private final e root = new e();
    private final a_2 batch = new a_2();
    private b_2 target;
    private float downX, downY;
    private boolean dragging;

    /** Adds an actor. */
    public void b(b_2 actor) {
        root.b(actor);
    }

    /** Act. */
    public void b() {
    }

    /** Draw. */
    public void a() {
        // No camera, projection or batch begin and end, unlike the engine's stage draw.
        root.a(batch, 1);
    }

    @Override
    public void touchDown(int screenX, int screenY, int pointer) {
        downX = screenX;
        // Screen y is flipped with the graphics height only; the engine's stage unprojects through
        // its viewport, which can also scale.
        downY = g.b.b() - screenY;
        target = root.hit(downX, downY);
        dragging = false;
    }

    @Override
    public void touchDragged(int screenX, int screenY, int pointer) {
        float x = screenX, y = g.b.b() - screenY;
        if (target == null
                || !dragging && Math.abs(x - downX) <= TAP_SQUARE && Math.abs(y - downY) <= TAP_SQUARE) {
            return;
        }
        dragging = true;
        for (com.badlogic.gdx.f.a.b.a_2 listener : target.drags) {
            listener.a(new f(), x - target.x, y - target.y, pointer);
        }
    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer) {
        float x = screenX, y = g.b.b() - screenY;
        if (target != null && !dragging && target.hit(x, y) == target) {
            for (com.badlogic.gdx.f.a.b.b_2 listener : target.clicks) {
                listener.b(new f(), x - target.x, y - target.y);
            }
        }
        target = null;
    }
}
