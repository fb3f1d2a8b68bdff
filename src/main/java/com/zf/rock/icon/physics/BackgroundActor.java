package com.zf.rock.icon.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.l;

public final class BackgroundActor extends b_2
{
	private l texture;
	
	public BackgroundActor(l texture)
	{
		this.texture = texture;
	}
	
	//Draws the texture over the whole screen.
	@Override
	public void a(a_2 batch, float parentAlpha)
	{
		super.a(batch, parentAlpha);
		// Nothing is drawn with a null batch; the texture is drawn after super.a, starting at the
		// origin.
		if(batch != null)
		{
			batch.a(this.texture,0,0,Gdx.graphics.a(),Gdx.graphics.b());
		}
		
	}
}
