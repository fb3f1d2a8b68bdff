/*
 * Static helper for opening the store page; the private constructor keeps it from being
 * instantiated.
 */
package com.zf.rock.icon.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils
{
	private IntentUtils()
	{}

	/**
	 * Opens the store page of the given package.
	 */
	public static void openStore(Activity activity, String packageName)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
