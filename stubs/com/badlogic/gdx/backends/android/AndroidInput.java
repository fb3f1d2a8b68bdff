// Stand-in for the game engine's Android input, under the name the app calls; not the engine itself.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.k;

public class AndroidInput {
    k processor;

    /** Sets the processor that gets the touches. */
    public void a(k processor) {
        this.processor = processor;
    }
}
