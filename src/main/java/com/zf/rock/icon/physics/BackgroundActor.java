package com.zf.rock.icon.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.l;

public final class BackgroundActor extends b_2
{
	private l region;
	
	public BackgroundActor(l region)
	{
		this.region = region;
	}
	
	//Draws the region over the whole screen.
	@Override
	public void a(a_2 batch, float parentAlpha)
	{
		super.a(batch, parentAlpha);
		// Nothing is drawn with a null batch; the region is drawn after super.a, starting at the
		// origin.
		if(batch != null)
		{
			batch.a(this.region,0,0,Gdx.graphics.a(),Gdx.graphics.b());
		}
		
	}
}
