/*
 * Builds a thunderstorm animation as two trees of WeatherInstance nodes. The constructor loads
 * four textures into Material fields, and getFrontGroup and getBackGroup build the trees from
 * them. Each root attaches children made by the private onCreate methods. Every child is a quad
 * with a fixed size, UV window, scale, position and rotation, plus keyframed AnimationObj tracks
 * for alpha, position, scale or angle. The lightning quads in the front group and the white flash
 * quad in the back group use matching key times, so bolt and flash appear together. Many quads
 * share one Material, so the builders get whatever textures the constructor managed to load.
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
 * Weather effect whose front and back layers are built on demand by the two overridden group
 * methods. Each call returns a fresh tree that shares the same four materials.
 */
public class ThunderComponentClipCharacter extends WeatherBase  {
    final String TAG = "ThunderComponentClipCharacter";
    /**
     * Texture shared by all six lightning quads. Each quad picks its own UV window and size over
     * it.
     */
    Material mMaterial_lightning;
    /**
     * Used only by cloud_03_litte_RU.
     */
    Material mMaterial_cloud_03;
    /**
     * Shared by seven cloud quads across both groups. Most show the top 0.57 of it, and the two in
     * GroupTopThunderCloud show the top 0.7.
     */
    Material mMaterial_cloud_04;
    /**
     * Used only by fog_Low. It is loaded as 256 by 128, unlike the other three, which are 256 by
     * 256.
     */
    Material mMaterial_foglow;
   
    public ThunderComponentClipCharacter(
            Context context, boolean loadRawData) {
        super(context, "Thunder", 460);
        // Replaces the speed held in the inherited mSpeed field with this effect's own value.
        mSpeed = 1.758f;
        Context ctx = null;
        try {
            // Textures are read through a separate context returned by this lookup. If it returns
            // null, no Material is created and all four fields stay null, so every later
            // setMaterial call receives null.
            ctx = HtcResources.getContext(context);
            if (ctx != null) {            
                mMaterial_lightning = new Material();
                mMaterial_cloud_03 = new Material();
                mMaterial_cloud_04 = new Material();
                mMaterial_foglow = new Material();
                // When loadRawData is false, the four materials exist but this constructor loads
                // no texture into them.
                if (loadRawData) {
                    // Each texture is loaded from a numeric raw resource id with the dimensions
                    // passed here. The sizes and UVs below are derived from them; for example,
                    // 0.57 of the 256-pixel cloud height gives the 146-pixel cloud quads.
                    mMaterial_lightning.setTextureByRawData(ctx, 33882128, 256,256);
                    mMaterial_cloud_03.setTextureByRawData(ctx, 33882115, 256,256);
                    mMaterial_cloud_04.setTextureByRawData(ctx, 33882116, 256,256);
                    mMaterial_foglow.setTextureByRawData(ctx, 33882118, 256, 128);                    
                }
            } 
        } catch (PackageManager.NameNotFoundException e) {
            // This exception comes from the context lookup, before any Material is created, so all
            // four fields stay null. Nothing is logged unless the inherited local3DLOGV flag is
            // set.
            if(local3DLOGV) Log.e(TAG,"!! can not find resource from com.htc");        
        } catch (Resources.NotFoundException e) {
            // A missing raw resource stops loading at the failing call. Materials earlier in the
            // sequence keep their textures, and later ones stay created but untextured.
            e.printStackTrace();
        } 
    }

    @Override
    public WeatherInstance getFrontGroup() {
        // Position and scale match backGroup, which also uses an offset of 24 and a scale of 0.7,
        // so the front and back layers line up.
        WeatherInstance mInstance = new WeatherInstance("frontGroup");
        mInstance.setPosition(0,24,0);
        mInstance.setScale(0.7f,0.7f);
        //////////Group_cloud_04_s100_DM
        mInstance.attachChild(onCreateGroup_cloud_04_s100_DM());
        ////////GroupTopThunderCloud
        mInstance.attachChild(onCreateGroupTopThunderCloud());
        //////////Group_cloud_04_s123_LM
        mInstance.attachChild(onCreateGroup_cloud_04_s123_LM());
        /////cloud_03_litte_RU
        mInstance.attachChild(onCreatecloud_03_litte_RU());        
        //<!-- lightning_1_L-->
        mInstance.attachChild(onCreatelightning_1_L());
        //<!-- lightning_2_M-->
        mInstance.attachChild(onCreatelightning_2_M());
        //<!-- lightning_3_TR-->
        mInstance.attachChild(onCreatelightning_3_TR());
        //<!-- lightning_4_LD-->
        mInstance.attachChild(onCreatelightning_4_LD_b());
        // The lightning_4 bolt uses two quads, a large unmirrored b and a small mirrored s. Their
        // alpha keys share the times 220 to 234, so both flash together.
        mInstance.attachChild(onCreatelightning_4_LD_s());
        //<!-- lightning_5_RD-->
        mInstance.attachChild(onCreatelightning_5_RD());
        return mInstance;                        
    }
    
