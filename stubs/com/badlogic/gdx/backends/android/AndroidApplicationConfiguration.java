// Stand-in for the game engine's Android configuration, under the name the app calls; not the engine itself.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int a, b, c, d;
    public boolean m;
}
