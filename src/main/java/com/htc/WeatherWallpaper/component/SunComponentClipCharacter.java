/*
 * Builds an animated sunny-weather scene from textured WeatherInstance nodes. The constructor
 * loads three textures once (a light-yellow mirage, a first lens flare and a second lens flare)
 * into materials. Each getBackGroup call then builds a new node tree that shares those materials.
 * The tree has a root moved down by TITLE_HEIGHT. The root holds one large flickering flare at a
 * fixed spot and a sun group. The sun group holds two drifting mirage groups and six copies of the
 * second flare, centred on mCenter_x, mCenter_y. Every node starts at alpha 0 and becomes visible
 * only through its keyframed alpha, scale, angle and position tracks. getFrontGroup supplies no
 * layer.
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

public class SunComponentClipCharacter extends WeatherBase {
    /**
     * Log tag used only when the com.htc resource context cannot be found.
     */
    final String TAG = "SunComponentClipCharacter";
    /**
     * Offsets added inside onCreateMirage to place every mirage strip: x moves left by 80 and y
     * moves by 270.
     */
    final int SHIFT_X = -80, SHIFT_Y = 270;
    final float SCALE_X = 0.5f, SCALE_Y = 0.5f;
    /**
     * Vertical offset applied to the root node in getBackGroup. It equals the literal 24 passed to
     * the superclass constructor.
     */
    final int TITLE_HEIGHT = 24;
    
    final int mSunObj_x = 0, mSunObj_y = 0;
    /**
     * Materials shared by every node that getBackGroup builds. They stay null if the com.htc
     * context lookup returns null or throws before they are created. If a texture load throws
     * later, the materials already created remain without that texture.
     */
    Material mMaterial_mirage_lightyellow, mMaterial_lens_flare1, mMaterial_lens_flare2;

    public SunComponentClipCharacter(Context pContext, boolean bSimpleIcon) {
        // The third argument is written as 24 + 165; the 24 matches TITLE_HEIGHT.
        super(pContext, "Sunny", 24 + 165);
        try {
            // The three drawables come from the com.htc package, so a context for that package is
            // needed before any texture can be set.
            Context pHtcContext = HtcResources.getContext(pContext);
            if (pHtcContext != null) {
                mMaterial_mirage_lightyellow = new Material();
                mMaterial_lens_flare1 = new Material();
                mMaterial_lens_flare2 = new Material();
                // Textures are set in this order: mirage, first flare, second flare. If a
                // Resources.NotFoundException stops the sequence partway, the remaining materials
                // keep no texture, and the exception is only printed.
                mMaterial_mirage_lightyellow.setTextureByResId(pHtcContext,com.htc.R.drawable.s_hero_mirage_lightyellow);
                mMaterial_lens_flare1.setTextureByResId(pHtcContext,com.htc.R.drawable.s_hero_lens_flare1);
                mMaterial_lens_flare2.setTextureByResId(pHtcContext,com.htc.R.drawable.s_hero_lens_flare2);
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // A missing com.htc package is logged only when the inherited local3DLOGV flag is set;
            // otherwise it passes silently and all three materials stay null.
            if (local3DLOGV)
            {
                Log.e(TAG, "!! can not find resource from com.htc");
            }
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns no front layer; all of this component's drawing comes from the tree built by
     * getBackGroup.
     */
    @Override
    protected WeatherInstance getFrontGroup() {
        return null;
    }
    
    /**
     * Builds a new tree on each call, with new AnimationObj tracks, so nodes from an earlier call
     * are not reused. The local named frontGroup is the root of the back group. The large flare is
     * attached to the root directly, so it sits at its own fixed position. Everything else goes
     * into the SunObj group, which is attached after the large flare.
     */
    @Override
    protected WeatherInstance getBackGroup() {
        WeatherInstance frontGroup = new WeatherInstance("frontGroup");
        frontGroup.attachChild(onCreateLensFlare_Sun());
        // Moves the whole tree down by TITLE_HEIGHT (24), so every child position below is
        // relative to that offset.
        frontGroup.setPosition(0, TITLE_HEIGHT, 0);
        
        // SunObj has no material and no setRenderable call; it only groups the mirages and the six
        // centred flares.
        WeatherInstance mSunInstance = new WeatherInstance("SunObj");
        mSunInstance.attachChild(onCreatemirageGroup_LEFT());
        mSunInstance.attachChild(onCreatemirageGroup_Right());
        
        mSunInstance.attachChild(onCreateLensFlare2_Sun());
        mSunInstance.attachChild(onCreateLensFlare2_Sun_2());
        mSunInstance.attachChild(onCreateLensFlare2_Sun_3());
        mSunInstance.attachChild(onCreateLensFlare2_Sun_4());
        mSunInstance.attachChild(onCreateLensFlare2_Sun_5());
        mSunInstance.attachChild(onCreateLensFlare2_Sun_6());

        frontGroup.attachChild(mSunInstance);
        
        return frontGroup;
    }
    
    /**
     * The sixth copy of the second flare. Its scale track has a single key, 0.35 at time 30. Its
     * angle goes from -15 at time 30 to -180 at time 170, a 165-degree turn in the negative
     * direction, which is the largest sweep of the six. Its alpha track is the same one all six
     * copies share.
     */
    private WeatherInstance onCreateLensFlare2_Sun_6(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare2_Sun_6");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare2);
        mInstance.setSize(256, 256);
        mInstance.setPosition(mCenter_x, mCenter_y, 0);
        // Starts hidden; the alpha track below is what makes it appear.
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare2_Sun_6_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(30, 0.35f, 0.35f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare2_Sun_6_roation", AnimationObj.ANIMATION_ANGLE);
        // AnimationKey arguments here are time, then x, y, z. Only the z component changes, so the
        // rotation is about the z axis.
        mChildRoation.addKeyFrame(new AnimationKey(30, 0.0f, 0.0f, -15.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, -180.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        AnimationObj mChildAlpha = new AnimationObj("LensFlare2_Sun_6_alpha", AnimationObj.ANIMATION_ALPHA);
        // Shared alpha profile: 0 at time 30, up to 1 by 100, held until 150, and back to 0 at
        // 170. The flare is fully visible only between 100 and 150.
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * The fifth copy. It uses the same texture, size, centre, single 0.35 scale key and alpha
     * profile as the sixth. Only the angle track differs: it goes from 29 to 135, a 106-degree
     * turn in the positive direction over times 30 to 170.
     */
    private WeatherInstance onCreateLensFlare2_Sun_5(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare2_Sun_5");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare2);
        mInstance.setSize(256, 256);
        mInstance.setPosition(mCenter_x, mCenter_y, 0);
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare2_Sun_5_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(30, 0.35f, 0.35f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare2_Sun_5_roation", AnimationObj.ANIMATION_ANGLE);
        mChildRoation.addKeyFrame(new AnimationKey(30, 0.0f, 0.0f, 29.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, 135.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        AnimationObj mChildAlpha = new AnimationObj("LensFlare2_Sun_5_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * The fourth copy. It matches the fifth except that its angle goes from 0 to 60 between times
     * 30 and 170.
     */
    private WeatherInstance onCreateLensFlare2_Sun_4(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare2_Sun_4");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare2);
        mInstance.setSize(256, 256);
        mInstance.setPosition(mCenter_x, mCenter_y, 0);
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare2_Sun_4_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(30, 0.35f, 0.35f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare2_Sun_4_roation", AnimationObj.ANIMATION_ANGLE);
        mChildRoation.addKeyFrame(new AnimationKey(30, 0.0f, 0.0f, 0.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, 60.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        AnimationObj mChildAlpha = new AnimationObj("LensFlare2_Sun_4_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * The third copy, and the only one of the small copies whose scale changes over time. Its
     * scale goes from 0.35 at time 30 up to 0.5 at 110 and back to 0.35 at 170. Its angle goes
     * from 0 to 150.
     */
    private WeatherInstance onCreateLensFlare2_Sun_3(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare2_Sun_3");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare2);
        mInstance.setSize(256, 256);
        mInstance.setPosition(mCenter_x, mCenter_y, 0);
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare2_Sun_3_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(30, 0.35f, 0.35f, 1.0f));
        mChildScale.addKeyFrame(new AnimationKey(110, 0.5f, 0.5f, 1.0f));
        mChildScale.addKeyFrame(new AnimationKey(170, 0.35f, 0.35f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare2_Sun_3_roation", AnimationObj.ANIMATION_ANGLE);
        mChildRoation.addKeyFrame(new AnimationKey(30, 0.0f, 0.0f, 0.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, 150.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        AnimationObj mChildAlpha = new AnimationObj("LensFlare2_Sun_3_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * The second copy. It holds a single scale key of 0.5, larger than the 0.35 of copies three to
     * six, and its angle goes from 0 to -75.
     */
    private WeatherInstance onCreateLensFlare2_Sun_2(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare2_Sun_2");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare2);
        mInstance.setSize(256, 256);
        mInstance.setPosition(mCenter_x, mCenter_y, 0);
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare2_Sun_2_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(30, 0.5f, 0.5f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare2_Sun_2_roation", AnimationObj.ANIMATION_ANGLE);
        mChildRoation.addKeyFrame(new AnimationKey(30, 0.0f, 0.0f, 0.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, -75.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        AnimationObj mChildAlpha = new AnimationObj("LensFlare2_Sun_2_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * The first copy, and the largest. Its scale goes from 1.0 at time 30 to 2.3 at 110 and back
     * to 1.0 at 170. On the 256 by 256 quad, that peaks near 589 units across. Its angle goes from
     * 0 to -45.
     */
    private WeatherInstance onCreateLensFlare2_Sun(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare2_Sun");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare2);
        mInstance.setSize(256, 256);
        mInstance.setPosition(mCenter_x, mCenter_y, 0);
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare2_Sun_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(30, 1.0f, 1.0f, 1.0f));
        mChildScale.addKeyFrame(new AnimationKey(110, 2.3f, 2.3f, 1.0f));
        mChildScale.addKeyFrame(new AnimationKey(170, 1.0f, 1.0f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare2_Sun_roation", AnimationObj.ANIMATION_ANGLE);
        mChildRoation.addKeyFrame(new AnimationKey(30, 0.0f, 0.0f, 0.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, -45.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        AnimationObj mChildAlpha = new AnimationObj("LensFlare2_Sun_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(30, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(100, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150, 1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * The large flare built from the first flare material. Unlike the second flare's copies, it
     * sits at a fixed (188, -140) under the root rather than at mCenter_x, mCenter_y. Its tracks
     * also start earlier: scale and angle begin at time 20, while alpha stays 0 until time 50.
     */
    private WeatherInstance onCreateLensFlare_Sun(){
        WeatherInstance mInstance = new WeatherInstance("LensFlare_Sun");
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lens_flare1);
        // Insets the texture coordinates by 0.00390625, which is 1/256, on every edge, so the
        // outermost 1/256 of the image on each side is not sampled.
        mInstance.setUV(0.00390625f, 0.00390625f, 1.0f-0.00390625f, 1.0f-0.00390625f);
        mInstance.setSize(256, 256);
        // Adds an extra (5, 20, 0) offset through setTranBeforeAngle, on top of the position set
        // on the next line.
        mInstance.setTranBeforeAngle(5.0f, 20.0f, 0.0f);
        mInstance.setPosition(188,  -140, 0);
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildScale = new AnimationObj("LensFlare_Sun_scale", AnimationObj.ANIMATION_SCALE);
        mChildScale.addKeyFrame(new AnimationKey(20, 1.5f, 1.5f, 1.0f));
        // Grows from 1.5 to 2.625 times the 256 by 256 size over times 20 to 170. That is 384 to
        // 672 units across.
        mChildScale.addKeyFrame(new AnimationKey(170, 2.625f, 2.625f, 1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        
        AnimationObj mChildRoation = new AnimationObj("LensFlare_Sun_roation", AnimationObj.ANIMATION_ANGLE);
        // Turns from 50 down to -30, an 80-degree swing in the negative direction over the same
        // span as the scale.
        mChildRoation.addKeyFrame(new AnimationKey(20, 0.0f, 0.0f, 50.0f));
        mChildRoation.addKeyFrame(new AnimationKey(170, 0.0f, 0.0f, -30.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        
        // Flickering alpha track
        AnimationObj mChildAlpha = new AnimationObj("LensFlare_Sun_alpha", AnimationObj.ANIMATION_ALPHA);
        // Despite its name, Alpha_full (0.55) is dimmer than Alpha_bright (0.9). The flicker
        // alternates between those two values, with the deeper dips of 0.4 and 0.3 used only once,
        // at times 67 to 69.
        float Alpha_death = 0.0f, Alpha_full = 0.55f, Alpha_bright = 0.90000004f, Alpha_dim1 = 0.4f, Alpha_dim2 = 0.3f;
        // The alpha keys are added in ascending time order. Any key inserted later must keep that
        // order with its neighbours.
        mChildAlpha.addKeyFrame(new AnimationKey(50, Alpha_death));
        mChildAlpha.addKeyFrame(new AnimationKey(64, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(66, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(67, Alpha_dim1));
        mChildAlpha.addKeyFrame(new AnimationKey(68, Alpha_dim2));
        mChildAlpha.addKeyFrame(new AnimationKey(69, Alpha_dim1));
        mChildAlpha.addKeyFrame(new AnimationKey(70, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(72, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(73, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(74, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(75, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(76, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(77, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(78, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(79, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(80, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(81, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(82, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(83, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(84, Alpha_bright));
        // Holds at Alpha_bright between times 84 and 88. The gaps between flickers are held with
        // pairs of bright keys like this one, and later holds at 96-102, 104-108 and 124-130 do
        // the same.
        mChildAlpha.addKeyFrame(new AnimationKey(88, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(89, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(90, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(91, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(92, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(93, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(94, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(95, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(96, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(102, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(103, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(104, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(108, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(109, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(110, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(114, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(115, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(116, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(118, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(119, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(120, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(121, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(122, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(123, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(124, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(130, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(131, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(132, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(136, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(137, Alpha_full));
        mChildAlpha.addKeyFrame(new AnimationKey(138, Alpha_bright));
        // The last bright key is at time 140. The fade that follows runs for 30 time units to 0 at
        // 170, matching the end time of the scale and angle tracks.
        mChildAlpha.addKeyFrame(new AnimationKey(140, Alpha_bright));
        mChildAlpha.addKeyFrame(new AnimationKey(170, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * Groups two mirage strips so they share one drift and one fade. The group has no material and
     * no setRenderable call. Its alpha starts at 0 and is driven by the track below.
     */
    private WeatherInstance onCreatemirageGroup_Right() {
        WeatherInstance mInstance = new WeatherInstance("mirageGroup_Right");
        mInstance.setAlpha(0.0f);
        
        AnimationObj mChildTrans = new AnimationObj("mirageGroup_Right_tran", AnimationObj.ANIMATION_POSITION);
        // Drifts from (0, -230) at time 0 to (167.5, -230) at time 180, moving only right. The
        // left group uses the same track with a negative x, so the two groups spread apart
        // symmetrically.
        mChildTrans.addKeyFrame(new AnimationKey(0, 0.0f, -230.0f, 0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(180, 167.5f, -230.0f, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        
        AnimationObj mChildAlpha = new AnimationObj("mirageGroup_Right_alpha", AnimationObj.ANIMATION_ALPHA);
        // Fades in to 0.56 by time 90, holds until 130, and is gone by 180. That is the same end
        // time as the drift, so the strips are invisible when the drift ends.
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(90, 0.56f));
        mChildAlpha.addKeyFrame(new AnimationKey(130, 0.56f));
        mChildAlpha.addKeyFrame(new AnimationKey(180, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        // The x arguments 220 and 20 put the two strips 200 units apart inside the group.
        // onCreateMirage turns them into x positions 268 and 68.
        mInstance.attachChild(onCreateMirage(220,0));
        mInstance.attachChild(onCreateMirage(20,0));
        return mInstance;
    }
    
    /**
     * Mirror of the right group. Only the target x of the drift is negated (-167.5); the alpha
     * track and the two strips are identical.
     */
    private WeatherInstance onCreatemirageGroup_LEFT() {
        WeatherInstance mInstance = new WeatherInstance("mirageGroup_LEFT");
        mInstance.setAlpha(0.0f);
        AnimationObj mChildTrans = new AnimationObj("mirageGroup_LEFT_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(0, 0.0f, -230.0f, 0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(180, -167.5f, -230.0f, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        
        AnimationObj mChildAlpha = new AnimationObj("mirageGroup_LEFT_alpha", AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(0, 0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(90, 0.56f));
        mChildAlpha.addKeyFrame(new AnimationKey(130, 0.56f));
        mChildAlpha.addKeyFrame(new AnimationKey(180, 0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        mInstance.attachChild(onCreateMirage(220,0));
        mInstance.attachChild(onCreateMirage(20,0));
        return mInstance;
    }
    
    /**
     * Builds one mirage strip from the light-yellow mirage material. Only posX changes the result;
     * the y position depends on mCenter_y and the constants. Every strip is named "Mirage", so the
     * name does not tell strips apart.
     */
    private WeatherInstance onCreateMirage(int posX, int posY){
        WeatherInstance mInstance = new WeatherInstance("Mirage");
        // The u range is inset by 1/256 on both sides. The v range runs from 1/256 to 0.671875
        // (172/256), so only the upper part of the texture is sampled, and it is drawn on a 256 by
        // 86 quad.
        mInstance.setUV(0.00390625f, 0.00390625f, 1.0f-0.00390625f, 0.671875f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_mirage_lightyellow);
        // Stretches the strip horizontally by 1.5 while keeping its height.
        mInstance.setScale(1.5f, 1.0f);
        mInstance.setSize(256, 86);
        
        // For example, posX 220 gives x = 220 + 128 - 80 = 268, and posX 20 gives 68. The y value
        // works out to mCenter_y + 187 for every strip.
        mInstance.setPosition(posX + 128 + SHIFT_X,
                mCenter_y - 68 + SHIFT_Y - 15, 0);
        
        return mInstance;
    }
}
