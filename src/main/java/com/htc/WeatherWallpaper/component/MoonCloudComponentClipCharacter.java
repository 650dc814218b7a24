/*
 * Builds the animated cloud and fog layers of a weather scene as two WeatherInstance trees, which
 * WeatherBase requests through getFrontGroup and getBackGroup. The constructor loads textures into
 * shared Material fields. Each builder method creates one quad that points at one of those
 * materials, so a quad shows whatever texture was loaded by then. Every quad starts fully
 * transparent and carries keyframed animation on a 301-frame timeline. The alpha curve fades in by
 * frame 61, holds until 231 and fades out by 301, and each cloud also drifts horizontally at a
 * fixed y.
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

public class MoonCloudComponentClipCharacter extends WeatherBase {

	Material mMaterial_lens_flare;
	/**
	 * These are the cloud and fog textures shared by the quads. They stay null if the resource
	 * context is null or the lookup throws.
	 */
	Material mMaterial_cloud_02;
	Material mMaterial_cloud_03;
	Material mMaterial_cloud_04;
	Material mMaterial_foglow;
	final String TAG = "SunCloudComponentClipCharacter";
	final int SHIFT_X = -80;
	final int SHIFT_Y = 150;
	final float SCALE_X = 0.5f;
	final float SCALE_Y = 0.5f;
	/**
	 * This vertical offset is applied to both the front group and the back group.
	 */
	final int TITLE_HEIGHT = 24;

	/**
	 * Passes the scene name and 320 to WeatherBase, then resolves the resource context. The
	 * materials are created whenever that context exists, but they get textures here only when
	 * useraw is true.
	 */
	public MoonCloudComponentClipCharacter(Context context, boolean useraw) {
		super(context, "SunCloud", 320);
		try {
			Context gResContext = HtcResources.getContext(context);
			if (gResContext != null) {
				mMaterial_cloud_02 = new Material();
				mMaterial_cloud_03 = new Material();
				mMaterial_cloud_04 = new Material();
				mMaterial_foglow = new Material();
				if (useraw) {
					// Raw textures are read with explicit pixel sizes: 256 by 256 for the clouds
					// and 256 by 128 for the fog. These sizes are what the quad sizes and UV
					// limits below are matched to.
					mMaterial_cloud_02 .setTextureByRawData(gResContext, 0x2050002,256,256);
					mMaterial_cloud_03 .setTextureByRawData(gResContext, 0x2050003,256,256);
					mMaterial_cloud_04.setTextureByRawData(gResContext, 0x2050004,256,256);
					mMaterial_foglow .setTextureByRawData(gResContext, 0x2050006,256,128);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only logged, and only when verbose logging is on. Construction
			// still completes, leaving the materials null.
			if (local3DLOGV)
				Log.e(TAG, "!! can not find resource from com.htc");
		} catch (Resources.NotFoundException e) {
			// A missing resource stops loading at that call, so materials created earlier remain,
			// and some may be without a texture.
			e.printStackTrace();
		}
	}

	@Override
	protected WeatherInstance getFrontGroup() {
		WeatherInstance mInstance = new WeatherInstance("frontGroup");
		// The y offset lifts or lowers all four front clouds together.
		mInstance.setPosition(0, TITLE_HEIGHT, 0);
		mInstance.attachChild(onCreateLenscloud_DR());
		mInstance.attachChild(onCreateLenscloud_TR());
		mInstance.attachChild(onCreateLenscloud_MR());
		mInstance.attachChild(onCreateLenscloud_TL());
		return mInstance;
	}

	// ################## cloud_tl create process #########################
	private WeatherInstance onCreateLenscloud_TL() { 
		WeatherInstance mInstance = new WeatherInstance("cloud_TL"); 
		// The 0.6 v limit times the 256-pixel texture height gives 153.6 rows, which is why the
		// quad is 256 by 153 rather than square.
		mInstance.setUV(0, 0.f, 1.f, 0.6f);
		mInstance.setRenderable(true); 
		mInstance.setMaterial(mMaterial_cloud_04); 
		mInstance.setSize(256, 153); 
		mInstance.setScale(1.f, 0.8f);
		mInstance.setPosition( 48, -40, 0);
		mInstance.setRoation(0, 0, -15);
		mInstance.setAlpha(0);
		// This cloud drifts right from x -190 to 230, a travel of 420 units over frames 0 to 301,
		// at a constant y of -123.
		AnimationObj mChildTrans = new AnimationObj("cloud_TL_tran", AnimationObj.ANIMATION_POSITION); 
		mChildTrans.addKeyFrame(new AnimationKey(0, -190.f, -123.f, 0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(301, 230.f, -123.f, 0.0f)); 
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		// The alpha fades in to 0.975 by frame 61, holds until 231 and is 0 again at 301. The
		// frame-0 key matches the initial alpha of 0.
		AnimationObj mChildAlpha = new AnimationObj("cloud_TL_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.975f));
		mChildAlpha.addKeyFrame(new AnimationKey(231,  0.975f));
		mChildAlpha.addKeyFrame(new AnimationKey(301,  0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		return mInstance; 
	} 
	// ################## cloud_mr create process #########################
	private WeatherInstance onCreateLenscloud_MR() { 
		WeatherInstance mInstance = new WeatherInstance("cloud_MR"); 
		mInstance.setUV(0, 0, 1.f, 0.6f); 
		mInstance.setRenderable(true); 
		mInstance.setMaterial(mMaterial_cloud_04); 
		mInstance.setSize(256, 153); 
		mInstance.setScale(0.8f, 0.9f);
		mInstance.setPosition( 48, -100, 0);
		mInstance.setRoation(0, 0, -20);
		mInstance.setAlpha(0);
		 
		// Unlike TL, this cloud drifts left, from x 260 to -30 (290 units), at y -165. Its alpha
		// peaks at 0.85.
		AnimationObj mChildTrans = new AnimationObj("cloud_TR_tran", AnimationObj.ANIMATION_POSITION); 
		mChildTrans.addKeyFrame(new AnimationKey(0, 260.f, -165.f, 0.f)); 
		mChildTrans.addKeyFrame(new AnimationKey(301, -30.f, -165.f, 0.f)); 
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
		AnimationObj mChildAlpha = new AnimationObj("cloud_TR_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.85f)); 
		mChildAlpha.addKeyFrame(new AnimationKey(231,  0.85f));
		mChildAlpha.addKeyFrame(new AnimationKey(301,  0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		return mInstance; 
	} 
	// ################## cloud_tr create process #########################
	private WeatherInstance onCreateLenscloud_TR() { 
		WeatherInstance mInstance = new WeatherInstance("cloud_TR"); 
		// 0.5 of the 256-pixel v range is 128 rows, which matches the 256 by 128 size.
		mInstance.setUV(0, 0, 1.f, 0.5f); 
		mInstance.setRenderable(true); 
		mInstance.setMaterial(mMaterial_cloud_03); 
		mInstance.setSize(256, 128); 
		mInstance.setScale(0.8f, 1.f);
		mInstance.setPosition(48, -88, 0);
		mInstance.setAlpha(0);
		
		// This cloud drifts left from x 380 to 150 at y 20. It is the only front cloud with no
		// rotation set.
		AnimationObj mChildTrans = new AnimationObj("cloud_TR_tran", AnimationObj.ANIMATION_POSITION); 
		mChildTrans.addKeyFrame(new AnimationKey(0, 380.f, 20.f, 0.f)); 
		mChildTrans.addKeyFrame(new AnimationKey(301, 150.f, 20.f, 0.f)); 
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
		AnimationObj mChildAlpha = new AnimationObj("cloud_TR_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.825f)); 
		mChildAlpha.addKeyFrame(new AnimationKey(231,  0.825f));
		mChildAlpha.addKeyFrame(new AnimationKey(301,  0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		return mInstance; 
	} 
	
	// ################## cloud_DR create process #########################
	private WeatherInstance onCreateLenscloud_DR() { 
		WeatherInstance mInstance = new WeatherInstance("cloud_DR"); 
		mInstance.setUV(0, 0.0f, 1.f, 0.6f); 
		mInstance.setRenderable(true); 
		mInstance.setMaterial(mMaterial_cloud_04); 
		mInstance.setSize(256, 153); 
		mInstance.setRoation(0, 0, -20);
		mInstance.setScale(0.7f, 0.6f);
		mInstance.setPosition(48, -100, 0);
		mInstance.setAlpha(0);
		// This cloud has the most negative y of the front clouds, -295, and drifts left 330 units,
		// from x 390 to 60.
		AnimationObj mChildTrans = new AnimationObj("cloud_DR_tran", AnimationObj.ANIMATION_POSITION); 
		mChildTrans.addKeyFrame(new AnimationKey(0, 390.f, -295.f, 0.f)); 
		mChildTrans.addKeyFrame(new AnimationKey(301, 60.f, -295.f, 0.f)); 
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		AnimationObj mChildAlpha = new AnimationObj("cloud_DR_6_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.85f));
		mChildAlpha.addKeyFrame(new AnimationKey(231,  0.85f));
		mChildAlpha.addKeyFrame(new AnimationKey(301,  0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		return mInstance; 
	} 

	/**************************************
	 * background material
	 ** ****************************************/
	
	@Override
	protected WeatherInstance getBackGroup() {
		WeatherInstance mInstance = new WeatherInstance("BackGroup");
		// The back group gets the same TITLE_HEIGHT offset as the front group, so both layers stay
		// aligned.
		mInstance.setPosition(0,TITLE_HEIGHT,0);
		mInstance.attachChild(onCreateLensFogLow());
		mInstance.attachChild(onCreatecloud_M());
		return mInstance;
	}


	// ################# create cloud material #####################
	private WeatherInstance onCreatecloud_M() {
		WeatherInstance mInstance = new WeatherInstance("cloud_M");
		// 0.69921875 times 256 is exactly 179, the quad height, so the UV edge lands on a whole
		// pixel row.
		mInstance.setUV(0, 0f, 1f, 0.69921875f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_cloud_02);
		mInstance.setSize(256, 179);
		mInstance.setRoation(0, 0, -10);
		mInstance.setPosition(48, 37, 0);
		mInstance.setAlpha(0);
		
		// This cloud drifts right from x -10 to 230 at y -260. Its alpha peaks at only 0.7.
		AnimationObj mChildTrans = new AnimationObj("cloud_M_tran",AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, -10.f, -260.f, 0.f));
		mChildTrans.addKeyFrame(new AnimationKey(301, 230.f, -260.f, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
		AnimationObj mChildAlpha = new AnimationObj("cloud_M_alpha",AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.7f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.7f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	// ################### create foglow #################
	private WeatherInstance onCreateLensFogLow() {
		WeatherInstance mInstance = new WeatherInstance("FogLow");
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_foglow);
		mInstance.setSize(256, 128);
		mInstance.setScale(2.0f, 1.7f);
		mInstance.setPosition(176, -452, 0);
		mInstance.setAlpha(0);
		
		// The fog has no position animation: it stays put and only fades. Its peak alpha of 0.35
		// is the lowest of all the layers.
		AnimationObj mChildAlpha = new AnimationObj("FogLow_alpha",AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0.f));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.35f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.35f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0.f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}
}
