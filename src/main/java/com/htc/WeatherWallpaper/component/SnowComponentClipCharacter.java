/*
 * Builds the scene for a snow weather effect: a falling-snow group plus icicle and frost sprites
 * that fade in and out on keyframed timelines. The constructor builds the snow group and loads the
 * icicle and frost textures into materials. The two overrides getFrontGroup and getBackGroup then
 * assemble fresh instance trees from those shared materials. The front tree holds the snow group's
 * curtain and flakes plus two icicles, and the back tree holds four frost corners. Every sprite's
 * alpha timeline ends at 0 on key 600, so the effect fades out together.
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

/**
 *
 * Show snowy weather with weather icon clip character effect
 *
 */

public class SnowComponentClipCharacter extends WeatherBase
{
	/**
	 * Log tag; messages go out only when the inherited local3DLOGV flag allows it.
	 */
	final String TAG = "SnowComponentClipCharacter";

	/**
	 * Supplies the curtain and snow-flake subtrees that getFrontGroup attaches, so it must be
	 * built before either group is requested.
	 */
	SnowGroup mSnow;
	/**
	 * Shared by every tree the group builders return; they stay null if no resource context was
	 * found, and the builders still assign them to sprites.
	 */
	Material mMaterial_icicles_1, mMaterial_icicles_2;
	Material mMaterial_frost_topright, mMaterial_frost_topleft, mMaterial_frost_lowerright, mMaterial_frost_lowerleft;
	Material mMaterial_windy_02;
	final float SCALE = 0.5f;
	final float SCALE_X = 0.6666f;
	final float SCALE_Y = 0.6f;

