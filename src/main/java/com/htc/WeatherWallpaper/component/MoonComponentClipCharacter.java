/*
 * Builds a moon scene whose content lives entirely in the back layer, as two groups that each hold
 * the same pair of mirage quads. Both groups start at x 0, slide 223 units in opposite directions
 * over 180 frames, and fade in and out together. The constructor loads the one mirage texture into
 * a Material that every mirage quad references.
 */
package com.htc.WeatherWallpaper.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.htc.gl.Material;
import com.htc.gl.WeatherInstance;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;
import com.htc.res.HtcResources;

public class MoonComponentClipCharacter extends WeatherBase{
	
	Material mMaterial_mirage_white;
    Material mMaterial_lens_flare_white;
    final String TAG = "MoonComponentClipCharacter";
    final int TITLE_HEIGHT = 24;
    /**
     * These offsets are added to every mirage quad's position in onCreateMirage.
     */
    final int SHIFT_X = -80;
    final int SHIFT_Y = 30;
	/**
	 * Passes "Moon" and 189 to WeatherBase. If the resource lookup throws or returns null,
	 * mMaterial_mirage_white stays null and the mirage quads reference null.
	 */
	public MoonComponentClipCharacter(Context context , boolean useraw) {
		super(context, "Moon" ,189);
		try
		{
			Context gResContext  = HtcResources.getContext(context);
			if( gResContext != null )
			{
				mMaterial_mirage_white = new Material();
				mMaterial_mirage_white	.setTextureByResId(gResContext	, 0x2020469);

			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			if(local3DLOGV)
			Log.e(TAG, "!! can not find resource from com.htc");
		}
		catch (Resources.NotFoundException e)
		{
		e.printStackTrace();
		}
	}

	@Override
	protected WeatherInstance getFrontGroup() {
		// This component draws nothing in the front layer.
		return null;
	}

	/**
	 * The right group slides toward positive x, from 0 to 223, over frames 0 to 180. Its alpha
	 * reaches 0.49 at frame 90, holds to 130 and returns to 0 at 180.
	 */
	private WeatherInstance onCreatemirageGroup_Right() {
		WeatherInstance mInstance = new WeatherInstance("mirageGroup_Right");
		mInstance.setAlpha(0.f);
		mInstance.setPosition(0,20,0);
		AnimationObj mChildTrans = new AnimationObj("mirageGroup_Right_tran",AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 0.f, 0.f, 0.f));
		mChildTrans.addKeyFrame(new AnimationKey(180, 223.f, 0.f, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
		AnimationObj mChildAlpha = new AnimationObj("mirageGroup_Right_alpha",AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(90, 0.49f));
		mChildAlpha.addKeyFrame(new AnimationKey(130, 0.49f));
		mChildAlpha.addKeyFrame(new AnimationKey(180, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		// Each group holds mirages at posX 200 and 20, so the two groups differ only in slide
		// direction.
		mInstance.attachChild(onCreateMirage(200, 0));
		mInstance.attachChild(onCreateMirage(20, 0));
		return mInstance;
	}
	
	/**
	 * Mirrors the right group, with the same children and alpha curve, except that the slide ends
	 * at x -223.
	 */
	private WeatherInstance onCreatemirageGroup_LEFT() {
		WeatherInstance mInstance = new WeatherInstance("mirageGroup_LEFT");
		mInstance.setAlpha(0.f);
		mInstance.setPosition(0,20,0);
		AnimationObj mChildTrans = new AnimationObj("mirageGroup_LEFT_tran",AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 0.f, 0.f, 0.f));
		mChildTrans.addKeyFrame(new AnimationKey(180, -223.f, 0.f, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
		AnimationObj mChildAlpha = new AnimationObj("mirageGroup_LEFT_alpha",AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(90, 0.49f));
		mChildAlpha.addKeyFrame(new AnimationKey(130, 0.49f));
		mChildAlpha.addKeyFrame(new AnimationKey(180, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		mInstance.attachChild(onCreateMirage(200, 0));
		mInstance.attachChild(onCreateMirage(20, 0));
		return mInstance;
	}
	
	private WeatherInstance onCreateMirage(int posX, int posY) {
		WeatherInstance mInstance = new WeatherInstance("Mirage");
		// 0.00390625 is 1/256 and 0.99609375 is 255/256, so the u range stops that fraction short
		// of each edge. The v range runs to 0.671875.
		mInstance.setUV(0.00390625f, 0.00390625f, 0.99609375f, 0.671875f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_mirage_white);
		mInstance.setScale(1.5f, 1.f);
		mInstance.setSize(256, 86);
		// mCenter_y comes from WeatherBase and sets the vertical placement. For posX 20 the x
		// formula gives 20 + 128 - 80 = 68.
		if (local3DLOGV)
			Log.d("WallpaperDev", "Moon , mCenter_y = " + mCenter_y);
		// For posX 200 this gives x 248 and y mCenter_y - 43.
		mInstance.setPosition(posX + 128 + SHIFT_X, mCenter_y - 68 + SHIFT_Y - 5, 0);
		return mInstance;
	}
	
	@Override
	protected WeatherInstance getBackGroup() {
		WeatherInstance mInstance = new WeatherInstance("BackGroup");
		mInstance.attachChild(onCreatemirageGroup_LEFT());
		mInstance.attachChild(onCreatemirageGroup_Right());
		return mInstance;
	}

}
