// Stand-in for the game engine's GL calls, under the name the app calls; not the engine itself (no renderer: does nothing).
package com.badlogic.gdx.backends.android;

public class AndroidGL20 {
    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }
}