	/**
	 * @param context
	 * @param useraw load textures from raw data
	 */
	public SnowComponentClipCharacter(Context context, boolean useraw) {
		// When HtcResources gives no context, no material is created and those fields stay null;
		// the snow group, which copes with that itself, is always built.
		super(context, "Snow", 610);
		// Created ahead of the try block, so a failed texture lookup cannot leave it null.
		mSnow = new SnowGroup(context, useraw);
		try
		{
			// The textures are read through this context rather than the caller's, so a missing
			// package lands in the NameNotFoundException branch below.
			Context ct = HtcResources.getContext(context);
			if(ct != null)
			{
			mMaterial_icicles_1 = new Material();
			mMaterial_icicles_2 = new Material();
			mMaterial_frost_lowerleft = new Material();
			mMaterial_frost_lowerright = new Material();
			mMaterial_frost_topleft = new Material();
			mMaterial_frost_topright = new Material();
			// When useraw is false the six materials exist but no texture is loaded into them
			// here.
			if (useraw) {
				// Width and height give the texture size in pixels; the icicles are 64x64 and the
				// frost pieces 256x256, except the top-left frost at 256x128.
				mMaterial_icicles_1.setTextureByRawData(ct, 33882123, 0x40, 0x40);
				mMaterial_icicles_2.setTextureByRawData(ct, 33882124, 0x40, 0x40);
				mMaterial_frost_lowerleft.setTextureByRawData(ct, 33882119, 0x100, 0x100);
				mMaterial_frost_lowerright.setTextureByRawData(ct, 33882120, 0x100, 0x100);
				mMaterial_frost_topleft.setTextureByRawData(ct, 33882121, 0x100, 0x80);
				mMaterial_frost_topright.setTextureByRawData(ct, 33882122, 0x100, 0x100);
			}
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Only logged under the debug flag, so in normal runs a missing package fails silently
			// with the materials left null.
			if(local3DLOGV)
				Log.e(TAG, "!! can not find resource from com.htc");
		}
		catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected WeatherInstance getFrontGroup()
	{
		// Each call builds a new tree, so calling it twice yields two independent icicle sets
		// sharing the same materials.
		WeatherInstance mInstance = new WeatherInstance("frontGroup");
		// Children keep their own positions, and this offset of 24 applies to the whole group,
		// matching getBackGroup.
		mInstance.setPosition(0, 24, 0);
		mInstance.attachChild(mSnow.getCuttonGroupTop());
		mInstance.attachChild(mSnow.getSnowGroup());
		mInstance.attachChild(onCreateIcicles_R());
		mInstance.attachChild(onCreateIcicles_L());

		return mInstance;
	}

	/**
	 * The right icicle shows only the left half of its 64-pixel-wide texture (u from 0 to 0.5, so
	 * 32 pixels), which matches its 32x64 size.
	 */
	private WeatherInstance onCreateIcicles_R()
	{
		WeatherInstance mInstance = new WeatherInstance("Icicles_R");
		mInstance.setUV(0, 0, 0.5f, 1f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_icicles_2);
		mInstance.setSize(32, 64);
		// Vertical placement follows the inherited mCenter_y, while the x of 296 is fixed.
		mInstance.setPosition(296, mCenter_y + 97, 0);
		// Starts hidden so nothing shows before the fade-in key at 189.
		mInstance.setAlpha(0f);

		{
			// 7 selects the alpha animation
			AnimationObj mChildAlpha = new AnimationObj("Icicles_R_alpha", AnimationObj.ANIMATION_ALPHA);
			// Fades in between keys 189 and 259, holds until 560, then fades out by 600.
			mChildAlpha.addKeyFrame(new AnimationKey(189, 0f));
			mChildAlpha.addKeyFrame(new AnimationKey(259, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(560, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(600, 0f));
			mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		}
		return mInstance;
	}

	private WeatherInstance onCreateIcicles_L()
	{
		WeatherInstance mInstance = new WeatherInstance("Icicles_L");
		mInstance.setUV(0, 0, 0.5f, 1f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_icicles_1);
		mInstance.setSize(32, 64);
		mInstance.setPosition(21, mCenter_y + 98, 0);
		mInstance.setAlpha(0f);

		{
			AnimationObj mChildAlpha = new AnimationObj("Icicles_L_alpha", AnimationObj.ANIMATION_ALPHA);
			// Appears earlier than the right icicle (80 to 169 against 189 to 259), so the left
			// one shows first, and both fade out over the same 560 to 600 span.
			mChildAlpha.addKeyFrame(new AnimationKey(80, 0f));
			mChildAlpha.addKeyFrame(new AnimationKey(169, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(560, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(600, 0f));
			mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		}
		return mInstance;
	}

	@Override
	protected WeatherInstance getBackGroup()
	{
		WeatherInstance mInstance = new WeatherInstance("BackGroup");
		mInstance.setPosition(0, 24, 0);
		mInstance.attachChild(getGroup_frost());
		return mInstance;
	}

	/**
	 * Attaches the four frost corners in a fixed order: top right, top left, lower right, then
	 * lower left.
	 */
	private WeatherInstance getGroup_frost()
	{
		WeatherInstance mInstance = new WeatherInstance("Group_frost");
		mInstance.attachChild(onCreatefrost_TopRight());
		mInstance.attachChild(onCreatefrost_TopLeft());
		mInstance.attachChild(onCreatefrost_LowRight());
		mInstance.attachChild(onCreatefrost_LowLeft());
		return mInstance;
	}

	private WeatherInstance onCreatefrost_LowLeft()
	{
		WeatherInstance mInstance = new WeatherInstance("frost_LowLeft");
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_frost_lowerleft);
		// The u range 0 to 255/256 and the v range 1/256 to 1 trim one texel from the right and
		// top edges of the 256-pixel texture.
		mInstance.setUV(0f,0.00390625f,0.99609375f,1f);
		mInstance.setScale(1,1.1f);
		mInstance.setSize(256, 256);
		// The position animation below uses its own keyed values, from (0, -148) at key 10 to (0,
		// -168) at key 531, a slow 20-unit drift down.
		mInstance.setPosition(126-1, -250, 0);
		{
			AnimationObj mChildTrans = new AnimationObj("frost_TopLeft_tran", AnimationObj.ANIMATION_POSITION);
			mChildTrans.addKeyFrame(new AnimationKey(10, 0, -148, 0));
			mChildTrans.addKeyFrame(new AnimationKey(531, 0, -168, 0));
			mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		}

		{
			AnimationObj mChildAlpha = new AnimationObj("frost_TopLeft_alpha", AnimationObj.ANIMATION_ALPHA);
			mChildAlpha.addKeyFrame(new AnimationKey(0, 0f));
			// Alpha is 1 at both 431 and 560, so that extra key does not change the hold; the
			// fade-out still runs from 560 to 600.
			mChildAlpha.addKeyFrame(new AnimationKey(161, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(431, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(560, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(600, 0f));
			mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		}

		return mInstance;
	}

	private WeatherInstance onCreatefrost_LowRight()
	{
		WeatherInstance mInstance = new WeatherInstance("frost_TopLeft");
		// 0.734375 of 256 is 188 pixels, matching the 188-wide size, so the texture maps without
		// stretching before the 1.1 vertical scale.
		mInstance.setUV(0f,0.00390625f,0.734375f,1f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_frost_lowerright);
		mInstance.setScale(1,1.1f);
		mInstance.setSize(188, 256);
		mInstance.setPosition(94, -250, 0);

		{
			AnimationObj mChildTrans = new AnimationObj("frost_TopLeft_tran", AnimationObj.ANIMATION_POSITION);
			// The drift runs from y -122 to -142 between keys 60 and 600, and the fade-in starts
			// at the same key 60.
			mChildTrans.addKeyFrame(new AnimationKey(60, 132, -122, 0));
			mChildTrans.addKeyFrame(new AnimationKey(600, 132, -142, 0));
			mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		}

		{
			AnimationObj mChildAlpha = new AnimationObj("frost_TopLeft_alpha", AnimationObj.ANIMATION_ALPHA);
			mChildAlpha.addKeyFrame(new AnimationKey(60, 0f));
			mChildAlpha.addKeyFrame(new AnimationKey(200, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(470, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(560, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(600, 0f));
			mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		}

		return mInstance;
	}

	private WeatherInstance onCreatefrost_TopLeft()
	{
		WeatherInstance mInstance = new WeatherInstance("frost_TopLeft");
		// 0.79296875 of 256 gives 203 and 0.953125 of the 128-pixel height gives 122, exactly the
		// 203x122 size set next.
		mInstance.setUV(0f,0f,0.79296875f,0.953125f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_frost_topleft);
		mInstance.setSize(203, 122);
		mInstance.setPosition(100, -65, 0);

		{
			AnimationObj mChildTrans = new AnimationObj("frost_TopLeft_tran", AnimationObj.ANIMATION_POSITION);
			// Slides 10 units rightward to rest at 0 by key 653, mirroring the top-right piece,
			// which slides in from +10.
			mChildTrans.addKeyFrame(new AnimationKey(33, -10, 0, 0));
			mChildTrans.addKeyFrame(new AnimationKey(653, 0, 0, 0));
			mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		}

		{
			AnimationObj mChildAlpha = new AnimationObj("frost_TopLeft_alpha", AnimationObj.ANIMATION_ALPHA);
			mChildAlpha.addKeyFrame(new AnimationKey(33, 0f));
			mChildAlpha.addKeyFrame(new AnimationKey(163, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(503, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(560, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(600, 0f));
			mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		}

		return mInstance;
	}

	private WeatherInstance onCreatefrost_TopRight()
	{
		WeatherInstance mInstance = new WeatherInstance("frost_TopRight");
		// 0.8125 of 256 is 208 and 0.53515625 of 256 is 137, so the UV crop matches the 208x137
		// size.
		mInstance.setUV(0f,0f,0.8125f,0.53515625f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_frost_topright);
		mInstance.setScale(1, 1);
		mInstance.setSize(208, 137);
		mInstance.setPosition(230, -65, 0);

		{
			AnimationObj mChildTrans = new AnimationObj("frost_TopRight_tran", AnimationObj.ANIMATION_POSITION);
			mChildTrans.addKeyFrame(new AnimationKey(9, 10, 0, 0));
			mChildTrans.addKeyFrame(new AnimationKey(609, 0, 0, 0));
			mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		}

		{
			AnimationObj mChildAlpha = new AnimationObj("frost_TopRight_alpha", AnimationObj.ANIMATION_ALPHA);
			// Fades in from key 9 to 179 alongside its slide, holds to 560 and fades out by 600
			// like the other corners.
			mChildAlpha.addKeyFrame(new AnimationKey(9, 0f));
			mChildAlpha.addKeyFrame(new AnimationKey(179, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(509, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(560, 1f));
			mChildAlpha.addKeyFrame(new AnimationKey(600, 0f));
			mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		}

		return mInstance;
	}

}
