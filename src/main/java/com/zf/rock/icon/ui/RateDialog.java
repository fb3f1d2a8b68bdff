/*
 * Shows the rate layout as a dialog that cannot be closed by touching outside it. It forwards
 * star, exit and dismissal to the RateListener when one is set.
 */
package com.zf.rock.icon.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.zf.rock.icon.R;

public class RateDialog extends AlertDialog implements DialogInterface.OnClickListener 
{
	private RateListener listener = null;
	private Context context = null;
	
	public RateDialog(Context context)
	{
		super(context);
		this.context = context;
	}
	
	public void setListener(RateListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(listener != null)
		{
			if(which == BUTTON_POSITIVE)
			{
				listener.onStar();
			}
			else if(which == BUTTON_NEGATIVE)
			{
				listener.onExit();
			}
		}
	}
	
	@Override
	public void show()
	{
		setCanceledOnTouchOutside(false);
		// Each show inflates a fresh view and wires its exit and star views before super.show
		// displays it.
		View view = LayoutInflater.from(this.context).inflate(R.layout.rate, null);
		view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clickedView) {
				if(listener != null)
					listener.onExit();
			}
		});
		setView(view);
		view.findViewById(R.id.star).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View clickedView) {
				if(listener != null)
					listener.onStar();
			}
		});
		
		setOnDismissListener(new OnDismissListener(){

			@Override
			public void onDismiss(DialogInterface dialog) {
				if(listener != null)
					listener.onDismiss();
				
			}});
		super.show();
	}
}
