/*
 * Builds a keyframed rain scene from textured quads for a WeatherBase subclass. The constructor
 * loads the textures into Material objects and creates one RainInstance. getFrontGroup then
 * assembles the front layer: eleven separately animated drop nodes (two of them stretching
 * trails), a subgroup holding a swinging wiper and a fading streak overlay, and the RainInstance.
 * The 25 small falling drops are not attached as nodes of their own. Each onCreateraindrop_N call
 * writes its scale and position animation into slot N-1 of the shared mRainInstance, and
 * setNumber(25) is called once all slots are filled. Factory helpers give each quad its material,
 * size and start offset before the per-drop keyframes are added.
 */
package com.htc.WeatherWallpaper.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.htc.gl.Material;
import com.htc.gl.RainInstance;
import com.htc.gl.WeatherInstance;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;
import com.htc.res.HtcResources;

/**
 * Overrides getFrontGroup and getBackGroup from WeatherBase to supply the scene's two layers.
 */
public class RainCloudComponentClipCharacter extends WeatherBase {
	/**
	 * Log tag for the missing-package error in the constructor.
	 */
	final String TAG = "RainCloudComponentClipCharacter";

	/**
	 * Single instanced node for all 25 small drops. Slots 0 to 24 get their scale and position
	 * animation from onCreateraindrop_1 to onCreateraindrop_25. It is created in the constructor
	 * whether or not the textures load, so getFrontGroup can use it without a null check.
	 */
	RainInstance mRainInstance = null;
	/**
	 * The three 32 by 32 drop textures, handed out by onraindrop_01, onraindrop_02 and
	 * onraindrop_03 respectively, one per field.
	 */
	Material mMaterial_rain_drop_01;
	Material mMaterial_rain_drop_02;
	Material mMaterial_rain_drop_03;
	Material mMaterial_rain_background;
	/**
	 * 16 by 64 texture shared by every small-drop quad and by mRainInstance. onraindrop_small's UV
	 * rectangle is measured against this size.
	 */
	Material mMaterial_rain_drop_new;
	/**
	 * 64 by 512 texture for the quad built in onCreaterainWiper.
	 */
	Material mMaterial_rain_wiper;
	/**
	 * Only texture loaded by resource id instead of raw data, so its pixel size comes from the
	 * resource and not from this code.
	 */
	Material mMaterial_raindrop_streaks;

	/**
	 * Base scale for the small drops. Most use it as is, some use 0.8 or 0.9 of it, and each drop
	 * passes the same factor to its quad and to its mRainInstance slot.
	 */
	final float RAINSCALE = 0.667f;

	/**
	 * When useraw is false, the six Materials are still constructed but get no texture here.
	 */
	public RainCloudComponentClipCharacter(Context mcontext, boolean useraw) {
		super(mcontext, "Rain", 400);

		// Material Resource;
		try {
			// Every texture id loaded below is resolved against this context, not against
			// mcontext.
			Context con = HtcResources.getContext(mcontext);
			// A null context is taken as a missing package: no material is built, and
			// mRainInstance is still created below with a null material.
			if (con == null)
				throw new PackageManager.NameNotFoundException("com.htc");

			// All six Materials are constructed before any texture load. A resource exception
			// part-way through therefore leaves earlier textures set and later ones empty, but
			// never a null Material field.
			mMaterial_rain_drop_01 = new Material();
			mMaterial_rain_drop_02 = new Material();
			mMaterial_rain_drop_03 = new Material();
			mMaterial_rain_drop_new = new Material();
			mMaterial_raindrop_streaks = new Material();
			mMaterial_rain_wiper = new Material();

			// Raw loads pass width and height explicitly, and those sizes must match the raw data.
			// The wiper's 64 by 512 and the small drop's 16 by 64 are the sizes its UV values
			// below are measured against.
			if (useraw) {
				mMaterial_rain_drop_01.setTextureByRawData(con, 0x2050015, 32, 32);
				mMaterial_rain_drop_02.setTextureByRawData(con, 0x2050016, 32, 32);
				mMaterial_rain_drop_03.setTextureByRawData(con, 0x2050017, 32, 32);
				mMaterial_rain_drop_new.setTextureByRawData(con, 0x2050013, 16, 64);
				mMaterial_raindrop_streaks.setTextureByResId(con, 0x202046A);
				mMaterial_rain_wiper.setTextureByRawData(con, 0x2050014, 64, 512);
			}

		}
		
		catch (PackageManager.NameNotFoundException e) {
			// Logged only when the inherited local3DLOGV flag is set; otherwise the missing
			// package goes unreported and all material fields stay null.
			if (local3DLOGV)
				Log.e(TAG, "!! can not find resource from com.htc");
		}
		catch (Resources.NotFoundException e) {
			// Reached when a texture id is missing. The loads after the failing one are skipped,
			// but unlike the missing-package case, all six Materials already exist.
			e.printStackTrace();
		}
		// This is created after the try, so a missing package or a caught resource exception
		// still leaves a RainInstance.
		mRainInstance = new RainInstance("Rain");
		// mRainInstance shares mMaterial_rain_drop_new with the quads made by onraindrop_small;
		// the material is null if the package was missing.
		mRainInstance.setMaterial(mMaterial_rain_drop_new);
	}

