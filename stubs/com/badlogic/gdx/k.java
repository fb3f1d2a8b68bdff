// Stand-in for the game engine's input processor, under the name the app calls; not the engine itself.
package com.badlogic.gdx;

/** Touches in screen pixels, y down from the top. */
public interface k {
    void touchDown(int screenX, int screenY, int pointer);

    void touchDragged(int screenX, int screenY, int pointer);

    void touchUp(int screenX, int screenY, int pointer);
}
