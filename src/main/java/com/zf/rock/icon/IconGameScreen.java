package com.zf.rock.icon;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.zf.rock.icon.cache.AppInfo;
import com.zf.rock.icon.cache.IconCache;
import com.zf.rock.icon.physics.BackgroundActor;
import com.zf.rock.icon.physics.BodyActor;
import com.zf.rock.icon.ui.AppUtil;

/**
 * Screen that drops one physics body per app icon into a box of four walls over the wallpaper,
 * with a GravitySensor bound to the same world.
 */
public final class IconGameScreen extends com.badlogic.gdx.b_2 {
    public World world;
    public GravitySensor sensor;
    public h stage;
    public i camera;
    private com.badlogic.gdx.physics.box2d.b_2 contactListener;
    private e iconGroup = new e();

    @Override
    public void a() {
        super.a();
        // Must run before the world and walls are built, because createWalls and createIconBody
        // read the camera size.
        initCamera();
        world = new World(new com.badlogic.gdx.math.h(0, -120), false);
        // The world has to exist before this, since every wall body is created in it.
        createWalls();
        stage = new h();
        g.d.a(stage);
        j pixmap = new j(
                IconCache.getInstance().getWallpaperBytes()
                , 0, IconCache.getInstance().getWallpaperBytes().length);
        l txBg = new l(pixmap);
        stage.b(new BackgroundActor(txBg));
        pixmap.c();
        Log.i("Ads", "   (IconCache.getInstance().showIconNums- 1) " + (IconCache.getInstance().getShowIconNums() - 1) + "  (appInfoList )" + IconCache.getInstance().getApps().size());

        // Clamps the icon count to the list size so get(i) below stays in bounds; with an empty
        // list the count becomes 0 and no icons are added.
        if (IconCache.getInstance().getShowIconNums() > IconCache.getInstance().getApps().size())
            IconCache.getInstance().setShowIconNums(IconCache.getInstance().getApps().size());
        // Runs for indices 0 to showIconNums - 1, one body and one actor per app.
        for (int i = 0; i <= IconCache.getInstance().getShowIconNums() - 1; i++) {
            AppInfo info = IconCache.getInstance().getApps().get(i);
            Body body = createIconBody(info);
            j iconPixmap = new j(info.iconBytes, 0, info.iconBytes.length);
            l texture = new l(iconPixmap);
            BodyActor actor = new BodyActor(texture, body, info.packageName);
            iconPixmap.c();
            iconGroup.b(actor);
        }
        stage.b(iconGroup);
        sensor = new GravitySensor(world, AppUtil.instance.getContext());
        sensor.startListening();
        contactListener = new com.badlogic.gdx.physics.box2d.b_2();
    }

    @Override
    public void b() {
        super.b();
        g.g.glClearColor(0, 0, 0, 1);
        g.g.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        camera.a();
        world.a(1f / 60f, 6, 2);
        stage.b();
        stage.a();
    }

    @Override
    public void e() {
        super.e();
        // Before the first frame there is no sensor to stop.
        if (sensor != null)
            sensor.stopListening();
    }

    private void initCamera() {
        // Integer division: 240 dpi gives (3 - 1) * 5 = 10 and 480 dpi gives (6 - 1) * 5 = 25, so
        // higher densities divide the screen into fewer world units; below 160 dpi it stays 5.
        int screenOffset = Math.max(AppUtil.instance.getContext().getResources().getDisplayMetrics().densityDpi / 80 - 1, 1) * 5;
        float screenWidth = g.b.a() / (float) screenOffset;
        float screenHeight = g.b.b() / (float) screenOffset;
        camera = new i(screenWidth, screenHeight);
        camera.a();
        AppUtil.instance.setScale(screenOffset);
        // The offsets are half the screen in world units, which puts the world origin at the
        // screen centre.
        AppUtil.instance.setOffsetX(screenWidth / 2);
        AppUtil.instance.setOffsetY(screenHeight / 2);
    }

    private void createWalls() {
        createFloor();
        createCeiling();
        createLeftWall();
        createRightWall();
    }

    private void createFloor() {
        // First we create a body definition
        com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
        // Set our body's starting position in the world
        bodyDef.b.a(new com.badlogic.gdx.math.h(0, -camera.k / 2));

        // Create our body in the world using our body definition
        com.badlogic.gdx.physics.box2d.Body groundBody = world.a(bodyDef);

        // Create a polygon shape
        PolygonShape groundBox = new PolygonShape();
        // (setAsBox takes half-width and half-height as arguments)
        groundBox.a(camera.j, AppUtil.instance.dpToScaledPx(1));
        // Create a fixture from our polygon shape and add it to our ground body
        // Remember to dispose of any shapes after you're done with them!
        // BodyDef and FixtureDef don't need disposing, but shapes do.
        groundBody.a(groundBox, 0.5f);
        groundBox.a();
    }