	/**
	 * Builds a new front group on each call but reuses the single mRainInstance, whose 25 slots
	 * are rewritten by the onCreateraindrop_N calls below.
	 */
	@Override
	protected WeatherInstance getFrontGroup() {
		WeatherInstance m_frontInstance = new WeatherInstance("frontGroup");
		// Offsets every child by 33 in y; the drop positions used below are relative to this.
		m_frontInstance.setPosition(0, 33, 0);

		// Large drops, each with its own material, keyframed position and alpha. The two _trace
		// nodes are stretched trails that follow LUM and RUD during one short slide each.
		m_frontInstance.attachChild(onCreateraindrop_LU());
		m_frontInstance.attachChild(onCreateraindrop_LUM());

		m_frontInstance.attachChild(onCreateraindrop_LUM_trace());
		m_frontInstance.attachChild(onCreateraindrop_LM());
		m_frontInstance.attachChild(onCreateraindrop_LD());

		m_frontInstance.attachChild(onCreateraindrop_MM());
		m_frontInstance.attachChild(onCreateraindrop_MD());

		m_frontInstance.attachChild(onCreateraindrop_RU());
		m_frontInstance.attachChild(onCreateraindrop_RUM());
		m_frontInstance.attachChild(onCreateraindrop_RUD());
		m_frontInstance.attachChild(onCreateraindrop_RUD_trace());

		// Wiper and streaks share a subgroup offset by -7 in y, which in turn sits inside the
		// front group's +33.
		WeatherInstance m_wiperInstance = new WeatherInstance("frontGroup");
		m_wiperInstance.setPosition(0, -7, 0);
		// Both children animate over frames 50 to 105, so the streak fade and the wiper swing run
		// in step.
		m_wiperInstance.attachChild(onCreaterainStreaks());
		m_wiperInstance.attachChild(onCreaterainWiper());
		m_frontInstance.attachChild(m_wiperInstance);

		// Called only for their side effects; each returned WeatherInstance is discarded. What is
		// kept is the scale and AnimationObj stored in mRainInstance slot N-1. Dropping a call
		// leaves that slot unset while setNumber below still counts 25.
		onCreateraindrop_1();
		onCreateraindrop_2();
		onCreateraindrop_3();
		onCreateraindrop_4();
		onCreateraindrop_5();
		onCreateraindrop_6();
		onCreateraindrop_7();
		onCreateraindrop_8();
		onCreateraindrop_9();
		onCreateraindrop_10();
		onCreateraindrop_11();
		onCreateraindrop_12();
		onCreateraindrop_13();
		onCreateraindrop_14();
		onCreateraindrop_15();
		onCreateraindrop_16();
		onCreateraindrop_17();
		onCreateraindrop_18();
		onCreateraindrop_19();
		onCreateraindrop_20();
		onCreateraindrop_21();
		onCreateraindrop_22();
		onCreateraindrop_23();
		onCreateraindrop_24();
		onCreateraindrop_25();
		// Must match the slots filled above, 0 through 24. Adding a drop means adding its slot
		// index and raising this count.
		mRainInstance.setNumber(25);

		// Attached after the large drops and the wiper subgroup, as the last front child.
		m_frontInstance.attachChild(mRainInstance);
		return m_frontInstance;
	}

