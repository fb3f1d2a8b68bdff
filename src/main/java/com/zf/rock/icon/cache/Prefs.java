/*
 * Reads and writes the app's "rockicon" preferences. It caches a single SharedPreferences taken
 * from the application context of the first Context passed in. Writes use commit, so each put
 * returns only after the value is stored.
 */
package com.zf.rock.icon.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	private static SharedPreferences prefs = null;
	private static SharedPreferences getPrefs(Context context) 
	{
	    if(prefs == null) 
	    {
	    	prefs = context.getApplicationContext().getSharedPreferences("rockicon", Context.MODE_PRIVATE);
	    }
	    return prefs;
	}
	
	public static Integer getInt(Context context,String key, Integer defaultValue) 
	{
	    // A null defaultValue fails when it is unboxed into the int parameter of getInt.
	    return getPrefs(context).getInt(key, defaultValue);
	}

	public static String getString(Context context,String key, String defaultValue) 
	{
	    return getPrefs(context).getString(key, defaultValue);
	}

	public static void putInt(Context context,String key, Integer value) 
	{
	    getPrefs(context).edit().putInt(key, value).commit();
	}

	public static void putString(Context context,String key, String value) 
	{
	    getPrefs(context).edit().putString(key, value).commit();
	}
 
}
