/*
 * Builds the scene for a sun-and-cloud weather animation. The constructor fills five Material
 * fields from the com.htc resource context. The two overridden group builders then assemble
 * WeatherInstance trees that read those fields. The front group holds four drifting cloud sprites
 * and a lens flare inside a half-transparent "sun" group, and the back group holds a low fog
 * sprite and one middle cloud. Each sprite gets a fixed size, UV window and position, then has
 * keyframed position, alpha, scale or angle tracks attached. If the com.htc context is not found,
 * the material fields stay null and the builders pass null to setMaterial.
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

public class SunCloudComponentClipCharacter extends WeatherBase{
	final String TAG = "SunCloudComponentClipCharacter";
	final int SHIFT_X = -80;
	final int SHIFT_Y = 150;
	final float SCALE_X = 0.5f;
	final float SCALE_Y = 0.5f;
	/**
	 * Vertical offset applied to both the front and back group, so every sprite position below is
	 * relative to a point 24 units down.
	 */
	final int TITLE_HEIGHT = 24;
	/**
	 * Shared between the constructor, which creates and textures them, and the builders, which
	 * attach them; cloud_04 is reused by three front clouds.
	 */
	Material mMaterial_cloud_02, mMaterial_cloud_03;
	Material mMaterial_cloud_04, mMaterial_foglow;
	Material mMaterial_lens_flare;

	/**
	 * Creates the materials from the com.htc resources; textures are only
	 * loaded here when raw file textures are requested.
	 */
	public SunCloudComponentClipCharacter(Context context, boolean usingRawFileTexture) {
		// The string and 320 are passed straight to WeatherBase; their meaning is defined there.
		super(context, "SunCloud", 320);

		try {
			// Resources live in the com.htc package, so textures are read through its context
			// rather than the caller's; getContext can throw NameNotFoundException, caught below.
			Context htc_context = HtcResources.getContext(context);
			if (htc_context != null) {

				// Materials are created only when a com.htc context exists; otherwise all five
				// fields stay null.
				mMaterial_cloud_02 = new Material();
				mMaterial_cloud_03 = new Material();
				mMaterial_cloud_04 = new Material();
				mMaterial_foglow = new Material();
				mMaterial_lens_flare = new Material();

				// Without raw file textures the materials exist but get no texture here.
				if (usingRawFileTexture) {
					// Each call gives the texture's pixel size: four are 256x256 and the fog
					// texture is 256x128.
					mMaterial_cloud_02.setTextureByRawData(htc_context,
							com.htc.R.drawable.weather_component_black_clip__40, 256, 256);
					mMaterial_cloud_03.setTextureByRawData(htc_context,
							com.htc.R.drawable.weather_component_black_clip__41, 256, 256);
					mMaterial_cloud_04.setTextureByRawData(htc_context,
							com.htc.R.drawable.weather_component_black_clip__42, 256, 256);
					mMaterial_foglow.setTextureByRawData(htc_context,
							com.htc.R.drawable.weather_component_black_clip__44, 256, 128);
					mMaterial_lens_flare.setTextureByRawData(htc_context,
							com.htc.R.drawable.weather_component_black_clip__51, 256, 256);
				}
			}
		} catch (PackageManager.NameNotFoundException nfe) {
			// The missing-package case is logged only when local3DLOGV is set; otherwise it passes
			// silently.
			if (local3DLOGV)
				Log.e(TAG, "!! can not find resource from com.htc");
		} catch (Resources.NotFoundException e) {
			// A missing drawable aborts the rest of the texture loads, so materials after the
			// failing one keep no texture.
			e.printStackTrace();
		}

	}

	@Override
	protected WeatherInstance getFrontGroup() {
		WeatherInstance mInstance = new WeatherInstance("frontGroup");
		// Shifts every child of the front group down by TITLE_HEIGHT.
		mInstance.setPosition(0, TITLE_HEIGHT, 0);
		// Children are attached in this order: DR, TR, MR, TL clouds, then the sun group last.
		mInstance.attachChild(onCreateLenscloud_DR());
		mInstance.attachChild(onCreateLenscloud_TR());
		mInstance.attachChild(onCreateLenscloud_MR());
		mInstance.attachChild(onCreateLenscloud_TL());
		// The flare is wrapped in its own group so this 0.5 alpha applies to it as a whole, on top
		// of the flare's own alpha track.
		WeatherInstance instSun = new WeatherInstance("sun");
		instSun.attachChild(onCreateLensFlare_Sun());
		instSun.setAlpha(0.5f);
		mInstance.attachChild(instSun);
		return mInstance;
	}

	private WeatherInstance onCreateLenscloud_TL() {
		WeatherInstance mInstance = new WeatherInstance("cloud_TL");
		// UV height 0.6 of a 256-pixel texture is about 153.6 rows, matching the 256x153 size
		// below so the sprite keeps the texture's proportions.
		mInstance.setUV(0, 0, 1.0f, 0.600f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_cloud_04);
		mInstance.setSize(256, 153);
		mInstance.setScale(1.0f, 0.800f);
		mInstance.setPosition(48, -40, 0);
		mInstance.setRoation(0, 0, -15);
		// Starts invisible; the alpha track raises it from 0 at key 0.
		mInstance.setAlpha(0);
		AnimationObj mChildTrans = new AnimationObj("cloud_TL_tran", AnimationObj.ANIMATION_POSITION);
		// Position track moves x from -190 to 230, a drift of 420 units to the right between keys
		// 0 and 301, with y fixed at -123.
		mChildTrans.addKeyFrame(new AnimationKey(0, -190, -123, 0));
		mChildTrans.addKeyFrame(new AnimationKey(301, 230, -123, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		AnimationObj mChildAlpha = new AnimationObj("cloud_TL_alpha", AnimationObj.ANIMATION_ALPHA);
		// Alpha pattern shared by every cloud and the fog: fade in from 0 to the peak by key 61,
		// hold the peak until 231, fade back to 0 by 301. Here the peak is 0.975.
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.975f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.975f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Same cloud_04 texture and UV window as cloud_TL, but smaller in x, tilted -20 instead of
	 * -15, and drifting the other way.
	 */
	private WeatherInstance onCreateLenscloud_MR() {
		WeatherInstance mInstance = new WeatherInstance("cloud_MR");
		mInstance.setUV(0, 0, 1.0f, 0.600f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_cloud_04);
		mInstance.setSize(256, 153);
		mInstance.setScale(0.800f, 0.900f);
		mInstance.setPosition(48, -100, 0);
		mInstance.setRoation(0, 0, -20);
		mInstance.setAlpha(0);
		AnimationObj mChildTrans = new AnimationObj("cloud_TR_tran", AnimationObj.ANIMATION_POSITION);
		// x goes from 260 to -30, a leftward drift of 290 units, at y -165.
		mChildTrans.addKeyFrame(new AnimationKey(0, 260, -165, 0));
		mChildTrans.addKeyFrame(new AnimationKey(301, -30, -165, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		AnimationObj mChildAlpha = new AnimationObj("cloud_TR_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		// Peak alpha 0.85 using the same 61/231/301 timing as the other clouds.
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.850f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.850f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	private WeatherInstance onCreateLenscloud_TR() {
		WeatherInstance mInstance = new WeatherInstance("cloud_TR");
		// UV height 0.5 of 256 rows is 128, matching setSize(256, 128) for the cloud_03 texture.
		mInstance.setUV(0, 0, 1.0f, 0.500f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_cloud_03);
		mInstance.setSize(256, 128);
		mInstance.setScale(0.800f, 1.000f);
		mInstance.setPosition(48, -88, 0);
		mInstance.setAlpha(0);
		AnimationObj mChildTrans = new AnimationObj("cloud_TR_tran", AnimationObj.ANIMATION_POSITION);
		// Moves left from x 380 to 150 at y 20 over keys 0 to 301.
		mChildTrans.addKeyFrame(new AnimationKey(0, 380, 20, 0));
		mChildTrans.addKeyFrame(new AnimationKey(301, 150, 20, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		AnimationObj mChildAlpha = new AnimationObj("cloud_TR_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		// Peak alpha 0.825, held between keys 61 and 231.
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.825f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.825f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Lowest front cloud: cloud_04 again, scaled to 0.7 by 0.6 and tilted -20.
	 */
	private WeatherInstance onCreateLenscloud_DR() {
		WeatherInstance mInstance = new WeatherInstance("cloud_DR");
		mInstance.setUV(0, 0, 1.0f, 0.600f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_cloud_04);
		mInstance.setSize(256, 153);
		mInstance.setRoation(0, 0, -20);
		mInstance.setScale(0.700f, 0.600f);
		mInstance.setPosition(48, -100, 0);
		mInstance.setAlpha(0);
		AnimationObj mChildTrans = new AnimationObj("cloud_DR_tran", AnimationObj.ANIMATION_POSITION);
		// Moves left from x 390 to 60 at y -295.
		mChildTrans.addKeyFrame(new AnimationKey(0, 390, -295, 0));
		mChildTrans.addKeyFrame(new AnimationKey(301, 60, -295, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		AnimationObj mChildAlpha = new AnimationObj("cloud_DR_6_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.850f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.850f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Builds the lens flare; unlike the clouds its tracks run only between keys 20 and 170.
	 */
	private WeatherInstance onCreateLensFlare_Sun() {
		WeatherInstance mInstance = new WeatherInstance("LensFlare_Sun");
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_lens_flare);
		// 0.00390625 is 1/256 and 0.99609375 is 255/256, so the UV window trims one texel from
		// each edge of the 256x256 flare texture.
		mInstance.setUV(0.00390625f, 0.00390625f, 0.99609375f, 0.99609375f);
		mInstance.setSize(256, 256);

		mInstance.setTranBeforeAngle(25, 0, 0);

		mInstance.setPosition(158, -140, 0);
		mInstance.setAlpha(0.0f);
		// Scale grows from 1.5 to 2.625 between keys 20 and 170, 1.75 times the starting size.
		AnimationObj mChildScale = new AnimationObj("LensFlare_Sun_scale", AnimationObj.ANIMATION_SCALE);
		mChildScale.addKeyFrame(new AnimationKey(20, 1.5f, 1.5f, 1));
		mChildScale.addKeyFrame(new AnimationKey(170, 2.625f, 2.625f, 1));
		mInstance.attachAnimationChildbyKeyFrame(mChildScale);

		AnimationObj mChildRoation = new AnimationObj("LensFlare_Sun_roation", AnimationObj.ANIMATION_ANGLE);
		// Angle about z turns from 50 to -30 over the same span, an 80-degree sweep.
		mChildRoation.addKeyFrame(new AnimationKey(20, 0, 0, 50));
		mChildRoation.addKeyFrame(new AnimationKey(170, 0, 0, -30));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		AnimationObj mChildAlpha = new AnimationObj("LensFlare_Sun_alpha", AnimationObj.ANIMATION_ALPHA);
		// Alpha_0 is off, Alpha_1 is the full level, and Alpha_2 to Alpha_5 are dip levels that
		// produce the flicker.
		float Alpha_0 = 0.0f;
		float Alpha_1 = 0.9f;
		float Alpha_2 = 0.65f;
		float Alpha_3 = 0.6f;
		float Alpha_4 = 0.565f;
		float Alpha_5 = 0.59f;

		// Keys must stay in increasing time order; the trailing numbers count the keys, 0 to 61.
		mChildAlpha.addKeyFrame(new AnimationKey(20, Alpha_0));//0
		// Fades in from key 20 to 40, then holds 0.9 until 52.
		mChildAlpha.addKeyFrame(new AnimationKey(40, Alpha_1));//1 // in
		mChildAlpha.addKeyFrame(new AnimationKey(52, Alpha_1));//2 // hold
		// Each one-key dip to 0.65 and back makes a flicker; runs of these alternate with short
		// holds at 0.9 marked holdN.
		mChildAlpha.addKeyFrame(new AnimationKey(53, Alpha_2));//3
		mChildAlpha.addKeyFrame(new AnimationKey(54, Alpha_1));//4
		mChildAlpha.addKeyFrame(new AnimationKey(59, Alpha_2));//5
		mChildAlpha.addKeyFrame(new AnimationKey(60, Alpha_1));//6
		mChildAlpha.addKeyFrame(new AnimationKey(61, Alpha_2));//7
		mChildAlpha.addKeyFrame(new AnimationKey(62, Alpha_1));//8
		mChildAlpha.addKeyFrame(new AnimationKey(64, Alpha_1));//9  hold1
		mChildAlpha.addKeyFrame(new AnimationKey(65, Alpha_2));//10
		mChildAlpha.addKeyFrame(new AnimationKey(66, Alpha_1));//11
		// The only stepped dip: 0.6, 0.565 and 0.59 on three consecutive keys before returning to
		// 0.9 at 70.
		mChildAlpha.addKeyFrame(new AnimationKey(67, Alpha_3));//12
		mChildAlpha.addKeyFrame(new AnimationKey(68, Alpha_4));//13
		mChildAlpha.addKeyFrame(new AnimationKey(69, Alpha_5));//14
		mChildAlpha.addKeyFrame(new AnimationKey(70, Alpha_1));//15
		mChildAlpha.addKeyFrame(new AnimationKey(72, Alpha_1));//16  hold2
		mChildAlpha.addKeyFrame(new AnimationKey(73, Alpha_2));//17
		mChildAlpha.addKeyFrame(new AnimationKey(74, Alpha_1));//18
		mChildAlpha.addKeyFrame(new AnimationKey(75, Alpha_2));//19
		mChildAlpha.addKeyFrame(new AnimationKey(76, Alpha_1));//20
		mChildAlpha.addKeyFrame(new AnimationKey(77, Alpha_2));//21
		mChildAlpha.addKeyFrame(new AnimationKey(78, Alpha_1));//22
		mChildAlpha.addKeyFrame(new AnimationKey(79, Alpha_2));//23
		mChildAlpha.addKeyFrame(new AnimationKey(80, Alpha_1));//24
		mChildAlpha.addKeyFrame(new AnimationKey(81, Alpha_2));//25
		mChildAlpha.addKeyFrame(new AnimationKey(82, Alpha_1));//26
		mChildAlpha.addKeyFrame(new AnimationKey(83, Alpha_2));//27
		mChildAlpha.addKeyFrame(new AnimationKey(84, Alpha_1));//28
		mChildAlpha.addKeyFrame(new AnimationKey(88, Alpha_1));//29 hold3
		mChildAlpha.addKeyFrame(new AnimationKey(89, Alpha_2));//30
		mChildAlpha.addKeyFrame(new AnimationKey(90, Alpha_1));//31
		mChildAlpha.addKeyFrame(new AnimationKey(91, Alpha_2));//32
		mChildAlpha.addKeyFrame(new AnimationKey(92, Alpha_1));//33
		mChildAlpha.addKeyFrame(new AnimationKey(93, Alpha_2));//34
		mChildAlpha.addKeyFrame(new AnimationKey(94, Alpha_1));//35
		mChildAlpha.addKeyFrame(new AnimationKey(95, Alpha_2));//36
		mChildAlpha.addKeyFrame(new AnimationKey(96, Alpha_1));//37
		mChildAlpha.addKeyFrame(new AnimationKey(102, Alpha_1));//38 hold4
		mChildAlpha.addKeyFrame(new AnimationKey(103, Alpha_2));//39
		mChildAlpha.addKeyFrame(new AnimationKey(104, Alpha_1));//40
		mChildAlpha.addKeyFrame(new AnimationKey(108, Alpha_1));//41 hold5
		mChildAlpha.addKeyFrame(new AnimationKey(109, Alpha_2));//42
		mChildAlpha.addKeyFrame(new AnimationKey(110, Alpha_1));//43
		mChildAlpha.addKeyFrame(new AnimationKey(114, Alpha_1));//44 hold6
		mChildAlpha.addKeyFrame(new AnimationKey(115, Alpha_2));//45
		mChildAlpha.addKeyFrame(new AnimationKey(116, Alpha_1));//46
		mChildAlpha.addKeyFrame(new AnimationKey(118, Alpha_1));//47 hold7
		mChildAlpha.addKeyFrame(new AnimationKey(119, Alpha_2));//48
		mChildAlpha.addKeyFrame(new AnimationKey(120, Alpha_1));//49
		mChildAlpha.addKeyFrame(new AnimationKey(121, Alpha_2));//50
		mChildAlpha.addKeyFrame(new AnimationKey(122, Alpha_1));//51
		mChildAlpha.addKeyFrame(new AnimationKey(123, Alpha_2));//52
		mChildAlpha.addKeyFrame(new AnimationKey(124, Alpha_1));//53
		mChildAlpha.addKeyFrame(new AnimationKey(130, Alpha_1));//54 hold8
		mChildAlpha.addKeyFrame(new AnimationKey(131, Alpha_2));//55
		mChildAlpha.addKeyFrame(new AnimationKey(132, Alpha_1));//56
		mChildAlpha.addKeyFrame(new AnimationKey(136, Alpha_1));//57 hold9
		mChildAlpha.addKeyFrame(new AnimationKey(137, Alpha_2));//58
		mChildAlpha.addKeyFrame(new AnimationKey(138, Alpha_1));//59
		// The last hold ends at 140, then alpha falls to 0 by key 170, the same key where scale
		// and angle end.
		mChildAlpha.addKeyFrame(new AnimationKey(140, Alpha_1));//60 hold10
		mChildAlpha.addKeyFrame(new AnimationKey(170, 0));//61
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	@Override
	protected WeatherInstance getBackGroup() {
		WeatherInstance mInstance = new WeatherInstance("BackGroup");
		// Same TITLE_HEIGHT offset as the front group, so both layers line up.
		mInstance.setPosition(0, TITLE_HEIGHT, 0);
		// Fog is attached before cloud_M.
		mInstance.attachChild(onCreateLensFogLow());
		mInstance.attachChild(onCreatecloud_M());
		return mInstance;
	}

	private WeatherInstance onCreatecloud_M() {
		WeatherInstance mInstance = new WeatherInstance("cloud_M");
		// 0.69921875 is 179/256, so the UV window covers exactly the 179 rows given in setSize.
		mInstance.setUV(0, 0, 1.0f, 0.69921875f);//0.69921875
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_cloud_02);
		mInstance.setSize(256, 179); //0.69921875
		mInstance.setRoation(0, 0, -10);
		mInstance.setPosition(48, 37, 0);
		mInstance.setAlpha(0);

		AnimationObj mChildTrans = new AnimationObj("cloud_M_tran", AnimationObj.ANIMATION_POSITION);
		// Moves right from x -10 to 230 at y -260 over keys 0 to 301.
		mChildTrans.addKeyFrame(new AnimationKey(0, -10, -260, 0));
		mChildTrans.addKeyFrame(new AnimationKey(301, 230, -260, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		AnimationObj mChildAlpha = new AnimationObj("cloud_M_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		// Peak alpha 0.7, lower than any front cloud.
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.7f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.7f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Low fog strip with no position track: it only fades in and out in place.
	 */
	private WeatherInstance onCreateLensFogLow() {
		WeatherInstance mInstance = new WeatherInstance("FogLow");
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_foglow);
		mInstance.setSize(256, 128);
		// Scaling the 256x128 sprite by 2.0 and 1.7 gives about 512x218 units.
		mInstance.setScale(2.00f, 1.70f);
		mInstance.setPosition(176, -452, 0);
		mInstance.setAlpha(0);
		AnimationObj mChildAlpha = new AnimationObj("FogLow_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		// Same timing as the clouds but a peak of only 0.35.
		mChildAlpha.addKeyFrame(new AnimationKey(61, 0.35f));
		mChildAlpha.addKeyFrame(new AnimationKey(231, 0.35f));
		mChildAlpha.addKeyFrame(new AnimationKey(301, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}
}