	/**
	 * Slot 24, x 310. Each fall goes from y 54 to -500 in 40 frames, and the drop jumps back to 54
	 * one frame later. The first fall runs from 155 to 195 (118 + 37 to 118 + 77), and the cycle
	 * repeats five times, ending at frame 359 (118 + 241).
	 */
	private WeatherInstance onCreateraindrop_25() {
		WeatherInstance mInstance = onraindrop_small("raindrop_25");
		// RAINSCALE * 0.8f is about 0.534, smaller than the RAINSCALE drops.
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);
		AnimationObj mChildTrans = new AnimationObj("raindrop_25_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(118 + 37, 310, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 77, 310, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 78, 310, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 118, 310, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 119, 310, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 159, 310, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 160, 310, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 200, 310, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 201, 310, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 241, 310, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		// The slot gets the same scale values and the same AnimationObj instance that was attached
		// to the discarded quad above.
		mRainInstance.setScaleinObj(24, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(24, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 23, x 146: five 40-frame falls, the first from frame 130 (118 + 12) to 170, the last
	 * ending at 334 (118 + 216), each restarting at y 54 one frame after reaching -500.
	 */
	private WeatherInstance onCreateraindrop_24() {
		WeatherInstance mInstance = onraindrop_small("raindrop_24");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);
		AnimationObj mChildTrans = new AnimationObj("raindrop_24_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(118 + 12, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 52, 146, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 53, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 93, 146, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 94, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 134, 146, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 135, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 175, 146, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 176, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(118 + 216, 146, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		mRainInstance.setScaleinObj(23, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(23, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 22, x 7. Frames here are written without the 118 offset; 120 equals 118 + 2. Six
	 * 40-frame falls run from 120 to 365, each restarting at y 54 one frame after the last one
	 * ends.
	 */
	private WeatherInstance onCreateraindrop_23() {
		WeatherInstance mInstance = onraindrop_small("raindrop_23");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);
		AnimationObj mChildTrans = new AnimationObj("raindrop_23_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(120, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(160, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(161, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(201, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(202, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(242, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(243, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(283, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(284, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(324, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(325, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(365, 7, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(22, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(22, mChildTrans);

		return mInstance;
	}

	/**
	 * Slot 21, x 300: a single slow fall over 88 frames, from 272 (154 + 118) to 360 (154 + 206).
	 */
	private WeatherInstance onCreateraindrop_22() {
		WeatherInstance mInstance = onraindrop_small("raindrop_22");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_22_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(154 + 118, 300, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(154 + 206, 300, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(21, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(21, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 20, x 60: two falls, 263 to 313 (50 frames) and 314 to 379 (65 frames). The distance
	 * stays 554, from 54 to -500, so a longer span means a slower drop.
	 */
	private WeatherInstance onCreateraindrop_21() {
		WeatherInstance mInstance = onraindrop_small("raindrop_21");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);
		AnimationObj mChildTrans = new AnimationObj("raindrop_21_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(145 + 118, 60, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(195 + 118, 60, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(196 + 118, 60, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(261 + 118, 60, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(20, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(20, mChildTrans);

		return mInstance;
	}

	/**
	 * Slot 19, x 120, at the smaller scale: one fall of 70 frames, from 260 to 330.
	 */
	private WeatherInstance onCreateraindrop_20() {
		WeatherInstance mInstance = onraindrop_small("raindrop_20");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);
		AnimationObj mChildTrans = new AnimationObj("raindrop_20_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(142 + 118, 120, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(212 + 118, 120, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(19, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(19, mChildTrans);

		return mInstance;
	}

	/**
	 * Slot 18, x 20, at the smaller scale: falls from 250 to 310 (60 frames), then from 311 to 369
	 * (58 frames).
	 */
	private WeatherInstance onCreateraindrop_19() {
		WeatherInstance mInstance = onraindrop_small("raindrop_19");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);
		AnimationObj mChildTrans = new AnimationObj("raindrop_19_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(132 + 118, 20, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(192 + 118, 20, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(193 + 118, 20, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(251 + 118, 20, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(18, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(18, mChildTrans);

		return mInstance;
	}

	/**
	 * Slot 17, x 146, the same x as slot 23: falls from 235 to 300 (65 frames), then from 301 to
	 * 360 (59 frames).
	 */
	private WeatherInstance onCreateraindrop_18() {
		WeatherInstance mInstance = onraindrop_small("raindrop_18");
		mInstance.setScale(RAINSCALE, RAINSCALE);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_18_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(117 + 118, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(182 + 118, 146, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(183 + 118, 146, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(242 + 118, 146, -500, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(17, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(17, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 16, x 266: falls from 220 to 270 (50 frames), then from 271 to 330 (59 frames).
	 */
	private WeatherInstance onCreateraindrop_17() {
		WeatherInstance mInstance = onraindrop_small("raindrop_17");
		mInstance.setScale(RAINSCALE, RAINSCALE);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_17_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(102 + 118, 266, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(152 + 118, 266, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(153 + 118, 266, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(212 + 118, 266, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(16, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(16, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 15, x 200, at the smaller scale: falls from 213 to 283 (70 frames), then from 284 to
	 * 344 (60 frames).
	 */
	private WeatherInstance onCreateraindrop_16() {
		WeatherInstance mInstance = onraindrop_small("raindrop_16");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_16_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(95 + 118, 200, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(165 + 118, 200, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(166 + 118, 200, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(226 + 118, 200, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(15, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(15, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 14, x 193: falls from 210 to 290 (80 frames), then from 291 to 350 (59 frames).
	 */
	private WeatherInstance onCreateraindrop_15() {
		WeatherInstance mInstance = onraindrop_small("raindrop_15");
		mInstance.setScale(RAINSCALE, RAINSCALE);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_15_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(92 + 118, 193, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(172 + 118, 193, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(173 + 118, 193, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(232 + 118, 193, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(14, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(14, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 13, x 53: falls from 198 to 270 (72 frames), then slowly from 271 to 370 (99 frames).
	 */
	private WeatherInstance onCreateraindrop_14() {
		WeatherInstance mInstance = onraindrop_small("raindrop_14");
		mInstance.setScale(RAINSCALE, RAINSCALE);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_14_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(80 + 118, 53, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(152 + 118, 53, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(153 + 118, 53, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(252 + 118, 53, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(13, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(13, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 12, x 40: falls from 195 to 250 (55 frames), then from 251 to 313 (62 frames).
	 */
	private WeatherInstance onCreateraindrop_13() {
		WeatherInstance mInstance = onraindrop_small("raindrop_13");
		mInstance.setScale(RAINSCALE, RAINSCALE);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_13_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(77 + 118, 40, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(132 + 118, 40, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(133 + 118, 40, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(195 + 118, 40, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(12, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(12, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 11, x 100, at the smaller scale: falls from 190 to 269 (79 frames), then from 270 to
	 * 359 (89 frames).
	 */
	private WeatherInstance onCreateraindrop_12() {
		WeatherInstance mInstance = onraindrop_small("raindrop_12");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_12_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(72 + 118, 100, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(151 + 118, 100, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(152 + 118, 100, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(241 + 118, 100, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(11, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(11, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 10, x 220: falls from 170 to 240 (70 frames), then from 241 to 301 (60 frames).
	 */
	private WeatherInstance onCreateraindrop_11() {
		WeatherInstance mInstance = onraindrop_small("raindrop_11");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_11_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(52 + 118, 220, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(122 + 118, 220, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(123 + 118, 220, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(183 + 118, 220, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(10, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(10, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 9, x 173, at the smaller scale: three falls, 165 to 230, 231 to 290 and 291 to 350.
	 */
	private WeatherInstance onCreateraindrop_10() {
		WeatherInstance mInstance = onraindrop_small("raindrop_10");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_10_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(47 + 118, 173, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(112 + 118, 173, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(113 + 118, 173, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(172 + 118, 173, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(173 + 118, 173, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(232 + 118, 173, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(9, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(9, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 8, x 260, the only drop at 0.9 scale: three falls, 160 to 215, 216 to 275 and 276 to
	 * 338.
	 */
	private WeatherInstance onCreateraindrop_9() {
		WeatherInstance mInstance = onraindrop_small("raindrop_9");
		// RAINSCALE * 0.9f is about 0.600, between the other two small-drop scales.
		mInstance.setScale(RAINSCALE * 0.9f, RAINSCALE * 0.9f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_9_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(42 + 118, 260, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(97 + 118, 260, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(98 + 118, 260, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(157 + 118, 260, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(158 + 118, 260, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(220 + 118, 260, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(8, RAINSCALE * 0.9f, RAINSCALE * 0.9f);
		mRainInstance.setTranslationAnimObj(8, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 7, x 86: two long falls, 157 to 245 (88 frames) and 246 to 330 (84 frames).
	 */
	private WeatherInstance onCreateraindrop_8() {
		WeatherInstance mInstance = onraindrop_small("raindrop_8");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_8_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(39 + 118, 86, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(127 + 118, 86, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(128 + 118, 86, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(212 + 118, 86, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(7, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(7, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 6, x 73, at the smaller scale: falls from 150 to 230 (80 frames), then from 231 to 290
	 * (59 frames).
	 */
	private WeatherInstance onCreateraindrop_7() {
		WeatherInstance mInstance = onraindrop_small("raindrop_7");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_7_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(32 + 118, 73, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(112 + 118, 73, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(113 + 118, 73, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(172 + 118, 73, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(6, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(6, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 5, x 7. It falls from 150 to 220, then a second -500 key at 299 holds it there for 79
	 * frames before the reset at 300 and a last fall to 350. Without that hold key, the position
	 * would be interpolated from -500 back up to 54 across the gap instead of jumping at 300.
	 */
	private WeatherInstance onCreateraindrop_6() {
		WeatherInstance mInstance = onraindrop_small("raindrop_6");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_6_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(32 + 118, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(102 + 118, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(181 + 118, 7, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(182 + 118, 7, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(232 + 118, 7, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(5, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(5, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 4, x 286: falls from 145 to 230, is held at -500 until 244, resets at 245 and falls
	 * again until 330.
	 */
	private WeatherInstance onCreateraindrop_5() {
		WeatherInstance mInstance = onraindrop_small("raindrop_5");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_5_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(27 + 118, 286, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(112 + 118, 286, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(126 + 118, 286, -500, 0));
		mChildTrans.addKeyFrame(new AnimationKey(127 + 118, 286, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(212 + 118, 286, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(4, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(4, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 3, x 273, at the smaller scale: falls from 140 to 210, is held at -500 until 249,
	 * resets at 250 and falls until 320.
	 */
	private WeatherInstance onCreateraindrop_4() {
		WeatherInstance mInstance = onraindrop_small("raindrop_4");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_4_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(22 + 118, 273, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(92 + 118, 273, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(131 + 118, 273, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(132 + 118, 273, 54, 0));

		mChildTrans.addKeyFrame(new AnimationKey(202 + 118, 273, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(3, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(3, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 2, x 233: falls from 125 to 180, is held until 224, then makes two more falls, 225 to
	 * 280 and 281 to 340.
	 */
	private WeatherInstance onCreateraindrop_3() {
		WeatherInstance mInstance = onraindrop_small("raindrop_3");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_3_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(7 + 118, 233, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(62 + 118, 233, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(106 + 118, 233, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(107 + 118, 233, 54, 0));

		mChildTrans.addKeyFrame(new AnimationKey(162 + 118, 233, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(163 + 118, 233, 54, 0));

		mChildTrans.addKeyFrame(new AnimationKey(222 + 118, 233, -500, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(2, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(2, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 1, x 133, at the smaller scale: falls from 120 to 200, is held until 219, resets at 220
	 * and falls until 300.
	 */
	private WeatherInstance onCreateraindrop_2() {
		WeatherInstance mInstance = onraindrop_small("raindrop_2");
		mInstance.setScale(RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_2_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(2 + 118, 133, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(82 + 118, 133, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(101 + 118, 133, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(102 + 118, 133, 54, 0));

		mChildTrans.addKeyFrame(new AnimationKey(182 + 118, 133, -500, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(1, RAINSCALE * 0.8f, RAINSCALE * 0.8f);
		mRainInstance.setTranslationAnimObj(1, mChildTrans);
		return mInstance;
	}

	/**
	 * Slot 0, x 166, with absolute frame numbers: falls from 110 to 170, is held until 199, then
	 * makes two more falls, 200 to 260 and 261 to 330.
	 */
	private WeatherInstance onCreateraindrop_1() {
		WeatherInstance mInstance = onraindrop_small("raindrop_1");
		mInstance.setAlpha(1);
		mInstance.setScale(RAINSCALE, RAINSCALE);

		AnimationObj mChildTrans = new AnimationObj("raindrop_1_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(110, 166, 54, 0));
		mChildTrans.addKeyFrame(new AnimationKey(170, 166, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(199, 166, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(200, 166, 54, 0));

		mChildTrans.addKeyFrame(new AnimationKey(260, 166, -500, 0));

		mChildTrans.addKeyFrame(new AnimationKey(261, 166, 54, 0));

		mChildTrans.addKeyFrame(new AnimationKey(330, 166, -500, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		mRainInstance.setScaleinObj(0, RAINSCALE, RAINSCALE);
		mRainInstance.setTranslationAnimObj(0, mChildTrans);
		return mInstance;
	}

	/**
	 * Builds a 50 by 350 quad on the 64 by 512 wiper texture. The UV origin, 64/4096 and 1/512,
	 * comes to one texel in from the left and bottom edges of that texture.
	 */
	private WeatherInstance onCreaterainWiper() {
		WeatherInstance mInstance = new WeatherInstance("rainWiper");

		mInstance.setUV(0.000244140625f * 64, 0.001953125f, 0.92f, 1 - 0.00390625f);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_rain_wiper);
		mInstance.setSize(50, 350);
		mInstance.setPosition(160, 0, 0);
		// -175 is half of the 350 quad height set above.
		mInstance.setTranBeforeAngle(0, -175, 0);
		mInstance.setAlpha(1);

		// Keys are (frame, 0, 0, angle). It swings from -90 at frame 50 to 90 at 70, holds until
		// 85, and swings back to -90 by 105, so each sweep is 180 units in 20 frames.
		AnimationObj mChildRoation = new AnimationObj("rainWiper_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(50, 0, 0, -90));
		mChildRoation.addKeyFrame(new AnimationKey(70, 0, 0, 90));
		mChildRoation.addKeyFrame(new AnimationKey(85, 0, 0, 90));
		mChildRoation.addKeyFrame(new AnimationKey(105, 0, 0, -90));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		return mInstance;
	}

	/**
	 * Full-layer 320 by 480 overlay; 160 and -240 are half its width and minus half its height. It
	 * starts invisible and fades in and out on the wiper's frames, 50, 70, 85 and 105, staying at
	 * 0.75 while the wiper holds at 90.
	 */
	private WeatherInstance onCreaterainStreaks() {
		WeatherInstance mInstance = new WeatherInstance("rainStreaks");

		mInstance.setUV(0.00390625f, 0.00390625f, 0.001953125f * 390, 0.001953125f * 510);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_raindrop_streaks);
		mInstance.setSize(320, 480);

		mInstance.setPosition(160, -240, 0);
		mInstance.setAlpha(0);
		AnimationObj mChildAlpha = new AnimationObj("rainStreaks_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(50, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(70, 0.75f));
		mChildAlpha.addKeyFrame(new AnimationKey(85, 0.75f));
		mChildAlpha.addKeyFrame(new AnimationKey(105, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Trail for RUD, starting at the same x 292 and y -180 at frame 20. Over frames 20 to 30 its y
	 * scale grows from 0.6 to 5.2 while it moves only to -255 as RUD reaches -290, so it stretches
	 * out behind the drop.
	 */
	private WeatherInstance onCreateraindrop_RUD_trace() {
		WeatherInstance mInstance = onraindrop_02("raindrop_RUD_trace");
		mInstance.setAlpha(0);

		AnimationObj mChildScale = new AnimationObj("raindrop_RUD_trace_scale", AnimationObj.ANIMATION_SCALE);
		mChildScale.addKeyFrame(new AnimationKey(20, 0.6f, 0.6f, 1));
		mChildScale.addKeyFrame(new AnimationKey(30, 0.6f, 5.2f, 1));
		mInstance.attachAnimationChildbyKeyFrame(mChildScale);

		AnimationObj mChildTrans = new AnimationObj("raindrop_RUD_trace_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(20, 292, -180, 0));
		mChildTrans.addKeyFrame(new AnimationKey(30, 292, -255, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);


		// Hidden until frame 19, full at 20, 0.5 at 32 and gone at 33, three frames after the
		// slide ends at 30.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_RUD_trace_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(19, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(20, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(32, 0.5f));
		mChildAlpha.addKeyFrame(new AnimationKey(33, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * Slides from y -180 to -290 over frames 20 to 30 together with its trace. It then creeps 3
	 * units to -293 by 300, holds until 320, and drops to -393 by 399.
	 */
	private WeatherInstance onCreateraindrop_RUD() {
		WeatherInstance mInstance = onraindrop_02("raindrop_RUD");
		mInstance.setScale(0.6f, 0.6f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_RUD_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(20, 292, -180, 0));
		mChildTrans.addKeyFrame(new AnimationKey(30, 292, -290, 0));

		mChildTrans.addKeyFrame(new AnimationKey(300, 292, -293, 0));
		mChildTrans.addKeyFrame(new AnimationKey(320, 292, -293, 0));
		mChildTrans.addKeyFrame(new AnimationKey(399, 292, -393, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Keys are written as 8 * n + m. It is visible at 64 (8 * 8 + 0), hidden from 65, visible
		// again at 290 (8 * 36 + 2), and fades to 0 by 399, the same frame its last drop ends.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_RUD_alpha", AnimationObj.ANIMATION_ALPHA);

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 8 + 0, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 8 + 1, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 36 + 1, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 36 + 2, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(399, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Holds at (145, -38) until frame 300, then falls to -400 by 355.
	 */
	private WeatherInstance onCreateraindrop_RUM() {
		WeatherInstance mInstance = onraindrop_03("raindrop_RUM");
		mInstance.setScale(0.5f, 0.5f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_RUM_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 145, -38, 0));
		mChildTrans.addKeyFrame(new AnimationKey(300, 145, -38, 0));
		mChildTrans.addKeyFrame(new AnimationKey(355, 145, -400, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Alpha is 1 until 59 (8 * 7 + 3) and hidden from 60 to 232. It returns at 233, stays at 1
		// until 303 (8 * 37 + 7), and reaches 0 at 353 (8 * 44 + 1), so it fades over most of the
		// fall.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_RUM_alpha", AnimationObj.ANIMATION_ALPHA);

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 3, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 4, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 29 + 0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 29 + 1, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 37 + 7, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 44 + 1, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * Holds at (280, -30) until frame 350, then falls to -200 by 380.
	 */
	private WeatherInstance onCreateraindrop_RU() {
		WeatherInstance mInstance = onraindrop_01("raindrop_RU");
		mInstance.setScale(0.5f, 0.5f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_RU_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 280, -30, 0));
		mChildTrans.addKeyFrame(new AnimationKey(350, 280, -30, 0));
		mChildTrans.addKeyFrame(new AnimationKey(380, 280, -200, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Hidden from 69 (8 * 8 + 5) until 299 and shown at 300. It stays at 1 until 350 (8 * 43 +
		// 6) and reaches 0 at 380 (8 * 47 + 4), so the fade spans exactly the fall.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_RU_alpha", AnimationObj.ANIMATION_ALPHA);

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 8 + 4, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 8 + 5, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 37 + 3, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 37 + 4, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 43 + 6, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 47 + 4, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * Uses a non-uniform 0.6 by 0.7 scale. Holds at (184, -323) until 261, then falls to -600 by
	 * 299.
	 */
	private WeatherInstance onCreateraindrop_MD() {
		WeatherInstance mInstance = onraindrop_02("raindrop_MD");
		mInstance.setScale(0.6f, 0.7f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_MD_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 184, -323, 0));
		mChildTrans.addKeyFrame(new AnimationKey(261, 184, -323, 0));
		mChildTrans.addKeyFrame(new AnimationKey(299, 184, -600, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Hidden from 61 until 192, shown at 193 (8 * 24 + 1), and at 0 by 293 (8 * 36 + 5), six
		// frames before its fall ends.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_MD_alpha", AnimationObj.ANIMATION_ALPHA);

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 4, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 5, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 24 + 0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 24 + 1, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 36 + 5, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * Holds at (173, -260) until 280, then falls to -500 by 326.
	 */
	private WeatherInstance onCreateraindrop_MM() {
		WeatherInstance mInstance = onraindrop_01("raindrop_MM");
		mInstance.setScale(0.7f, 0.7f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_MM_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 173, -260, 0));
		mChildTrans.addKeyFrame(new AnimationKey(280, 173, -260, 0));
		mChildTrans.addKeyFrame(new AnimationKey(326, 173, -500, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Hidden from 61 to 162 and shown from 163 (8 * 20 + 3). It stays at 1 until 281, when the
		// fall has just begun, and reaches 0 at 321.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_MM_alpha", AnimationObj.ANIMATION_ALPHA);

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 4, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 5, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 20 + 2, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 20 + 3, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 35 + 1, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 40 + 1, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * Holds at (66, -310) until 233, then slides to -500 over 100 frames ending at 333.
	 */
	private WeatherInstance onCreateraindrop_LD() {
		WeatherInstance mInstance = onraindrop_02("raindrop_LD");
		mInstance.setScale(0.7f, 0.7f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_LD_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 66, -310, 0));
		mChildTrans.addKeyFrame(new AnimationKey(233, 66, -310, 0));
		mChildTrans.addKeyFrame(new AnimationKey(333, 66, -500, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// 7 * 8 + 0 is 56, the same frame as 8 * 7 + 0; the factors are only swapped. Shown again
		// at 203 (8 * 25 + 3), it reaches 0 at 333 (8 * 41 + 5), as the slide ends.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_LD_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(7 * 8 + 0, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(7 * 8 + 1, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 25 + 2, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 25 + 3, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 41 + 5, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Uses a 0.7 by 0.8 scale. Holds at (15, -255) until 233, then falls to -600 by 305.
	 */
	private WeatherInstance onCreateraindrop_LM() {
		WeatherInstance mInstance = onraindrop_03("raindrop_LM");
		mInstance.setScale(0.7f, 0.8f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_LM_tran", AnimationObj.ANIMATION_POSITION);

		mChildTrans.addKeyFrame(new AnimationKey(0, 15, -255, 0));
		mChildTrans.addKeyFrame(new AnimationKey(233, 15, -255, 0));
		mChildTrans.addKeyFrame(new AnimationKey(305, 15, -600, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		AnimationObj mChildAlpha = new AnimationObj("raindrop_LM_alpha", AnimationObj.ANIMATION_ALPHA);

		// Hidden at frame 0 and shown at 8, where 8 * 0 + 8 is simply 8. Hidden again from 58,
		// shown at 218, and at 0 by 303, two frames before the fall ends.
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 0 + 0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 0 + 7, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 0 + 8, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 0 + 57, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 0 + 58, 0));

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 27 + 1, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 27 + 2, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 37 + 7, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * Trail for LUM. Over frames 40 to 60 it follows LUM's x 56 from y -85 to -210, while its
	 * scale changes from 0.9 by 1 to 0.5 by 9 and stretches it tall and thin.
	 */
	private WeatherInstance onCreateraindrop_LUM_trace() {
		WeatherInstance mInstance = onraindrop_02("raindrop_LUM_trace");
		mInstance.setAlpha(0);

		AnimationObj mChildScale = new AnimationObj("raindrop_LUM_trace_scale", AnimationObj.ANIMATION_SCALE);
		mChildScale.addKeyFrame(new AnimationKey(40, 0.9f,1,1));
		mChildScale.addKeyFrame(new AnimationKey(60, 0.5f,9,1));
		mInstance.attachAnimationChildbyKeyFrame(mChildScale);

		AnimationObj mChildTrans = new AnimationObj("raindrop_LUM_trace_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(40, 56, -85, 0));
		mChildTrans.addKeyFrame(new AnimationKey(60, 56, -210, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Appears at 40 when LUM starts moving, stays full until 50, and fades out by 60.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_LUM_trace_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(39, 0f));
		mChildAlpha.addKeyFrame(new AnimationKey(40, 1f));
		mChildAlpha.addKeyFrame(new AnimationKey(50, 1f));
		mChildAlpha.addKeyFrame(new AnimationKey(60, 0f));

		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Holds at (56, -85) until 40, then falls to -275 by 60.
	 */
	private WeatherInstance onCreateraindrop_LUM() {
		WeatherInstance mInstance = onraindrop_02("raindrop_LUM");
		mInstance.setScale(0.9f, 1.0f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_LUM_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 56, -85, 0));
		mChildTrans.addKeyFrame(new AnimationKey(40, 56, -85, 0));
		mChildTrans.addKeyFrame(new AnimationKey(60, 56, -275, 0));

		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		// Only two keys, 1 at 58 and 0 at 59, so the drop vanishes just before its fall ends and
		// has no later key bringing it back.
		AnimationObj mChildAlpha = new AnimationObj("raindrop_LUM_alpha", AnimationObj.ANIMATION_ALPHA);

		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 2, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 7 + 3, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}

	/**
	 * Holds at (20, -120) until frame 10, then falls to -600 by 50, the earliest movement among
	 * the large drops.
	 */
	private WeatherInstance onCreateraindrop_LU() {
		WeatherInstance mInstance = onraindrop_01("raindrop_LU");
		mInstance.setScale(0.5f, 0.5f);
		mInstance.setAlpha(1);

		AnimationObj mChildTrans = new AnimationObj("raindrop_LU_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(0, 20, -120, 0));
		mChildTrans.addKeyFrame(new AnimationKey(10, 20, -120, 0));
		mChildTrans.addKeyFrame(new AnimationKey(50, 20, -600, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

		// Alpha goes from 0 at frame 0 to 1 at 52 (8 * 6 + 4) and to 0 at 53. It is shown again at
		// 153 (8 * 19 + 1) and is at 0 by 253 (8 * 31 + 5).
		AnimationObj mChildAlpha = new AnimationObj("raindrop_LU_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 0 + 0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 6 + 4, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 6 + 5, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 19 + 0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 19 + 1, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(8 * 31 + 5, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);

		return mInstance;
	}

	/**
	 * onraindrop_01, onraindrop_02 and onraindrop_03 differ only in the material they set. Each
	 * makes a 32 by 32 quad, matching the texture size, at (16, -40), where 16 is half the width.
	 */
	private WeatherInstance onraindrop_02(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_rain_drop_02);
		mInstance.setSize(32, 32);
		mInstance.setPosition(16, -40, 0);
		return mInstance;
	}

	private WeatherInstance onraindrop_01(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_rain_drop_01);
		mInstance.setSize(32, 32);
		mInstance.setPosition(16, -40, 0);
		return mInstance;
	}

	private WeatherInstance onraindrop_03(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_rain_drop_03);
		mInstance.setSize(32, 32);
		mInstance.setPosition(16, -40, 0);
		return mInstance;
	}

	/**
	 * Same settings and material as onraindrop_01.
	 */
	private WeatherInstance onraindrop(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_rain_drop_01);
		mInstance.setSize(32, 32);
		mInstance.setPosition(16, -40, 0);

		return mInstance;
	}

	/**
	 * Quad for a small drop on the 16 by 64 mMaterial_rain_drop_new texture. In that size, the UV
	 * values 0.0625 and 0.015625 come to one texel, and 0.625 and 0.65625 to 10 and 42 texels, the
	 * same as the 10 by 42 quad size set below.
	 */
	private WeatherInstance onraindrop_small(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setUV(0.0625f, 0.015625f, 0.625f, 0.65625f);

		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_rain_drop_new);
		mInstance.setSize(10, 42);
		mInstance.setPosition(8, -56, 0);
		return mInstance;
	}

	/**
	 * Returns a group with no children, so all visible content of this component is in the front
	 * group.
	 */
	@Override
	protected WeatherInstance getBackGroup() {
		WeatherInstance m_bgInstance = new WeatherInstance("BackGroup");

		return m_bgInstance;
	}

	private WeatherInstance onCreaterain_bg() {
		WeatherInstance mInstance = new WeatherInstance("rain_bg");
		mInstance.setUV(0.00390625f, 0, 0.00390625f * 213, 0.00390625f * 155);
		mInstance.setRenderable(true);
		mInstance.setSize(320, 456);
		mInstance.setPosition(160, -252, 0);
		mInstance.setAlpha(0);
		AnimationObj mChildAlpha = new AnimationObj("cloud_M_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(1, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(70, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(120, 0));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
	}
}
