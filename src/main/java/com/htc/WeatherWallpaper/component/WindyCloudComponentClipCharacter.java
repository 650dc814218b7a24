/*
 * Builds a windy-weather scene of leaf and wind-streak sprites that drift from right to left while
 * spinning and fading. The constructor fills six Material fields, and the small builder helpers
 * (leaf01, leaf02, onLeaf03, leaf04, onWindy2) read those fields to make textured quads. The
 * per-sprite methods then add rotation, position and alpha keyframes to those quads. getFrontGroup
 * and getBackGroup gather the sprites into two groups and return them to WeatherBase. The
 * materials must exist before either group is built, because every helper passes a material field
 * to setMaterial.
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
 * A WeatherBase subclass that supplies only its two groups: the front one holds six leaves, the
 * back one holds four wind streaks and twelve leaves.
 */
public class WindyCloudComponentClipCharacter extends WeatherBase {
	final String TAG = "WindyCloudComponentClipCharacter";
	/**
	 * Shrink factor shared by every leaf's scale and by many key positions. For example, -200 *
	 * 0.6667 = -133.34, -100 * 0.6667 = -66.67 and -50 * 0.6667 = -33.335.
	 */
	final float LEAF_SCALE = 0.6667f;
	/**
	 * useraw only decides whether the four leaf materials get raw texture data. The two wind
	 * materials are always textured by resource id.
	 */
	public WindyCloudComponentClipCharacter(Context context,boolean useraw) {
		
		super(context, "WindyCloud",299);

		try {
			// If getContext returns null, no Material is created, and all six fields keep their
			// default null.
			Context htcContext = HtcResources.getContext( context );
			if ( htcContext != null ) {
			
				mMaterial_leaf_01 = new Material();
				mMaterial_leaf_02 = new Material();
				mMaterial_leaf_03 = new Material();
				mMaterial_leaf_04 = new Material();
				mMaterial_windy_01 = new Material();
				mMaterial_windy_02 = new Material();
				// When useraw is false, the leaf materials are still created here but are given no
				// texture in this constructor.
				if ( useraw ) {
					// The 256x256 raw size is the basis for the leaf UV fractions: each fraction
					// times 256 gives that leaf's quad size in the helpers.
					mMaterial_leaf_01.setTextureByRawData(htcContext, 33882143, 256, 256);
					mMaterial_leaf_02.setTextureByRawData(htcContext, 33882144, 256, 256);
					mMaterial_leaf_03.setTextureByRawData(htcContext, 33882145, 256, 256);
					mMaterial_leaf_04.setTextureByRawData(htcContext, 33882146, 256, 256);
				}
				mMaterial_windy_01.setTextureByResId(htcContext, 33687058);
				mMaterial_windy_02.setTextureByResId(htcContext, 33687059);
			} 
		} catch ( PackageManager.NameNotFoundException e ) {
			if(local3DLOGV) Log.e(TAG,"!! can not find resource from com.htc");
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected WeatherInstance getFrontGroup() {
		// Offsets the whole front group down by 26. The six leaves below are attached in this
		// fixed order.
		WeatherInstance mInstance  = new WeatherInstance("frontGroup");	
		mInstance.setPosition(0, -26, 0);
		mInstance.attachChild( onCreateLeaf02_s60_n6() );
		mInstance.attachChild( onCreateLeaf01_s70_n5() );
		mInstance.attachChild( onCreateLeaf01__n2() );
		mInstance.attachChild( onCreateLeaf02_s60__m6() );
		mInstance.attachChild( onCreateLeaf01_s70__m5() );
		mInstance.attachChild( onCreateLeaf01__m2() );
		
		return mInstance;
	}
	/**
	 * Built on the leaf02 sprite (73x71 quad) at full LEAF_SCALE. Between keys 200 and 260, the
	 * third angle component goes from 0 to 180. Over the same keys, x goes from 350.02 to -200 *
	 * 0.6667 = -133.34, and y stays at -200.01, so the leaf crosses horizontally while
	 * half-turning.
	 */
	private WeatherInstance onCreateLeaf01__m2() {
		WeatherInstance mInstance = leaf02("Leaf01__m2");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf01__m2_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(200,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(260,0.0f,0.0f,180f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		
		AnimationObj mChildTrans = new AnimationObj("Leaf01__m2_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(200,350.01752f,-200.01f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(260,-200f*LEAF_SCALE,-200.01f,0+0.0f));
		
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	/**
	 * Scale is 0.7 * 0.6667 ≈ 0.4667. The leaf makes one full 360 turn from key 120 to key 190.
	 * Over the same keys it moves from (360.02, -300.02) to (-100.01, -293.35), rising slightly as
	 * it crosses.
	 */
	private WeatherInstance onCreateLeaf01_s70__m5() {
		WeatherInstance mInstance = leaf01("Leaf01_s70__m5");
		mInstance.setScale(0.7f*LEAF_SCALE,0.7f*LEAF_SCALE);
		mInstance.setAlpha(1.0f);

		AnimationObj mChildRoation = new AnimationObj("Leaf01_s70__m5_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(120,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(190,0.0f,0.0f,360f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		
		AnimationObj mChildTrans = new AnimationObj("Leaf01_s70__m5_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(120,360.018f,-300.015f,0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(190,-100.005f,-293.348f,0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}

	/**
	 * Scale is 0.6 * 0.6667 ≈ 0.4. The y keys are scaled as well: -50 * 0.6667 = -33.34 at key 170
	 * and -80 * 0.6667 = -53.34 at key 260. So this leaf sinks about 20 units while turning 270
	 * degrees.
	 */
	private WeatherInstance onCreateLeaf02_s60__m6() {
		WeatherInstance mInstance = leaf02("Leaf02_s60__m6");
		mInstance.setScale(0.6f*LEAF_SCALE, 0.6f*LEAF_SCALE);
		mInstance.setAlpha(1.0f);
		// Rotaion
		AnimationObj mChildRoation = new AnimationObj("Leaf02_s60__m6_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(170,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(260,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		// translation
		AnimationObj mChildTrans = new AnimationObj("Leaf02_s60__m6_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(170,335.3501f,-50*LEAF_SCALE,0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(260,-100f*LEAF_SCALE,-80*LEAF_SCALE,0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	/**
	 * Same path and half turn as the leaf02-based sprite at keys 200–260, but it runs on the
	 * leaf01 sprite. It covers keys 40 to 110 and starts further right, at x 376.02.
	 */
	private WeatherInstance onCreateLeaf01__n2() {
		WeatherInstance mInstance = leaf01("Leaf01__n2");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf01__n2_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(40,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(110,0.0f,0.0f,180f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		
		AnimationObj mChildTrans = new AnimationObj("Leaf01__n2_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(40,376.0188f,-200.01f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(110,-200f*LEAF_SCALE,-200.01f,0+0.0f));
		
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	/**
	 * Both position keys use y = -20 * 0.6667 = -13.33, so the path is level. The rotation and the
	 * translation share keys 90 and 160.
	 */
	private WeatherInstance onCreateLeaf01_s70_n5() {
		WeatherInstance mInstance = leaf01("Leaf01_s70_n5");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(0.7f*LEAF_SCALE,0.7f*LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf01_s70_n5_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(90,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(160,0.0f,0.0f,360f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		

		AnimationObj mChildTrans = new AnimationObj("Leaf01_s70_n5_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(90,358.6846f,-20f*LEAF_SCALE,0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(160,-100.005f,-20f*LEAF_SCALE,0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	/**
	 * Rotation starts at 180 instead of 0, so this leaf begins upside down and turns only 90 more
	 * degrees by key 180. Meanwhile it drops from y -200.01 to -180.01 and moves to x = -66.67.
	 */
	private WeatherInstance onCreateLeaf02_s60_n6() {
		WeatherInstance mInstance = leaf02("Leaf02_s60_n6");
		mInstance.setScale(0.6f*LEAF_SCALE, 0.6f*LEAF_SCALE);
		mInstance.setAlpha(1.0f);
		// Rotaion
		AnimationObj mChildRoation = new AnimationObj("Leaf02_s60_n6_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(90,0.0f,0.0f,180.0f));
		mChildRoation.addKeyFrame(new AnimationKey(180,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		// translation
		AnimationObj mChildTrans = new AnimationObj("Leaf02_s60_n6_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(90,333.35f,-200.01f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(180,-100f*LEAF_SCALE,-180.009f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	/**
	 * Set once in the constructor and shared: every sprite of the same kind points at the same
	 * Material, so changing one field's texture affects all of those sprites.
	 */
	Material mMaterial_leaf_01;
	Material mMaterial_leaf_02;
	Material mMaterial_leaf_03;
	Material mMaterial_leaf_04;
	Material mMaterial_windy_01;
	Material mMaterial_windy_02;

	@Override
	protected WeatherInstance getBackGroup() {
		// Offsets the back group down by 16. The wind streaks are attached first, then the leaf04,
		// leaf03 and leaf02 sprites in interleaved pairs.
		WeatherInstance mInstance  = new WeatherInstance("BackGroup");	
		mInstance.setPosition(0, -16, 0);
		mInstance.attachChild( onCreatewindy02_1() );
		mInstance.attachChild( onCreatewindy02_2() );
		mInstance.attachChild( onCreatewindy02_3() );
		mInstance.attachChild( onCreatewindy01() );		
		mInstance.attachChild( onCreateLeaf04_n1() );
		mInstance.attachChild( onCreateLeaf04_n4() );
		mInstance.attachChild( onCreateLeaf04_n3() );
		mInstance.attachChild( onCreateLeaf04_m1() );
		mInstance.attachChild( onCreateLeaf04_m4() );
		mInstance.attachChild( onCreateLeaf04_m3() );		
		mInstance.attachChild( onCreateLeaf03_n8() );
		mInstance.attachChild( onCreateLeaf02_s60_n7() );		
		mInstance.attachChild( onCreateLeaf03_m8() );
		mInstance.attachChild( onCreateLeaf02_s60_m7() );		
		mInstance.attachChild( onCreateLeaf03_k8() );
		mInstance.attachChild( onCreateLeaf02_s60_k7() );		
		return mInstance;
	} 
	
	
	/**
	 * Scale is 0.599 * 0.6667 ≈ 0.3994, slightly below the 0.6 leaves. Rotation runs from 180 to
	 * 180 * 3 = 540, one full turn that starts flipped, over the long span from key 130 to key
	 * 250.
	 */
	private WeatherInstance onCreateLeaf02_s60_k7() {
		WeatherInstance mInstance = leaf02("Leaf02_s60_k7");
		mInstance.setScale(0.599f*LEAF_SCALE, 0.599f*LEAF_SCALE);
		mInstance.setAlpha(1.0f);
		
		// Rotaion
		AnimationObj mChildRoation = new AnimationObj("Leaf02_s60_k7_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(130,0.0f,0.0f,180f));
		mChildRoation.addKeyFrame(new AnimationKey(250,0.0f,0.0f,180f*3f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		// translation
		AnimationObj mChildTrans = new AnimationObj("Leaf02_s60_k7_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(130,335.3501f,-133.34f,0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(250,-100f*LEAF_SCALE,-146.674f,0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	
	
	/**
	 * Built on the 58x58 leaf03 sprite. Between keys 170 and 250 it turns 270 degrees. Over the
	 * same keys it moves from (339.35, -266.68) to (-66.67, -253.35).
	 */
	private WeatherInstance onCreateLeaf03_k8() {
		WeatherInstance mInstance = onLeaf03("Leaf03_k8");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf03_k8_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(170,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(250,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		AnimationObj mChildTrans = new AnimationObj("Leaf03_k8_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(170,339.3503f,-266.68f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(250,-100f*LEAF_SCALE,-253.34601f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}

	/**
	 * Keys 60 to 150. The scaled y values go from -50 * 0.6667 = -33.34 to -24 * 0.6667 = -16.0,
	 * so the leaf rises while making a full 180-to-540 turn.
	 */
	private WeatherInstance onCreateLeaf02_s60_m7() {
		WeatherInstance mInstance = leaf02("Leaf02_s60_n7");
		mInstance.setScale(0.6f*LEAF_SCALE, 0.6f*LEAF_SCALE);
		mInstance.setAlpha(1.0f);
		
		
		// Rotaion
		AnimationObj mChildRoation = new AnimationObj("Leaf02_s60_n7_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(60,0.0f,0.0f,180f));
		mChildRoation.addKeyFrame(new AnimationKey(150,0.0f,0.0f,180f*3f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		
		// translation
		AnimationObj mChildTrans = new AnimationObj("Leaf02_s60_n7_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(60,335.3501f,-50*LEAF_SCALE,0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(150,-100f*LEAF_SCALE,-24*LEAF_SCALE,0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	
	/**
	 * The shortest leaf03 span: 270 degrees within the 50 units from key 40 to key 90, with y
	 * going from -206.68 to -213.34.
	 */
	private WeatherInstance onCreateLeaf03_m8() {
		WeatherInstance mInstance = onLeaf03("Leaf03_8m");
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		mInstance.setAlpha(1.0f);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf03_m8_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(40,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(90,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		AnimationObj mChildTrans = new AnimationObj("Leaf03_m8_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(40,340.017f,-206.677f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(90,-100f*LEAF_SCALE,-213.344f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}

	
	/**
	 * Both position keys share y = -146.674, so the leaf moves level from x 335.35 to -66.67
	 * between keys 115 and 194.
	 */
	private WeatherInstance onCreateLeaf02_s60_n7() {
		WeatherInstance mInstance = leaf02("Leaf02_s60_n7");
		mInstance.setScale(0.6f*LEAF_SCALE, 0.6f*LEAF_SCALE);
		mInstance.setAlpha(1.0f);
		
		// Rotaion
		AnimationObj mChildRoation = new AnimationObj("Leaf02_s60_n7_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(115,0.0f,0.0f,180f));
		mChildRoation.addKeyFrame(new AnimationKey(194,0.0f,0.0f,180f*3f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		// translation
		AnimationObj mChildTrans = new AnimationObj("Leaf02_s60_n7_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(115,335.3501f,-146.674f,0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(194,-100f*LEAF_SCALE,-146.674f,0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	
	
	/**
	 * Turns 270 degrees within the 40 units from key 140 to key 180. Over the same keys it drops
	 * from y -260.01 to -294.01 on the way to x = -66.67.
	 */
	private WeatherInstance onCreateLeaf03_n8() {
		WeatherInstance mInstance = onLeaf03("Leaf03_n8");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf03_n8_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(140,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(180,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		AnimationObj mChildTrans = new AnimationObj("Leaf03_n8_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(140,338.6836f,-260.013f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(180,-100f*LEAF_SCALE,-294.0147f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	/**
	 * The leaf04 sprites end at x = -50 * 0.6667 = -33.335 instead of -66.67. This one makes a
	 * full turn between keys 110 and 190 and rises from y -133.34 to -116.01.
	 */
	private WeatherInstance onCreateLeaf04_m3(){
		
		WeatherInstance mInstance = leaf04("Leaf04_m3");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf04_m3_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(110,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(190,0.0f,0.0f,360f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		AnimationObj mChildTrans = new AnimationObj("Leaf04_m3_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(110,335.3501f,-133.34f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(190,-50f*LEAF_SCALE,-116.0058f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;		
	}
		
	/**
	 * Level path at y = -150 between keys 180 and 240, turning 270 degrees.
	 */
	private WeatherInstance onCreateLeaf04_m4() {
		WeatherInstance mInstance = leaf04("Leaf04_m4");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		
		AnimationObj mChildRoation = new AnimationObj("Leaf04_m4_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(180,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(240,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		AnimationObj mChildTrans = new AnimationObj("Leaf04_m4_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(180,335.3501f,-150.0f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(240,-50f*LEAF_SCALE,-150.0f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
		
	}

	/**
	 * Keys 110 to 170. It rises from y -193.34 to -180.01 while turning 270 degrees.
	 */
	private WeatherInstance onCreateLeaf04_m1() {
		WeatherInstance mInstance = leaf04("Leaf04_m1");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		AnimationObj mChildRoation = new AnimationObj("Leaf04_m1_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(110,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(170,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
		
		AnimationObj mChildTrans = new AnimationObj("Leaf04_m1_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(110,335.3501f,-193.343f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(170,-50f*LEAF_SCALE,-180.009f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		return mInstance;
	}
	
	/**
	 * One full turn between keys 50 and 110. It starts low, at y -333.35, and rises to -316.02.
	 */
	private WeatherInstance onCreateLeaf04_n3() {
		WeatherInstance mInstance = leaf04("Leaf04_n3");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		
		AnimationObj mChildRoation = new AnimationObj("Leaf04_n3_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(50,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(110,0.0f,0.0f,360f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);		
		AnimationObj mChildTrans = new AnimationObj("Leaf04_n3_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(50,335.3501f,-333.35f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(110,-50f*LEAF_SCALE,-316.0158f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);		
		return mInstance;
	}

	
	/**
	 * Starts at the same point as the sprite at keys 50–110, (335.35, -333.35), but runs later, at
	 * keys 80 to 160. It turns 270 degrees instead of a full circle and ends at y -326.68.
	 */
	private WeatherInstance onCreateLeaf04_n4() {
		WeatherInstance mInstance = leaf04("Leaf04_n4");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		
		AnimationObj mChildRoation = new AnimationObj("Leaf04_n1_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(80,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(160,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);		
		AnimationObj mChildTrans = new AnimationObj("Leaf04_n1_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(80,335.3501f,-333.35f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(160,-50f*LEAF_SCALE,-326.683f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);		
		return mInstance;
	}
	
	/**
	 * The earliest leaf in the back group, at keys 10 to 50. It moves from (335.35, -260.01) to
	 * (-33.335, -240.01) and turns 270 degrees.
	 */
	private WeatherInstance onCreateLeaf04_n1() {
		WeatherInstance mInstance = leaf04("Leaf04_n1");
		mInstance.setAlpha(1.0f);
		mInstance.setScale(LEAF_SCALE, LEAF_SCALE);
		
		
		AnimationObj mChildRoation = new AnimationObj("Leaf04_n1_roation", AnimationObj.ANIMATION_ANGLE);
		mChildRoation.addKeyFrame(new AnimationKey(10,0.0f,0.0f,0.0f));
		mChildRoation.addKeyFrame(new AnimationKey(50,0.0f,0.0f,270f));
		mInstance.attachAnimationChildbyKeyFrame(mChildRoation);		
		AnimationObj mChildTrans = new AnimationObj("Leaf04_n1_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(10,335.3501f,-260.013f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(50,-50f*LEAF_SCALE,-240.01201f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);		
		return mInstance;
	}
	
	
	/**
	 * Shared base for leaf01 sprites. The UV box runs to (0.664, 0.546), and 0.664 * 256 ≈ 170 and
	 * 0.546 * 256 ≈ 140 on the 256x256 leaf texture, so the 170x140 quad shows that region at one
	 * texel per unit. Callers add scale, alpha and animation.
	 */
	private WeatherInstance leaf01(String name){
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setUV(0f, 0f, 0.664f, 0.546f);		
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_leaf_01);
		mInstance.setSize(170, 140);		
		return mInstance;
	}

	/**
	 * Same pattern for leaf02: 0.285 * 256 ≈ 73 and 0.277 * 256 ≈ 71 give the 73x71 quad.
	 */
	private WeatherInstance leaf02(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setUV(0f, 0f, 0.285f, 0.277f);		
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_leaf_02);
		mInstance.setSize(73, 71);		
		return mInstance;
	}	
	/**
	 * Same pattern for leaf03: 0.226 * 256 ≈ 58 on both axes gives the square 58x58 quad.
	 */
	private WeatherInstance onLeaf03(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setUV(0f, 0f, 0.226f, 0.226f);		
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_leaf_03);
		mInstance.setSize(58, 58);		
		return mInstance;
	}

	
	/**
	 * Same pattern for leaf04: 0.187 * 256 ≈ 48 on both axes gives the 48x48 quad.
	 */
	private WeatherInstance leaf04(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setUV(0f, 0f, 0.187f, 0.187f);		
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_leaf_04);
		mInstance.setSize(48, 48);		
		return mInstance;
	}	
	
	/**
	 * The single windy01 streak starts at alpha 0. Its alpha keys fade it in from 0 at key 107 to
	 * 1 at key 167, then out to 0 at key 257. Over the whole 107–257 span it slides from x 230 to
	 * 0 at y -200.
	 */
	private WeatherInstance onCreatewindy01() {
		WeatherInstance mInstance = new WeatherInstance("windy01");
		// 0.468 of the height times the 256 width used here gives about 120, the quad height set
		// below.
		mInstance.setUV(0.0f, 0.0f, 1.0f, 0.468f);		
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_windy_01);
		mInstance.setSize(256, 120);
		mInstance.setPosition(128, -45, 0);
		mInstance.setAlpha(0.0f);
		
		///Trans
		AnimationObj mChildTrans = new AnimationObj("windy01_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(107,230.0f,-200f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(257,0.0f,-200f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
		///alpha
		AnimationObj mChildAlpha = new AnimationObj("windy01_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(107,0.0f));
		mChildAlpha.addKeyFrame(new AnimationKey(167,1.0f));
		mChildAlpha.addKeyFrame(new AnimationKey(257,0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		return mInstance;
		
		
	}
	/**
	 * Uses the onWindy2 defaults unchanged. Between keys 130 and 260 it slides from x 160 to -120
	 * at y -100. Its alpha peaks at 0.9 at key 190, partway through the slide.
	 */
	private WeatherInstance onCreatewindy02_3() {
		WeatherInstance mInstance = onWindy2("windy02_3");
		
		AnimationObj mChildTrans = new AnimationObj("windy02_3_tran", AnimationObj.ANIMATION_POSITION);
		mChildTrans.addKeyFrame(new AnimationKey(130,160.0f,-100f,0+0.0f));
		mChildTrans.addKeyFrame(new AnimationKey(260,-120.0f,-100f,0+0.0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
		
				
		///alpha
		AnimationObj mChildAlpha = new AnimationObj("windy02_3_alpha", AnimationObj.ANIMATION_ALPHA);
		mChildAlpha.addKeyFrame(new AnimationKey(130,0.0f));
		mChildAlpha.addKeyFrame(new AnimationKey(190,0.90f));
		mChildAlpha.addKeyFrame(new AnimationKey(260,0f));
		mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		return mInstance;
	}

	/**
	 * Reverses the horizontal UV range relative to onWindy2, so the streak is sampled right to
	 * left. It is also stretched 1.3 times horizontally.
	 */
	private WeatherInstance onCreatewindy02_1() {
		WeatherInstance mInstance = onWindy2("windy02_1");
		mInstance.setUV(1f, 0f, 0f, 0.546f);
		mInstance.setScale(1.3f,1.0f);
		mInstance.setPosition(100, -50, 0);
		// The static alpha of 1 differs from the alpha key at 0, which has value 0. The keys fade
		// it to 1 by key 100, back to 0 by key 230, and move it from x 80 to -180 at y -300.
		mInstance.setAlpha(1.0f);
		
        AnimationObj mChildTrans = new AnimationObj("windy02_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(40,80.0f,-300f,0+0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(230,-180.0f,-300f,0+0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        
        
        
        ///alpha
        AnimationObj mChildAlpha = new AnimationObj("windy02_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(0,0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100,1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(230,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		
		return mInstance;
	}
	
	/**
	 * Stretched 1.8 times horizontally and kept at the onWindy2 alpha of 0. Between keys 21 and
	 * 211 it slides from x 226 to -170 at y -180. Its alpha peaks at 0.75 at key 81.
	 */
	private WeatherInstance onCreatewindy02_2() {
		WeatherInstance mInstance = onWindy2("windy02_2");		
		mInstance.setScale(1.8f,1.0f);
		mInstance.setPosition(230, -50, 0);
		
        AnimationObj mChildTrans = new AnimationObj("windy02_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(21,226.0f,-180f,0+0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(211,-170.0f,-180f,0+0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        
        ///alpha
        AnimationObj mChildAlpha = new AnimationObj("windy02_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(21,0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(81,0.75f));
        mChildAlpha.addKeyFrame(new AnimationKey(211,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
		
		return mInstance;
	}

	/**
	 * Shared base for the three windy02 streaks. It makes a 256x140 quad, since 0.546 * 256 ≈ 140,
	 * on the second wind material and starts it invisible. Each caller then overrides UV, scale,
	 * position or alpha as needed.
	 */
	private WeatherInstance onWindy2(String name) {
		WeatherInstance mInstance = new WeatherInstance(name);
		mInstance.setUV(0.0f, 0.0f, 1.0f, 0.546f);		
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_windy_02);
		mInstance.setSize(256, 140);
		mInstance.setAlpha(0.0f);
		return mInstance;
	}
}
