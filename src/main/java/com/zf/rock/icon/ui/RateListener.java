/*
 * Callbacks that RateDialog calls on star, exit and dismissal.
 */
package com.zf.rock.icon.ui;

public interface RateListener 
{
	void onDismiss();
	void onStar();
	void onExit();
}
