// Stand-in for the game engine's input event, under the name the app calls; not the engine itself.
package com.badlogic.gdx.f.a;

public class f {
}
