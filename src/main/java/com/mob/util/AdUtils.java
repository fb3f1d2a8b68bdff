/*
 * Static helpers for the ad code: a Handler bound to the main looper, dp-to-pixel conversion,
 * moving the activity's content view into a new wrapper, and logging under the "Ads" tag, which
 * MainActivity also uses.
 */
package com.mob.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mob.ad.AdProvider;

public class AdUtils {

	public static Context appContext;
	public static AdProvider adProvider;

	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return (int) (dp * scale + 0.5f);
	}

	public static ViewGroup wrapContentView(Activity context) {
		// 把内容视图从帧布局中取出，用一个相对布局包裹后返回
		FrameLayout content =
				context.findViewById(android.R.id.content);
		View contentView = content.getChildAt(0);
		if (contentView == null) {
			return null;
		}
		// The view is removed first because a view that still has a parent cannot be added to
		// another one. The wrapper that is returned is not attached to anything, so the caller
		// must place it.
		content.removeViewAt(0);
		RelativeLayout wrapper =
				new RelativeLayout(context);
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		wrapper.setLayoutParams(lp);
		wrapper.addView(contentView);
		return wrapper;
	}

	public static void logAd(String msg) {
		Log.i("Ads", msg);
	}

}
