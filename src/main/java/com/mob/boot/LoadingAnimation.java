/*
 * Looping frame animation built from thirteen loading drawables, decoded from resources at
 * construction. Each frame lasts 100 ms, so one cycle takes 13 × 100 = 1300 ms and then starts
 * over because one-shot is off. The caller only needs to set it as a background and call start.
 */
package com.mob.boot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mob.R;

public class LoadingAnimation extends AnimationDrawable {

    /**
     * Used only for resource access while frames are decoded in the constructor, but kept for the
     * object's whole lifetime.
     */
    private Context context = null;

    public LoadingAnimation(Context aContext) {
        this.context = aContext;

        // All frames are added before the constructor returns, so the drawable is complete by the
        // time start is called.
        loadFrames();
    }

    private void loadFrames() {

        // Each bitmap is decoded fully into memory; the order of frames here is the playback
        // order.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_1);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_2);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_3);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_4);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_5);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_6);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_7);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_8);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_9);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_10);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_11);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_12);
        this.addFrame(new BitmapDrawable(bm),100);

        bm = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_loading_13);
        this.addFrame(new BitmapDrawable(bm),100);

        // After the thirteenth frame, playback restarts at the first frame instead of stopping on
        // the last one.
        this.setOneShot(false);
    }

    @Override
    public void addFrame(Drawable frame, int duration) {
        // Only forwards to AnimationDrawable, so frames behave exactly as in the base class.
        super.addFrame(frame, duration);
    }
}
