/*
 * Holds shared screen-mapping settings, an offset and an integer scale, plus a static Context used
 * for dp conversion and for launching apps. All of this state is static, so every caller sees the
 * same values through instance.
 */
package com.zf.rock.icon.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.badlogic.gdx.math.h;

public final class AppUtil
{
	private static float offsetX = 0.0F;
	private static float offsetY = 0.0F;
	private static int scale = 1;
	
	private AppUtil() 
	{}
	
	public final static AppUtil instance = new AppUtil();
	
	public static Context context = null;
	
	public final Context getContext()
	{
		return context;
	}
	
	final public h applyOffset(h position)
	{
		// Works on a copy, so the passed position is left unchanged. Offsets are added before
		// scaling, so an offset of 10 and a scale of 2 turn 5 into 30.
		h copyH = new h(position);
		copyH.d += offsetX;
		copyH.e += offsetY;
		
		//for resolution scaling
		copyH.d *= AppUtil.scale;
		copyH.e *= AppUtil.scale;
		return copyH; 
	}
	
	/**
	 * x+offsetX
	 * @param x
	 */
	public final void setOffsetX(float x)
	{
		AppUtil.offsetX = x;
	}
	
	/**
	 * y+offsetY
	 * @param y
	 */
	public final void setOffsetY(float y) {AppUtil.offsetY = y;}
	
	public final void setScale(int scale) {AppUtil.scale = scale;}
	

	public final float dpToPx(float dp)
	{
		Resources r = context.getResources();
		// Adds 0.5 but returns a float, so density 2 and 10 dp give 20.5.
		return dp * r.getDisplayMetrics().density + 0.5f;
	}
	
	/**
	 * Integer scale divides the float result, so 20.5 px with scale 2 gives 10.25.
	 */
	public final float dpToScaledPx(float dp)
	{
		return dpToPx(dp) / scale;
	}

	public final float unscale(float x) {
		return x/scale;
	}

	public final void setContext(Context context) {
		AppUtil.context = context;
	}
	
	public final float applyScale(float px)
	{
		return px * scale;
	}
	
	public final void launchApp(String packageName)
	{
		PackageManager pm = context.getPackageManager();
		Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
		// A package with no launch intent is ignored without any error.
		if(launchIntent != null)
		{
			context.startActivity(launchIntent);
		}
	}
}