    private void createCeiling() {
        // First we create a body definition
        com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
        // Only the ceiling sets the type explicitly; the floor and side walls keep the default,
        // which libGDX makes static.
        bodyDef.a = com.badlogic.gdx.physics.box2d.a_2.a_3.StaticBody;
        // Set our body's starting position in the world
        bodyDef.b.a(new com.badlogic.gdx.math.h(0, camera.k / 2));

        // Create our body in the world using our body definition
        com.badlogic.gdx.physics.box2d.Body ceilingBody = world.a(bodyDef);

        // Create a polygon shape
        PolygonShape ceilingBox = new PolygonShape();
        // (setAsBox takes half-width and half-height as arguments)
        ceilingBox.a(camera.j, AppUtil.instance.dpToScaledPx(1));
        // Create a fixture from our polygon shape and add it to our ceiling body
        // Remember to dispose of any shapes after you're done with them!
        // BodyDef and FixtureDef don't need disposing, but shapes do.
        ceilingBody.a(ceilingBox, 0.0f);
        ceilingBox.a();
    }

    private void createLeftWall() {
        // First we create a body definition
        com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
        // Set our body's starting position in the world
        bodyDef.b.a(new com.badlogic.gdx.math.h(-camera.j / 2, 0));

        // Create our body in the world using our body definition
        com.badlogic.gdx.physics.box2d.Body wallBody = world.a(bodyDef);

        // Create a polygon shape
        PolygonShape wallBox = new PolygonShape();
        // (setAsBox takes half-width and half-height as arguments)
        wallBox.a(AppUtil.instance.dpToScaledPx(1), camera.k);
        // Create a fixture from our polygon shape and add it to our wall body
        // Remember to dispose of any shapes after you're done with them!
        // BodyDef and FixtureDef don't need disposing, but shapes do.
        wallBody.a(wallBox, 0.5f);
        wallBox.a();
    }

    private void createRightWall() {
        // First we create a body definition
        com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
        // Set our body's starting position in the world
        bodyDef.b.a(new com.badlogic.gdx.math.h(camera.j / 2, 0));

        // Create our body in the world using our body definition
        com.badlogic.gdx.physics.box2d.Body wallBody = world.a(bodyDef);

        // Create a polygon shape
        PolygonShape wallBox = new PolygonShape();
        // (setAsBox takes half-width and half-height as arguments)
        wallBox.a(AppUtil.instance.dpToScaledPx(1), camera.k);
        // Create a fixture from our polygon shape and add it to our wall body
        // Remember to dispose of any shapes after you're done with them!
        // BodyDef and FixtureDef don't need disposing, but shapes do.
        wallBody.a(wallBox, 0.5f);
        wallBox.a();
    }

    private Body createIconBody(AppInfo info) {
        // posX falls in [2, 12) and posY in [3, 23), measured in from the left edge and down from
        // the top edge.
        float posX = (float) Math.random() * 10 + 2;
        float posY = (float) Math.random() * 20 + 3;
        // Create a body definition and set it to be a dynamic body
        com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
        bodyDef.a = com.badlogic.gdx.physics.box2d.a_2.a_3.DynamicBody;
        // Set the body's starting position in the world
        bodyDef.b.a(new com.badlogic.gdx.math.h(-camera.j / 2 + posX, camera.k / 2 - posY));
        // Receives the same random pair used for the spawn offset.
        bodyDef.d.a(posX, posY);
        bodyDef.e = 3.14f;
        bodyDef.m = 4.2f;
        // Create a body from the definition and add it to the world
        Body body = world.a(bodyDef);

        // Create a polygon shape
        PolygonShape iconBox = new PolygonShape();

        // (setAsBox takes half-width and half-height as arguments)
        float unScaledX = AppUtil.instance.unscale(info.width / 2.0f);
        float unScaledY = AppUtil.instance.unscale(info.height / 2.0f);
        iconBox.a(unScaledX, unScaledY);

        // The half width is kept as the body's user data
        body.a(unScaledX);

        com.badlogic.gdx.physics.box2d.h fixt = new com.badlogic.gdx.physics.box2d.h();
        fixt.a = iconBox;
        fixt.d = 0.5f;
        fixt.b = 0.4f;
        fixt.c = 0.0f;
        // Create a fixture from our polygon shape and add it to the body
        body.a(fixt);

        iconBox.a();
        return body;
    }

}
