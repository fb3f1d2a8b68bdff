// Stand-in for the game engine's contact listener, under the name the app calls; not the engine itself (only constructed).
package com.badlogic.gdx.physics.box2d;

public class b_2 {
}
