/*
 * Keeps one shared cache of launcher app icons and of the wallpaper, both held as compressed bytes
 * in static fields. init must run first, because it supplies the Context that every other method
 * uses and restores the saved icon count. loadApps fills the icon list once, until clearApps
 * empties it. prepareWallpaper fills the wallpaper bytes once, from a saved file path or else from
 * the system wallpaper. The count set by setShowIconNums is capped by maxIcons, which loadApps
 * lowers to the number of launcher activities found.
 */
package com.zf.rock.icon.cache;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IconCache
{
	
	/**
	 * Created eagerly, so getInstance never returns null; the private constructor stops any other
	 * instance.
	 */
	private static IconCache instance = new IconCache();
	
	private Context context = null;
	
	private static ArrayList<AppInfo> apps;
	
	private static byte[] wallpaperBytes;
	
	//Number of icons to load, persisted under "mShowIconNums".
	private int showIconNums = 30;
	
	//Upper bound for showIconNums, lowered to the number of launcher apps found.
	private int maxIcons = 70;

	
	public static IconCache getInstance()
	{
		return instance; 
	}
	
	/**
	 * Scales each axis on its own to exactly w by h, with filtering. A 72x72 icon asked for at
	 * 144x144 gets factors 2.0 and 2.0, while a source with a different aspect ratio is stretched.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {  
		  int width = bitmap.getWidth();  
		  int height = bitmap.getHeight();  
		  Matrix matrix = new Matrix();  
		  float scaleX = ((float) w / width);  
		  float scaleY = ((float) h / height);  
		  matrix.postScale(scaleX, scaleY);  
		  return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);  
		}
	
	/**
	 * The cast requires the system wallpaper to be a BitmapDrawable; its bitmap is stored as JPEG
	 * bytes at quality 90.
	 */
	private void loadSystemWallpaper()
	{
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		Drawable drawable = wallpaperManager.getDrawable();
		Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		wallpaperBytes = stream.toByteArray();
	}
	
	private IconCache()
	{
		
	}
	
	public void setShowIconNums(int nums)
	{
		// Example: after loadApps lowers maxIcons to 40, asking for 50 stores and persists 40.
		showIconNums = nums > getMaxIcons() ? getMaxIcons() : nums;
		Prefs.putInt(context, "mShowIconNums", showIconNums);
	}
	
	public void init(Context context)
	{
		this.context = context;
		// The current value, 30 at first, is the default when nothing has been saved.
		showIconNums = Prefs.getInt(this.context, "mShowIconNums",  showIconNums);
	}
	
	public void loadWallpaperFromFile(String wallpaperPath)
	{
		// decodeFile gives null for a path it cannot decode, so compress then throws;
		// prepareWallpaper catches this and falls back to the system wallpaper.
		Bitmap bmp = BitmapFactory.decodeFile(wallpaperPath);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		wallpaperBytes = stream.toByteArray();
	}
	
	public int getMaxIcons() {
		return maxIcons;
	}

	public int getShowIconNums() {
		return showIconNums;
	}

	//Collects the bitmap icons of launcher apps, up to getShowIconNums() of them.
	public void loadApps()
	{
		// Loading happens once; clearApps sets the list to null so that the next call loads again.
		if(apps != null && !apps.isEmpty())
			return;
		apps = new ArrayList<AppInfo>();
			Intent i = new Intent();
			
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setAction(Intent.ACTION_MAIN); 
	
			PackageManager manager = context.getPackageManager();
	    	List<ResolveInfo> resolveInfos = manager.queryIntentActivities(i, 0);
	
	        Iterator<ResolveInfo> iterator = resolveInfos.iterator();
	        int totalApps = resolveInfos.size();
	        int index = 0;
	        // Example: 25 launcher activities lower maxIcons from 70 to 25.
	        maxIcons = maxIcons <= totalApps ? maxIcons : totalApps;
	        
	        while(iterator.hasNext())
	        {
	        	ResolveInfo resolveInfo = iterator.next();
		        String packageName = resolveInfo.activityInfo.packageName;
		        
		        Drawable drawable = resolveInfo.loadIcon(context.getPackageManager());
		        // Icons of other drawable types are skipped and do not count toward the limit.
		        if(drawable instanceof BitmapDrawable)
		        {
		        	BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
		        	Bitmap bmp = bitmapDrawable.getBitmap();
		        	Bitmap resizedBmp = scaleBitmap(bmp, 144, 144);
		        	
		        	ByteArrayOutputStream stream = new ByteArrayOutputStream();
		        	// PNG is lossless, so the quality value 60 has no effect.
		        	resizedBmp.compress(Bitmap.CompressFormat.PNG, 60, stream);
		        	BitmapDrawable bmpDrawable = new BitmapDrawable(this.context.getResources(), resizedBmp);
		        	byte[] bytes = stream.toByteArray();
		        	apps.add(new AppInfo(packageName, bytes, bmpDrawable.getIntrinsicWidth(), bmpDrawable.getIntrinsicHeight()));
		        	Log.i("Ads",resolveInfo.activityInfo.packageName + "   getIntrinsicWidth() " + bmpDrawable.getIntrinsicWidth() + "  getIntrinsicHeight() " + bmpDrawable.getIntrinsicHeight() + "   bmp.getDensity() " + resizedBmp.getDensity());
		        	
		        	index++;
		        	Log.i("Ads", "index  "+index + "  getSHowIconNums " + getShowIconNums() + "   appinfosize " + apps.size());
		        	// The check comes after the increment, so even a limit of 0 keeps one icon.
		        	if(index >= getShowIconNums())
		        		break;
		        }
	        }
	}
	
	public ArrayList<AppInfo> getApps()
	{
		return apps;
	}
	
	public void prepareWallpaper()
	{
		// After wallpaperBytes is set, later calls return at once. A failing saved file falls back
		// to the system wallpaper.
		if(wallpaperBytes != null)
			return;
		
		// The empty default means no path was saved, which leads to the system wallpaper.
		String wallpaperPath = Prefs.getString(context, "wallpaper", "");
		Log.i("Ads","wallPaper  " + wallpaperPath);
		
		if(!TextUtils.isEmpty(wallpaperPath))
		{
			try {
				loadWallpaperFromFile(wallpaperPath);
			} catch (Exception e) {
				e.printStackTrace();
				loadSystemWallpaper();
			}
		}
		else
		{
			loadSystemWallpaper();
		}
	}
	
	public void resetWallpaper()
	{
		String wallpaperPath = Prefs.getString(context, "wallpaper", "");
		// Only a saved custom path triggers a reload, which replaces the cached bytes with the
		// system wallpaper and clears the saved path.
		if(!TextUtils.isEmpty(wallpaperPath))
		{
			loadSystemWallpaper();
			Prefs.putString(context, "wallpaper", "");
		}
	}
	
	public byte [] getWallpaperBytes()
	{
		return wallpaperBytes;
	}
	
	
	public void clearApps()
	{
		if(apps != null)
		{
			apps.clear();
			apps = null;
		}
	}
	
}
