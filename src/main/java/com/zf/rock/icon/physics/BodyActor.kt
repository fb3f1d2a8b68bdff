/*
 * Draws a texture sprite that tracks a physics Body and launches the app for packageName on one
 * kind of input event. The constructor registers two listeners: one calls launchApp, the other
 * passes event coordinates to body.a. Size comes once from body.c(), scaled by applyScale. Each
 * draw reads the body's position through applyOffset and centers the sprite there.
 */
package com.zf.rock.icon.physics

import com.badlogic.gdx.f.a.f
import com.badlogic.gdx.graphics.g2d.d
import com.badlogic.gdx.graphics.l
import com.badlogic.gdx.physics.box2d.Body
import com.zf.rock.icon.ui.AppUtil

class BodyActor(private var texture: l, private var body: Body, packageName: String) : com.badlogic.gdx.f.a.b_2() {
    private var sprite: d = d(texture)
    // half of the actor's size, scaled from the body's user data
    private var halfSize: Float

    init {

        a(object : com.badlogic.gdx.f.a.b.b_2() {
            override fun b(event: f?, x: Float, y: Float) {
                super.b(event, x, y)
                AppUtil.instance.launchApp(packageName)
            }
        })

        a(object : com.badlogic.gdx.f.a.b.a_2() {
            override fun a(event: f?, x: Float, y: Float, pointer: Int) {
                super.a(event, x, y, pointer)
                body.a(x, y)
            }
        })


        // The cast throws ClassCastException unless body.c() returns a Float at runtime.
        halfSize = AppUtil.instance.applyScale(body.c() as Float)

        b(2 * halfSize, 2 * halfSize)
    }

    override fun a(batch: com.badlogic.gdx.graphics.g2d.a_2?, parentAlpha: Float) {
        super.a(batch, parentAlpha)

        val position = body.a()

        val screenPosition = AppUtil.instance.applyOffset(position)

        // Subtracting halfSize turns the center into a corner: center (100, 80) with halfSize 20
        // gives corner (80, 60).
        a(screenPosition.d - halfSize, screenPosition.e - halfSize)

        // The origin (halfSize, halfSize) rotates the sprite about its center, using body.b()
        // converted from radians to degrees; nothing is drawn when batch is null.
        batch?.a(
            sprite,
            screenPosition.d - halfSize,
            screenPosition.e - halfSize,
            halfSize,
            halfSize,
            2 * halfSize,
            2 * halfSize,
            1f, 1f, Math.toDegrees(body.b().toDouble()).toFloat(), false
        )
    }
}