    /**
     * Bolt rotated 15 degrees and squashed to 1.8 by 0.75. Its alpha keys make two pulses: 0.95 at
     * 226, back to 0 at 228, then 1 at 231 and 0 at 237. whiteEffect peaks at 226 and 230 to
     * match.
     */
    private WeatherInstance onCreatelightning_5_RD(){
        WeatherInstance mInstance = new WeatherInstance("lightning_5_RD");     
        mInstance.setUV(0.0f,0.0f,1.0f,1.0f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lightning);        
        mInstance.setSize(174,256);
        mInstance.setScale(1.8f,0.75f);
        mInstance.setPosition(294,-330,0);        
        // Starts hidden, and only the alpha keys below raise it.
        mInstance.setAlpha(0);        
        mInstance.setRoation(0f,  0f,  15f);
        //lightning_5_RD_s_alpha               
        AnimationObj mChildAlpha = new AnimationObj("lightning_5_RD_s_alpha",AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(225,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(226,0.95f));
        mChildAlpha.addKeyFrame(new AnimationKey(228,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(231,1f));
        mChildAlpha.addKeyFrame(new AnimationKey(237,0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * No scale is set, so this quad keeps its 174 by 256 size. U runs from 1 to 0, showing the
     * lightning texture mirrored relative to lightning_4_LD_b.
     */
    private WeatherInstance onCreatelightning_4_LD_s(){
        WeatherInstance mInstance = new WeatherInstance("lightning_4_LD_s");     
        mInstance.setUV(1.0f, 0.0f, 0.0f, 1.0f); 
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lightning);        
        mInstance.setSize(174,256);
        mInstance.setPosition(85,-342,0);        
        mInstance.setAlpha(0);        
        //lightning_4_LD_s_alpha               
        AnimationObj mChildAlpha = new AnimationObj("lightning_4_LD_s_alpha",AnimationObj.ANIMATION_ALPHA);
        // Two bursts: 220 to 223, peaking at 1.0 on 221, then 225 to 234, climbing 0.7, 0.9, 1.0
        // before returning to 0 at 234.
        mChildAlpha.addKeyFrame(new AnimationKey(220,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(221,1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(222,0.8f));
        mChildAlpha.addKeyFrame(new AnimationKey(223,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(225,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(226,0.7f));
        mChildAlpha.addKeyFrame(new AnimationKey(227,0.9f));
        mChildAlpha.addKeyFrame(new AnimationKey(228,1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(234,0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }

    /**
     * Larger partner of lightning_4_LD_s, scaled 2.0 by 1.5 and unmirrored. Its keys match the
     * small quad's times but swap the values at 221/222 (0.8, 1.0) and 226/227 (0.9, 0.7), so the
     * two quads alternate which one is brighter.
     */
    private WeatherInstance onCreatelightning_4_LD_b(){
        WeatherInstance mInstance = new WeatherInstance("lightning_4_LD_b");     
        mInstance.setUV(0.0f,0.0f,1.0f,1.0f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lightning);        
        mInstance.setSize(174,256);
        mInstance.setScale(2.0f, 1.5f);
        mInstance.setPosition(110,-286,0);        
        mInstance.setAlpha(0);        
        //lightning_2_M_alpha               
        AnimationObj mChildAlpha = new AnimationObj("lightning_2_M_alpha",AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(220,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(221,0.8f));
        mChildAlpha.addKeyFrame(new AnimationKey(222,1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(223,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(225,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(226,0.9f));
        mChildAlpha.addKeyFrame(new AnimationKey(227,0.7f));
        mChildAlpha.addKeyFrame(new AnimationKey(228,1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(234,0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    /**
     * Bolt scaled 2.0 by 1.4 that flickers from 160 to 173: 0.9, 0.7, then 1.0 at 163, reaching 0
     * at 173. whiteEffect flashes at 161 and 163 inside this window.
     */
    private WeatherInstance onCreatelightning_3_TR(){
        WeatherInstance mInstance = new WeatherInstance("lightning_3_TR");     
        mInstance.setUV(0.0f,0.0f,1.0f,1.0f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_lightning);        
        mInstance.setSize(174,256);
        mInstance.setScale(2.0f, 1.4f); 
        mInstance.setPosition(225,-283,0);        
        mInstance.setAlpha(0);        
        //lightning_2_M_alpha               
        AnimationObj mChildAlpha = new AnimationObj("lightning_2_M_alpha",AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(160,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(161,0.9f));
        mChildAlpha.addKeyFrame(new AnimationKey(162,0.7f));
        mChildAlpha.addKeyFrame(new AnimationKey(163,1.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(173,0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }

/**
 * Mirrored bolt, with U reversed, scaled 1.9 by 1.4. From 120 to 130 its alpha goes 0.75, 0.6,
 * 1.0, 0.75, 1.0, then 0. whiteEffect flashes at 121 and 123.
 */
private WeatherInstance onCreatelightning_2_M(){
    WeatherInstance mInstance = new WeatherInstance("lightning_2_M");     
    mInstance.setUV(1.0f, 0.0f, 0.0f, 1.0f); 
    mInstance.setRenderable(true);
    mInstance.setMaterial(mMaterial_lightning);        
    mInstance.setSize(174,256);
    mInstance.setScale(1.9f, 1.4f);
    mInstance.setPosition(165,-303,0);        
    mInstance.setAlpha(0);        
    //lightning_2_M_alpha               
    AnimationObj mChildAlpha = new AnimationObj("lightning_2_M_alpha",AnimationObj.ANIMATION_ALPHA);
    mChildAlpha.addKeyFrame(new AnimationKey(120,0f));
    mChildAlpha.addKeyFrame(new AnimationKey(121,0.75f));
    mChildAlpha.addKeyFrame(new AnimationKey(122,0.6f));
    mChildAlpha.addKeyFrame(new AnimationKey(123,1.0f));
    mChildAlpha.addKeyFrame(new AnimationKey(124,0.75f));
    mChildAlpha.addKeyFrame(new AnimationKey(125,1.0f));
    mChildAlpha.addKeyFrame(new AnimationKey(130,0f));
    mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
    
    return mInstance;
}

/**
 * U stops at 0.679, and 0.679 times 256 is about 174, so this bolt shows the left part of the
 * texture at the quad's 174-pixel width. The other bolts map the full 256-pixel width into 174
 * pixels. A single flash runs from 51 to 54, peaking at 52, where whiteEffect also peaks.
 */
private WeatherInstance onCreatelightning_1_L(){
    WeatherInstance mInstance = new WeatherInstance("lightning_1_L");     
    mInstance.setUV(0.0f, 0.0f, 0.679f, 1.0f); 
    mInstance.setRenderable(true);
    mInstance.setMaterial(mMaterial_lightning);        
    mInstance.setSize(174,256);
    mInstance.setScale(1.2f, 1.4f);
    mInstance.setPosition(44,-303,0);        
    mInstance.setAlpha(0);        
    //lightning_1_L_alpha               
    AnimationObj mChildAlpha = new AnimationObj("lightning_1_L_alpha",AnimationObj.ANIMATION_ALPHA);
    mChildAlpha.addKeyFrame(new AnimationKey(51,0f));
    mChildAlpha.addKeyFrame(new AnimationKey(52,1f));
    mChildAlpha.addKeyFrame(new AnimationKey(54,0f));
    mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
    
    return mInstance;
}
    /**
     * The UV window of 0.703 by 0.414 on the 256-pixel texture is 180 by 106 pixels, the same as
     * setSize, so the cloud is not stretched before scaling.
     */
    private WeatherInstance onCreatecloud_03_litte_RU(){
        WeatherInstance mInstance = new WeatherInstance("cloud_03_litte_RU");     
        mInstance.setUV(0.0f, 0.0f, 0.703f, 0.414f); 
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_03);        
        mInstance.setSize(180,106);
        mInstance.setScale(1.8f, 1.7f);
        mInstance.setPosition(0,-50,0);        
        mInstance.setAlpha(0);        
        //cloud_03_litte_RU translation
        AnimationObj mChildTrans = new AnimationObj("cloud_03_litte_RU",AnimationObj.ANIMATION_POSITION);
        // Drifts 300 units in x from key 0 to key 375. The alpha track also ends at 375.
        mChildTrans.addKeyFrame(new AnimationKey(0,0.0f,0.0f,0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(375,300.0f,0.0f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        //cloud_03_litte_RU alpha               
        AnimationObj mChildAlpha = new AnimationObj("cloud_03_litte_RU",AnimationObj.ANIMATION_ALPHA);
        // Alpha rises to 0.875 by key 150, holds until 275, then reaches 0 at 375, the time the
        // drift stops.
        mChildAlpha.addKeyFrame(new AnimationKey(0,0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(150,0.875f));
        mChildAlpha.addKeyFrame(new AnimationKey(275,0.875f));
        mChildAlpha.addKeyFrame(new AnimationKey(375,0f));        
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        
        return mInstance;
    }
    
    
    
    /**
     * Group node with no material and no renderable flag. It carries only a translation and an
     * alpha track, and the two cloud quads attached below are its content.
     */
    private WeatherInstance onCreateGroupTopThunderCloud(){
        WeatherInstance mInstance = new WeatherInstance("GroupTopThunderCloud");     
        mInstance.setScale(1.5f, 1.7f);
        mInstance.setPosition(-100,40,0);        
        //GroupTopThunderCloud_tran    
        AnimationObj mChildTrans = new AnimationObj("GroupTopThunderCloud_tran",AnimationObj.ANIMATION_POSITION);
        // Moves from (0, -131) to (525, -89) by key 421. Its alpha keys continue to 491, so the
        // group keeps fading after it stops moving.
        mChildTrans.addKeyFrame(new AnimationKey(0,0.0f,-131.0f,0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(421,525.0f,-89.0f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        //GroupTopThunderCloud_alpha               
        AnimationObj mChildAlpha = new AnimationObj("GroupTopThunderCloud_alpha",AnimationObj.ANIMATION_ALPHA);
        // Fully visible from 21 to 321, then down to 0 at 491.
        mChildAlpha.addKeyFrame(new AnimationKey(0,0f));
        mChildAlpha.addKeyFrame(new AnimationKey(21,1f));
        mChildAlpha.addKeyFrame(new AnimationKey(321,1f));
        mChildAlpha.addKeyFrame(new AnimationKey(491,0f));        
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        // attach child 
        //cloud_04_04
        mInstance.attachChild(onCreatecloud_04_04());
        // cloud_05_04  
        mInstance.attachChild(onCreatecloud_05_04());
        
        return mInstance;
    }
    
    /**
     * Upright view of the top 0.7 of the cloud texture, 0.7 times 256 being about 179 pixels. It
     * has the same size and base position as cloud_04_04.
     */
    private WeatherInstance onCreatecloud_05_04(){
        WeatherInstance mInstance = new WeatherInstance("cloud_05_04");     
        mInstance.setUV(0.0f,0.0f,1.0f,0.7f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);        
        mInstance.setSize(256,179);
        mInstance.setPosition(128,-94,0);        
        mInstance.setAlpha(0);        
        //cloud_05_04_scale    
        AnimationObj mChildScale = new AnimationObj("cloud_05_04_scale",AnimationObj.ANIMATION_SCALE);
        // Over the same run, scale shrinks from 1.2 to 0.7 by key 371, the angle turns from -15 to
        // 26 degrees by 571, and the position moves from (-150, -90) to (-90, -110) by 571.
        mChildScale.addKeyFrame(new AnimationKey(0,1.2f,1.2f,1.0f));
        mChildScale.addKeyFrame(new AnimationKey(371,0.7f,0.7f,1.0f));        
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        //cloud_05_04_roation            
        AnimationObj mChildRoation = new AnimationObj("cloud_05_04_roation",AnimationObj.ANIMATION_ANGLE);
        mChildRoation.addKeyFrame(new AnimationKey(0,0.0f,0.0f,-15.0f));
        mChildRoation.addKeyFrame(new AnimationKey(571,0.0f,0.0f,26.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildRoation);
        //cloud_05_04_tran  
        AnimationObj mChildTrans = new AnimationObj("cloud_05_04_tran",AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(0,-150.0f,-90.0f,0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(571,-90.0f,-110.0f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        //cloud_05_04_alpha  
        AnimationObj mChildAlpha = new AnimationObj("cloud_05_04_alpha",AnimationObj.ANIMATION_ALPHA);
        // This quad's own alpha never drops below 0.65. Fading it to 0 is left to the parent
        // group's alpha keys, which reach 0 at 491.
        mChildAlpha.addKeyFrame(new AnimationKey(0,0.95f));        
        mChildAlpha.addKeyFrame(new AnimationKey(201,0.65f));
        mChildAlpha.addKeyFrame(new AnimationKey(401,0.9f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        return mInstance;

    }
    
    private WeatherInstance onCreatecloud_04_04(){
        WeatherInstance mInstance = new WeatherInstance("cloud_04_04");     
        // Both U and V are reversed compared with cloud_05_04's window of (0, 0, 1, 0.7), so the
        // same texture region appears turned over on both axes.
        mInstance.setUV(1.0f,0.7f,0.0f,0.0f ); 
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);        
        mInstance.setSize(256,179);
        mInstance.setPosition(128,-94,0);        
        mInstance.setAlpha(0);        
        mInstance.setRoation(0f,  0f,  -15f);
        //cloud_04_04_scale    
        AnimationObj mChildScale = new AnimationObj("cloud_04_04_scale",AnimationObj.ANIMATION_SCALE);
        // Grows from 0.7 by 0.74 to 1.7 by 0.9 at key 471, then to 1.75 by 1.2 at 601. Its last
        // alpha key, 0 at 601, has the same time.
        mChildScale.addKeyFrame(new AnimationKey(0,0.7f,0.74f,1.0f));
        mChildScale.addKeyFrame(new AnimationKey(471,1.7f,0.9f,1.0f));
        mChildScale.addKeyFrame(new AnimationKey(601,1.75f,1.2f,1.0f));        
        mInstance.attachAnimationChildbyKeyFrame(mChildScale);
        //cloud_04_04_tran  
        AnimationObj mChildTrans = new AnimationObj("cloud_04_04_tran",AnimationObj.ANIMATION_POSITION);
        // Slides from x -170 to x 0 by key 571 while y moves from -95 to -107.
        mChildTrans.addKeyFrame(new AnimationKey(0,-170.0f,-95.0f,0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(571,0.0f,-107.0f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        //cloud_04_04_alpha  
        AnimationObj mChildAlpha = new AnimationObj("cloud_04_04_alpha",AnimationObj.ANIMATION_ALPHA);
        mChildAlpha.addKeyFrame(new AnimationKey(0,0.0f));        
        mChildAlpha.addKeyFrame(new AnimationKey(151,0.75f));
        mChildAlpha.addKeyFrame(new AnimationKey(395,0.85f));
        mChildAlpha.addKeyFrame(new AnimationKey(601,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        return mInstance;

    }
 
    
    /**
     * Wrapper with no animation. It adds a scale of 1.6 by 1.8, a fixed alpha of 0.9 and a 50-unit
     * x offset to the single DM cloud.
     */
    private WeatherInstance onCreateGroup_cloud_04_s100_DM(){
        WeatherInstance mInstance = new WeatherInstance("Group_cloud_04_s100_DM");     
        mInstance.setScale(1.6f,1.8f);
        mInstance.setAlpha(0.9f);
        mInstance.setPosition(50,0,0);        
        // attach child 
        //cloud_04_s100_DM
       mInstance.attachChild(onCreatecloud_04_s100_DM());
    

       return mInstance;
   

    }

    
    private WeatherInstance onCreatecloud_04_s100_DM(){
        WeatherInstance mInstance = new WeatherInstance("cloud_04_s100_DM");     
        mInstance.setUV(0.0f, 0.57f, 1.0f, 0.0f);  //UV flipped vertically
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);        
        mInstance.setScale(1.3f,1.1f);
        mInstance.setSize(256,146);
        mInstance.setPosition(128,-100,0);        
        mInstance.setRoation(0f,  0f,  15f);
        mInstance.setAlpha(0);        
        //cloud_04_s100_DM_tran                
        AnimationObj mChildTrans = new AnimationObj("cloud_04_s100_DM_tran",AnimationObj.ANIMATION_POSITION);
        // Moves in x only, from 100 to -300, at y -320, ending at key 330.
        mChildTrans.addKeyFrame(new AnimationKey(0,100.0f,-320.0f,0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(330,-300.0f,-320.0f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        //cloud_04_s100_DM_alpha               
        AnimationObj mChildAlpha = new AnimationObj("cloud_04_s100_DM_alpha",AnimationObj.ANIMATION_ALPHA);
        // Visible 0.72 by key 40, easing to 0.62 at 275, then 0 at 325, five keys before the
        // movement ends.
        mChildAlpha.addKeyFrame(new AnimationKey(0,0.0f));
        mChildAlpha.addKeyFrame(new AnimationKey(40,0.72f));        
        mChildAlpha.addKeyFrame(new AnimationKey(275,0.62f));        
        mChildAlpha.addKeyFrame(new AnimationKey(325,0.0f));        
        mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        return mInstance;

    }


    @Override
    protected  WeatherInstance getBackGroup() {
        // Root of the back layer. Its own alpha is keyed from 0 at key 0 to 1.0 at key 10, and the
        // fog, three clouds and the white flash are attached below it.
        WeatherInstance mInstance = new WeatherInstance("backGroup");
        mInstance.setPosition(0,24,0);
        mInstance.setAlpha(0);
        mInstance.setScale(0.7f,0.7f);
        AnimationObj mAlpha = new AnimationObj("backGroup_alpha",AnimationObj.ANIMATION_ALPHA);
        mAlpha.addKeyFrame(new AnimationKey(0,0f));
        mAlpha.addKeyFrame(new AnimationKey(10,1.0f));
        mInstance.attachAnimationChildbyKeyFrame(mAlpha);
        //fog_Low
        mInstance.attachChild(onCreatefogLow230());
        //  cloud_04_s157_RM
        mInstance.attachChild(onCreatecloud_04_s157_RM());
        //cloud_04_s130_RM
        mInstance.attachChild(onCreatecloud_04_s130_RM());
       // cloud_04_s100_RM
        mInstance.attachChild(onCreatecloud_04_s100_RM());        
       //  whiteEffect   
        mInstance.attachChild(onCreatewhiteEffect());        
             
        
        return mInstance;                        
        
    }
    
/**
 * Quad with no material, drawn in plain white at 480 by 800. Its alpha keys copy the lightning
 * timings so the flash fires with each bolt. If a bolt's keys change, the matching keys here need
 * the same shift.
 */
private WeatherInstance onCreatewhiteEffect() {
    WeatherInstance mInstance = new WeatherInstance("whiteEffect");    
    mInstance.setRenderable(true);
    mInstance.setColor(1.0f, 1.0f, 1.0f);   
    mInstance.setSize(480,800);
     mInstance.setPosition(160,-240,0);    
     mInstance.setAlpha(0);           
     AnimationObj mChildAlpha = new AnimationObj("cloud_07_DL_alpha",AnimationObj.ANIMATION_ALPHA);
     // Keys 0 and 51 both hold 0, so the flash stays off until lightning_1_L fires at 52.
     mChildAlpha.addKeyFrame(new AnimationKey(0,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(51,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(52,0.83f));//white effect lightning_1_L 
     mChildAlpha.addKeyFrame(new AnimationKey(53,0f));
     
     // The 120 to 124 flashes match lightning_2_M's peaks at 121 and 123, dropping to 0 between
     // them at 122 and after them at 124.
     mChildAlpha.addKeyFrame(new AnimationKey(120,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(121,0.75f));//white effect lightning_2_M 
     mChildAlpha.addKeyFrame(new AnimationKey(122,0f));
     
     mChildAlpha.addKeyFrame(new AnimationKey(123,0.95f));//white effect lightning_2_M 
     mChildAlpha.addKeyFrame(new AnimationKey(124,0f));
     
     
     // The 160 to 164 keys flash at 161 and 163, inside lightning_3_TR's window of 160 to 173.
     mChildAlpha.addKeyFrame(new AnimationKey(160,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(161,0.8f));//white effect lightning_3_TR 
     mChildAlpha.addKeyFrame(new AnimationKey(162,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(163,0.95f));
     mChildAlpha.addKeyFrame(new AnimationKey(164,0f));     
     
     
     // From 220 to 232 a key falls on every time. Alpha drops to 0 only at 224, 228 and 232,
     // giving three close bursts. They cover lightning_4 from 220 to 223 and lightning_5's peaks
     // at 226 and about 230.
     mChildAlpha.addKeyFrame(new AnimationKey(220,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(221,0.65f));//white effect lightning_4_LD_b/s 
     mChildAlpha.addKeyFrame(new AnimationKey(222,0.8f));
     mChildAlpha.addKeyFrame(new AnimationKey(223,0.65f));
     
     
     mChildAlpha.addKeyFrame(new AnimationKey(224,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(225,0.8f));//white effect lightning_5_RD_s 
     mChildAlpha.addKeyFrame(new AnimationKey(226,0.95f));
     mChildAlpha.addKeyFrame(new AnimationKey(227,0.8f));
     
     
     mChildAlpha.addKeyFrame(new AnimationKey(228,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(229,0.8f));//white effect 
     mChildAlpha.addKeyFrame(new AnimationKey(230,0.95f));
     mChildAlpha.addKeyFrame(new AnimationKey(231,0.8f));
     mChildAlpha.addKeyFrame(new AnimationKey(232,0f));

     
     mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
     
     return mInstance;
}

    /**
     * Background cloud tilted 5 degrees and scaled 1.8 by 1.2. setAlpha gives it 1 here, but its
     * alpha track starts at 0 at key 0.
     */
    private WeatherInstance onCreatecloud_04_s130_RM(){
        WeatherInstance mInstance = new WeatherInstance("cloud_04_s130_RM");     
        mInstance.setUV(0.0f,0.0f,1.0f,0.57f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);   
        mInstance.setRoation(0f,  0f,  5f);
        mInstance.setScale(1.8f,1.2f);
        mInstance.setSize(256,146);
        mInstance.setPosition(-50,-123,0);        
        mInstance.setAlpha(1);        
        // cloud_04_s130_RM_tran                     
       AnimationObj mChildTrans = new AnimationObj("cloud_04_s130_RM_tran",AnimationObj.ANIMATION_POSITION);
       // Moves left from x 440 to x 50 by key 384. The alpha track ends on 0 at the same key.
       mChildTrans.addKeyFrame(new AnimationKey(0,440.0f,-100.0f,0.0f));
       mChildTrans.addKeyFrame(new AnimationKey(384,50.0f,-100.0f,0.0f));       
       mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        // cloud_04_s130_RM_alpha                     
       AnimationObj mChildAlpha = new AnimationObj("cloud_04_s130_RM_alpha",AnimationObj.ANIMATION_ALPHA);
       // Reaches 0.72 by key 124, holds until 324, then falls to 0 at 384.
       mChildAlpha.addKeyFrame(new AnimationKey(0,0.00f));
       mChildAlpha.addKeyFrame(new AnimationKey(124,0.72f));
       mChildAlpha.addKeyFrame(new AnimationKey(324,0.720f));
       mChildAlpha.addKeyFrame(new AnimationKey(384,0f));
       mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);               
        return mInstance;
    }
    /**
     * Same UV, size and tilt as cloud_04_s130_RM but unscaled, and it starts lower and nearer the
     * centre.
     */
    private WeatherInstance onCreatecloud_04_s100_RM(){
        WeatherInstance mInstance = new WeatherInstance("cloud_04_s100_RM");     
        mInstance.setUV(0.0f,0.0f,1.0f,0.57f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);   
        mInstance.setRoation(0f,  0f,  5f);
        mInstance.setSize(256,146);
        mInstance.setPosition(-32,-73,0);        
        mInstance.setAlpha(1);        
        // cloud_04_s100_RM_tran                       
       AnimationObj mChildTrans = new AnimationObj("cloud_04_s100_RM_tran",AnimationObj.ANIMATION_POSITION);
       // Moves left 300 units, from x 380 to x 80, by key 364.
       mChildTrans.addKeyFrame(new AnimationKey(0,380.0f,-200.0f,0.0f));
       mChildTrans.addKeyFrame(new AnimationKey(364,80.0f,-200.0f,0.0f));       
       mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
       // cloud_04_s100_RM_alpha                     
      AnimationObj mChildAlpha = new AnimationObj("cloud_04_s100_RM_alpha",AnimationObj.ANIMATION_ALPHA);
      // The alpha track has keys only at 304 (0.8) and 364 (0). It reaches 0 at the same key where
      // the movement stops.
      mChildAlpha.addKeyFrame(new AnimationKey(304,0.8f));
      mChildAlpha.addKeyFrame(new AnimationKey(364,0.00f));
      mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);                    
        return mInstance;
  }
    
    /**
     * Group rotated -20 degrees that starts at alpha 0. Its alpha keys begin at 125 with 0.85,
     * hold until 325, and reach 0 at 425. The child quad sets no alpha or alpha track of its own.
     */
    private WeatherInstance onCreateGroup_cloud_04_s123_LM() {
        WeatherInstance mInstance = new WeatherInstance("Group_cloud_04_s123_LM");             
        mInstance.setPosition(-40,100,0); 
        mInstance.setScale(1.2f, 1.3f);
        mInstance.setRoation(0f,  0f,  -20f);
        mInstance.setAlpha(0.0f);
        
        //Group_cloud_04_s123_LM_alpha      
        AnimationObj mAlpha = new AnimationObj("Group_cloud_04_s123_LM_alpha",AnimationObj.ANIMATION_ALPHA);
        mAlpha.addKeyFrame(new AnimationKey(125,0.85f));        
        mAlpha.addKeyFrame(new AnimationKey(325,0.85f));
        mAlpha.addKeyFrame(new AnimationKey(425,0f));        
        mInstance.attachAnimationChildbyKeyFrame(mAlpha);
       
                
        //child cloud_04_s123_LM
        mInstance.attachChild(onCreatecloud_04_s123_LM());
        
        return mInstance;
    }
    
    
    /**
     * Plain textured quad scaled 1.2. Its only track is the translation below, and its visibility
     * comes from the enclosing group.
     */
    private WeatherInstance onCreatecloud_04_s123_LM(){
        WeatherInstance mInstance = new WeatherInstance("cloud_04_s123_LM");     
        mInstance.setUV(0.0f,0.0f,1.0f,0.57f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);
        mInstance.setScale(1.2f, 1.2f);
        mInstance.setSize(256,146);
        mInstance.setPosition(128,-111,0);        
        
        //cloud_04_s123_LM_tran
        AnimationObj mChildTrans = new AnimationObj("cloud_04_s123_LM_tran",AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(0,-185f,-130f,0.0f));
        // The end x is 380 minus 65, which is 315. From key 0 to key 424 the cloud travels 500
        // units, from -185 to 315, with y fixed at -130.
        mChildTrans.addKeyFrame(new AnimationKey(424,380f-65f,-130f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
       
  
        return mInstance;
    }

    /**
     * Tilted -13 degrees, with a fixed alpha of 0.65 and no alpha track, so it stays at that
     * opacity.
     */
    private WeatherInstance onCreatecloud_04_s157_RM(){
        WeatherInstance mInstance = new WeatherInstance("cloud_04_s157_RM");     
        mInstance.setUV(0.0f,0.0f,1.0f,0.57f);
        mInstance.setRenderable(true);
        mInstance.setMaterial(mMaterial_cloud_04);
        mInstance.setScale(1.57f,1.34f);
        mInstance.setSize(256,146);
        mInstance.setRoation(0f,  0f,  -13f);
        mInstance.setPosition(128,-97,0);        
        mInstance.setAlpha(0.65f);        
        // cloud_04_s157_RM_tran
        AnimationObj mChildTrans = new AnimationObj("cloud_04_s157_RM_tran",AnimationObj.ANIMATION_POSITION);
        // Has the longest travel of any cloud: 949 units leftward, from x 649 to x -300, by key
        // 390.
        mChildTrans.addKeyFrame(new AnimationKey(0,649.0f,-150.0f,0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(390,-300.0f,-150.0f,0.0f));
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);
        return mInstance;
    }

 /**
  * Fog strip along the bottom of the back layer. V stops at 0.828, and 0.828 times the 128-pixel
  * texture height is about 106, the same as the quad height.
  */
 private WeatherInstance onCreatefogLow230(){
     WeatherInstance mInstance = new WeatherInstance("fog_Low");    
     mInstance.setUV(0.0f, 0.0f,1.0f,0.828f);
     mInstance.setRenderable(true);
     mInstance.setMaterial(mMaterial_foglow);  
     mInstance.setScale( 2.3f,2.1f);
     mInstance.setSize(256, 106);
     mInstance.setPosition(148,-413,0);      
     mInstance.setAlpha(0f);                
     //cloud_07_DL_alpha               
     AnimationObj mChildAlpha = new AnimationObj("cloud_07_DL_alpha",AnimationObj.ANIMATION_ALPHA);
     // Fades in to at most 0.35 at key 200, then back to 0 at 400.
     mChildAlpha.addKeyFrame(new AnimationKey(0,0f));
     mChildAlpha.addKeyFrame(new AnimationKey(200,0.35f));
     mChildAlpha.addKeyFrame(new AnimationKey(400,0f));
     mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
     
     return mInstance;
  }



}
