/*
 * Builds scene trees of WeatherInstance nodes that animate falling snowflakes and sleet streaks
 * from hard-coded tables of keyframe times and coordinates. The constructor prepares four
 * materials and three long-lived SnowInstance batches. getCuttonGroupTop sends its SnowObj table
 * into those batches by ID. getSnowGroup splits a Snow_sleet table between two new SleetInstance
 * batches. getObjAnimation instead makes one Face-backed node per table entry, each with its own
 * keyframes. Both inner data classes scale coordinates by SCALE_SNOW as they are built, so every
 * table holds unscaled values, and each builder reads the material fields the constructor set.
 */
package com.htc.WeatherWallpaper.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.htc.WeatherWallpaper.modle.Face;
import com.htc.gl.Material;
import com.htc.gl.SleetInstance;
import com.htc.gl.SnowInstance;
import com.htc.gl.WeatherInstance;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;
import com.htc.res.HtcResources;

public class SnowGroup {

    /**
     * Gates the only Log.e call in the class; while it is false, a missing package produces no log
     * output at all.
     */
    protected static boolean local3DLOGV = false;
    final String TAG = "SnowGroup";

    /**
     * Builds the four materials and the three snow instances that getCuttonGroupTop fills. If
     * HtcResources returns no context, as when the package is missing, the materials stay null and
     * the snow instances are created without them.
     */
    public SnowGroup(Context context, boolean load_and_create_SnowGroup_AnimatorObj) {
        try
        {
            Context targetContext = HtcResources.getContext(context);
            // Turning a null context into NameNotFoundException lets one catch block handle both
            // cases, and it jumps past all four Material creations.
            if(targetContext==null)throw new PackageManager.NameNotFoundException("com.htc");

            mMaterial_snow_sleet = new Material();
            mMaterial_snow_1 = new Material();
            mMaterial_snow_2 = new Material();
            mMaterial_snow_3 = new Material();
            
            // raw texture resources of the com.htc package
            if(load_and_create_SnowGroup_AnimatorObj){
                // The 256x256 sleet image is a shared sheet; onCreateSleet selects sub-rectangles
                // of it through setUV. The 32x32 snow images match the 32x32 size
                // onCreatecuttonSnow gives each flake.
                mMaterial_snow_sleet.setTextureByRawData(targetContext, 33882140, 256, 256);
                mMaterial_snow_1.setTextureByRawData(targetContext, 33882137, 32, 32);
                mMaterial_snow_2.setTextureByRawData(targetContext, 33882138, 32, 32);
                mMaterial_snow_3.setTextureByRawData(targetContext, 33882139, 32, 32);
            }
        }
        catch(PackageManager.NameNotFoundException e)
        {   if(local3DLOGV)Log.e(TAG, "!! can not find resource from com.htc");}
        catch(Resources.NotFoundException e) {e.printStackTrace();} 
        // This sits outside the try, so the three snow instances always exist and
        // getCuttonGroupTop can attach to them even when the materials are null.
        mSnowInstance1 = new SnowInstance("Snow1");
        mSnowInstance1.setMaterial(mMaterial_snow_1);
        mSnowInstance2 = new SnowInstance("Snow2");
        mSnowInstance2.setMaterial(mMaterial_snow_2);
        mSnowInstance3 = new SnowInstance("Snow3");
        mSnowInstance3.setMaterial(mMaterial_snow_3);
    }
    
    /**
     * One material serves both SleetInstances in getSnowGroup and every sleet Face made by
     * onCreateSleet.
     */
    Material mMaterial_snow_sleet; // SnowSleet
    Material mMaterial_snow_1;
    Material mMaterial_snow_2;
    Material mMaterial_snow_3;
    
    /**
     * One snowflake's path: ID picks the material and batch (2 and 3 explicitly, anything else
     * falls to 1), the frames bound the position animation, and only X is stored because
     * onCreatecuttonSnow fixes Y.
     */
    public class SnowObj
    {
        public String mObjName = "";
        public int mID = 1;
        public float mScaleX = 1.0f;
        public float mScaleY = 1.0f;
        public int mstartFrame = 1;
        public int mEndFrame = 2;
        public int mStartX = 1;
        public int mEndX = 1;
        public float mAlpha = 1.0f;
        
        public SnowObj(String objname,int ID,float ScaleX,float ScaleY,int startFream,int endFrame,int startX,int endX)
        {
            mObjName = objname;
            mID = ID;
            // Scale and X are stored pre-multiplied; for example scale 0.8 becomes about 0.533,
            // startX 300 becomes (int)200.01 = 200 and endX 320 becomes (int)213.34 = 213.
            mScaleX =  (ScaleX*SCALE_SNOW);
            mScaleY =  (ScaleY*SCALE_SNOW);
            mstartFrame = startFream;
            mEndFrame = endFrame;
            mStartX = (int)((startX*SCALE_SNOW));
            mEndX = (int)((endX*SCALE_SNOW));
        }
        
        /**
         * Same as the eight-argument form but also sets the opacity; without it mAlpha stays 1.0.
         */
        public SnowObj(String objname,int ID,float ScaleX,float ScaleY,int startFream,int endFrame,int startX,int endX,float alpha)
        {
            mObjName = objname;
            mID = ID;
            mScaleX =  (ScaleX*SCALE_SNOW);
            mScaleY =  (ScaleY*SCALE_SNOW);
            mstartFrame = startFream;
            mEndFrame = endFrame;
            mStartX = (int)((startX*SCALE_SNOW));
            mEndX = (int)((endX*SCALE_SNOW));
            mAlpha = alpha;
        }
    }
    
    private SnowInstance mSnowInstance1;
    private SnowInstance mSnowInstance2;
    private SnowInstance mSnowInstance3;
    /**
     * SnowObj and Snow_sleet are inner classes that read this field through their enclosing
     * SnowGroup, so they can only be created from a SnowGroup instance.
     */
    final float SCALE_SNOW = 0.6667f;
    /**
     * Builds three child groups under a fresh root on every call: two flake groups from the
     * SnowObj tables and one sleet group. Each entry becomes its own node with its own keyframes,
     * unlike the shared batches of getCuttonGroupTop. The null checks skip empty slots; the shown
     * tables have none.
     */
    public WeatherInstance getObjAnimation()
    {
        WeatherInstance CloudyClip = new WeatherInstance("snow");
        
        WeatherInstance Onegroup = new WeatherInstance("cuttonGroupDown");
        SnowObj[] mOneObj = getcuttonGroupDown();
        for(int i = 0 ; i < mOneObj.length ; i++){
            if(mOneObj[i]!=null)
            {
                Onegroup.attachChild(onCreatecuttonSnow(mOneObj[i]));
            }
        }
        CloudyClip.attachChild(Onegroup);
        
        // The second flake group uses the table with per-flake opacity and shorter frame spans.
        WeatherInstance Twogroup = new WeatherInstance("cuttonNewGroupDown");
        mOneObj = getcuttonGroupNewDown();
        for(int i = 0 ; i < mOneObj.length ; i++){
            if(mOneObj[i]!=null)
            {
                Twogroup.attachChild(onCreatecuttonSnow(mOneObj[i]));
            }
        }
        CloudyClip.attachChild(Twogroup);
        
        //=================Snow_sleet=================
        WeatherInstance Threegroup = new WeatherInstance("cuttonNewGroupDown");
        // Sleet entries here come from getSnow2Group and go through onCreateSleet, so each carries
        // a position track and, for these tables, an alpha fade.
        Snow_sleet[] mTwoObj = getSnow2Group();
        for(int i = 0 ; i < mTwoObj.length ; i++){
            if(mTwoObj[i]!=null)
            {
                Threegroup.attachChild(onCreateSleet(mTwoObj[i]));
            }
        }
        CloudyClip.attachChild(Threegroup);
        //=================Snow_sleet=================
        return CloudyClip;
    }
    /**
     * Creates two new SleetInstances per call, both textured with the sleet material. Entries with
     * ID 1 go to the first and any other ID goes to the second, so here the B entries (ID 1) and S
     * entries (ID 2) split evenly.
     */
    public WeatherInstance getSnowGroup()
    {
        WeatherInstance CloudyClip = new WeatherInstance("SnowGroup");
        Snow_sleet[] mOneObj = getSnowGroupObj();
        
        SleetInstance mSleetInstance1 = new SleetInstance("Sleet1",1);
        SleetInstance mSleetInstance2 = new SleetInstance("Sleet2",2);
        
        mSleetInstance1.setMaterial(mMaterial_snow_sleet);
        mSleetInstance2.setMaterial(mMaterial_snow_sleet);
        
        for(int i = 0 ; i < mOneObj.length ; i++){
            if(mOneObj[i]!=null)
            {
                switch (mOneObj[i].mID){
                    case 1:
                        mSleetInstance1.attachSleetObj(mOneObj[i]);
                        break;
                    default:
                        mSleetInstance2.attachSleetObj(mOneObj[i]);
                        break;
                }
            }
            
        }
        CloudyClip.attachChild(mSleetInstance1);
        CloudyClip.attachChild(mSleetInstance2);
        return CloudyClip;
    }
    /**
     * Columns follow the Snow_sleet constructor: name, ID, start frame, startX, startY, end frame,
     * endX, endY, then the alpha fade start and end frames. For B_1, frame 201 at (480,-100) moves
     * to frame 350 at (240,-600) and fades out over frames 310 to 350; after scaling the start is
     * (320,-39) and the end (160,-400).
     */
    private Snow_sleet[] getSnowGroupObj()
    {
        Snow_sleet[] obj = { // startX是开始位置     startY是开始的高度     endX是滑到那里                              endY 是最下面的坐标
            new Snow_sleet("snow_sleet_B_1",1,201,480,-100,350,240,-600,310,350),
            new Snow_sleet("snow_sleet_B_2",1,1,480,-80,120,240,-580,85,120),
            new Snow_sleet("snow_sleet_B_3",1,90,100,50,190,-140,-450,155,190),
            new Snow_sleet("snow_sleet_B_4",1,180,220,50,300,-20,-450,215,300),
            new Snow_sleet("snow_sleet_B_5",1,130,450,50,210,210,-450,175,210),
            new Snow_sleet("snow_sleet_B_6",1,300,300,50,420,60,-450,390,420),
            new Snow_sleet("snow_sleet_B_7",1,220,540,100,350,300,-400,275,350),
            new Snow_sleet("snow_sleet_B_8",1,140,140,50,220,-100,-500,205,220),
            new Snow_sleet("snow_sleet_B_9",1,300,400,40,490,60,-570,455,490),
            new Snow_sleet("snow_sleet_B_10",1,50,490,20,150,250,-480,135,150),
            
            new Snow_sleet("snow_sleet_S_1",2,260,200,30,350,-40,-500,325,350),
            new Snow_sleet("snow_sleet_S_2",2,100,400,50,170,160,-450,155,170),
            new Snow_sleet("snow_sleet_S_3",2,30,400,50,110,160,-450,95,110),
            new Snow_sleet("snow_sleet_S_4",2,110,500,50,200,260,-450,185,200),
            new Snow_sleet("snow_sleet_S_5",2,1,150,50,110,-90,-450,95,110),
            new Snow_sleet("snow_sleet_S_6",2,60,500,-100,130,260,-600,115,130),
            new Snow_sleet("snow_sleet_S_7",2,80,250,50,180,10,-450,165,180),
            new Snow_sleet("snow_sleet_S_8",2,200,590,00,260,350,-500,245,260),
            new Snow_sleet("snow_sleet_S_9",2,160,570,00,250,330,-500,235,250),
            new Snow_sleet("snow_sleet_S_10",2,50,440,30,160,200,-500,145,160)
        };
        return obj;
    }
    
    /**
     * Reuses the three SnowInstance fields instead of making new ones, so each call passes the
     * same table entries to the same batches again and attaches those batches under a new root.
     */
    public WeatherInstance getCuttonGroupTop()
    {
        WeatherInstance CloudyClip = new WeatherInstance("cuttonGroupTop");
        SnowObj[] obj = getcuttonGroupTop();
        for(int i = 0 ; i < obj.length ; i++){
            if(obj[i]!=null)
            {
                // IDs 2 and 3 have their own batches; ID 1 and any unlisted ID land in the first
                // batch, the same fallback onCreatecuttonSnow uses for materials.
                switch (obj[i].mID){
                    case 2:
                        mSnowInstance2.attachSnowObj(obj[i]);
                        break;
                    case 3:
                        mSnowInstance3.attachSnowObj(obj[i]);
                        break;
                    default:
                        mSnowInstance1.attachSnowObj(obj[i]);
                        break;
               }
            }
        }
        CloudyClip.attachChild(mSnowInstance1);
        CloudyClip.attachChild(mSnowInstance2);
        CloudyClip.attachChild(mSnowInstance3);
        return CloudyClip;
    }
    
    /**
     * Columns follow the eight-argument SnowObj constructor: name, ID, scaleX, scaleY, start
     * frame, end frame, startX, endX. IDs cycle 1, 2, 3 so the flakes spread across the three
     * batches.
     */
    private SnowObj[] getcuttonGroupTop()
    {
        SnowObj[] obj = {
            new SnowObj("cuttonSnow_1",1,1.0f,1.0f,10,260,300,320),
            new SnowObj("cuttonSnow_2",2,1.0f,1.0f,25,230,260,290),
            new SnowObj("cuttonSnow_3",3,1.0f,1.0f,40,290,120,110),
            new SnowObj("cuttonSnow_4",1,0.8f,0.8f,65,310,390,408),
            new SnowObj("cuttonSnow_5",2,0.7f,0.7f,90,360,80,60),
            new SnowObj("cuttonSnow_6",3,1.0f,1.0f,115,380,60,50),
            new SnowObj("cuttonSnow_7",1,1.0f,1.0f,120,340,400,370),
            new SnowObj("cuttonSnow_8",2,0.9f,0.9f,135,420,360,400),
            new SnowObj("cuttonSnow_9",3,0.9f,0.9f,149,390,50,60),
            new SnowObj("cuttonSnow_10",1,1.0f,1.0f,160,410,220,190),
            new SnowObj("cuttonSnow_11",2,0.8f,0.8f,175,458,260,240),
            new SnowObj("cuttonSnow_12",3,0.7f,0.7f,193,433,250,275),
            new SnowObj("cuttonSnow_13",1,0.9f,0.9f,208,441,230,200),
            new SnowObj("cuttonSnow_14",2,0.6f,0.6f,211,496,210,240),
            new SnowObj("cuttonSnow_15",3,0.5f,0.5f,230,500,100,110),
            new SnowObj("cuttonSnow_16",1,1.0f,1.0f,249,523,110,95),
            new SnowObj("cuttonSnow_17",2,1.0f,1.0f,260,510,50,40),
            new SnowObj("cuttonSnow_18",3,1.0f,1.0f,277,550,30,50),
            new SnowObj("cuttonSnow_19",1,1.0f,1.0f,288,538,420,440),
            new SnowObj("cuttonSnow_20",2,0.9f,0.9f,309,588,390,380),
            new SnowObj("cuttonSnow_21",3,1.0f,1.0f,323,613,200,210),
            new SnowObj("cuttonSnow_22",1,0.9f,0.9f,340,588,180,170)
        };
        return obj;
    }
    /**
     * Same column layout as getSnowGroupObj; only some positions and fade frames differ.
     */
    private Snow_sleet[] getSnow2Group() // SnowSleet
    {
        Snow_sleet[] obj = { // startX是开始位置     startY是开始的高度     endX是滑到那里                              endY 是最下面的坐标
            new Snow_sleet("snow_sleet_B_1",1,1,480,-100,150,240,-600,130,150),
            new Snow_sleet("snow_sleet_B_2",1,1,480,-80,90,240,-580,65,90),
            new Snow_sleet("snow_sleet_B_3",1,90,100,50,190,-140,-450,175,190),
            new Snow_sleet("snow_sleet_B_4",1,130,220,50,210,-20,-450,185,210),
            new Snow_sleet("snow_sleet_B_5",1,230,450,50,350,210,-450,305,350),
            new Snow_sleet("snow_sleet_B_6",1,190,300,50,280,60,-450,235,280),
            new Snow_sleet("snow_sleet_B_7",1,320,540,100,430,300,-400,395,430),
            new Snow_sleet("snow_sleet_B_8",1,140,140,50,230,-100,-500,205,230),
            new Snow_sleet("snow_sleet_B_9",1,300,400,30,390,160,-470,375,390),
            new Snow_sleet("snow_sleet_B_10",1,50,490,20,150,250,-480,135,150),
            
            new Snow_sleet("snow_sleet_S_1",2,260,200,30,350,-40,-500,335,350),
            new Snow_sleet("snow_sleet_S_2",2,100,400,50,190,160,-450,155,190),
            new Snow_sleet("snow_sleet_S_3",2,330,400,50,430,160,-450,395,430),
            new Snow_sleet("snow_sleet_S_4",2,310,500,50,400,260,-450,385,400),
            new Snow_sleet("snow_sleet_S_5",2,301,150,50,410,-90,-450,395,410),
            new Snow_sleet("snow_sleet_S_6",2,60,500,-100,160,260,-600,115,160),
            new Snow_sleet("snow_sleet_S_7",2,80,250,50,180,10,-450,165,180),
            new Snow_sleet("snow_sleet_S_8",2,200,590,00,260,350,-500,245,260),
            new Snow_sleet("snow_sleet_S_9",2,160,570,00,250,330,-500,235,250),
            new Snow_sleet("snow_sleet_S_10",2,50,440,30,160,200,-500,145,160)
        };
        return obj;
    }

    /**
     * Same layout as getcuttonGroupTop with a few frame, X and scale values changed.
     */
    private SnowObj[] getcuttonGroupDown()
    {
        SnowObj[] obj = {
            new SnowObj("cuttonSnow_1",1,1.0f,1.0f,10,260,300,320),
            new SnowObj("cuttonSnow_2",2,1.0f,1.0f,25,260,290,320),
            new SnowObj("cuttonSnow_3",3,1.0f,1.0f,40,290,120,110),
            new SnowObj("cuttonSnow_4",1,0.8f,0.8f,65,320,390,408),
            new SnowObj("cuttonSnow_5",2,0.7f,0.7f,90,360,80,60),
            new SnowObj("cuttonSnow_6",3,1.0f,1.0f,115,380,60,50),
            new SnowObj("cuttonSnow_7",1,1.0f,1.0f,120,340,400,370),
            new SnowObj("cuttonSnow_8",2,1.0f,1.0f,135,420,360,400),
            new SnowObj("cuttonSnow_9",3,0.9f,0.9f,149,390,50,60),
            new SnowObj("cuttonSnow_10",1,1.0f,1.0f,160,410,220,190),
            new SnowObj("cuttonSnow_11",2,0.8f,0.8f,175,458,260,240),
            new SnowObj("cuttonSnow_12",3,0.7f,0.7f,193,433,250,275),
            new SnowObj("cuttonSnow_13",1,0.9f,0.9f,208,441,230,200),
            new SnowObj("cuttonSnow_14",2,0.6f,0.6f,211,496,210,240),
            new SnowObj("cuttonSnow_15",3,0.5f,0.5f,230,500,100,110),
            new SnowObj("cuttonSnow_16",1,1.0f,1.0f,249,523,110,95),
            new SnowObj("cuttonSnow_17",2,1.0f,1.0f,260,510,50,40),
            new SnowObj("cuttonSnow_18",3,1.0f,1.0f,277,550,30,50),
            new SnowObj("cuttonSnow_19",1,1.0f,1.0f,288,538,420,440),
            new SnowObj("cuttonSnow_20",2,0.9f,0.9f,309,588,390,380),
            new SnowObj("cuttonSnow_21",3,1.0f,1.0f,323,613,200,210),
            new SnowObj("cuttonSnow_22",1,0.9f,0.9f,340,588,180,170)
        };
        return obj;
    }
    
    /**
     * Entries with a ninth argument are drawn at that opacity and the rest stay opaque. The names
     * ending in _1 repeat an existing X path in a later frame window, e.g. cuttonSnow_18 runs
     * frames 47 to 200 and cuttonSnow_18_1 runs 277 to 400, both from X 30 to 50.
     */
    private SnowObj[] getcuttonGroupNewDown()
    {
        SnowObj[] obj = {
            new SnowObj("cuttonSnow_1",1,1.0f,1.0f,10,170,300,320,0.6f),
            new SnowObj("cuttonSnow_2",2,1.0f,1.0f,25,130,260,290,0.3f),
            new SnowObj("cuttonSnow_3",3,1.0f,1.0f,40,210,120,110,0.3f),
            new SnowObj("cuttonSnow_4",1,0.8f,0.8f,65,240,390,408,0.5f),
            new SnowObj("cuttonSnow_5",2,0.7f,0.7f,90,250,80,60),
            new SnowObj("cuttonSnow_6",3,1.0f,1.0f,115,290,60,50,0.5f),
            
            new SnowObj("cuttonSnow_7",1,1.0f,1.0f,120,340,400,370),
            new SnowObj("cuttonSnow_8",2,0.9f,0.9f,135,350,360,400,0.6f),
            new SnowObj("cuttonSnow_9",3,0.9f,0.9f,149,300,50,60),
            new SnowObj("cuttonSnow_10",1,1.0f,1.0f,160,310,220,190,0.3f),
            new SnowObj("cuttonSnow_11",2,0.8f,0.8f,175,338,260,240,0.3f),
            new SnowObj("cuttonSnow_12",3,0.7f,0.7f,193,333,250,275),
            
            new SnowObj("cuttonSnow_13",1,0.9f,0.9f,208,361,230,200),
            new SnowObj("cuttonSnow_14",2,0.6f,0.6f,211,406,210,240),
            new SnowObj("cuttonSnow_15",3,0.5f,0.5f,230,380,100,110),
            new SnowObj("cuttonSnow_16",1,1.0f,1.0f,249,403,110,95),
            new SnowObj("cuttonSnow_17",2,1.0f,1.0f,260,420,50,40),
            new SnowObj("cuttonSnow_18",3,1.0f,1.0f,47,200,30,50,0.5f),
            new SnowObj("cuttonSnow_18_1",3,1.0f,1.0f,277,400,30,50,0.5f),
            new SnowObj("cuttonSnow_19",1,1.0f,1.0f,288,458,420,440,0.5f),
            new SnowObj("cuttonSnow_20",2,0.9f,0.9f,309,498,390,380,0.2f),
            
            new SnowObj("cuttonSnow_21",3,1.0f,1.0f,33,293,200,210,0.6f),
            new SnowObj("cuttonSnow_21_1",3,1.0f,1.0f,323,493,200,210,0.6f),
            new SnowObj("cuttonSnow_22",1,0.9f,0.9f,20,198,180,170,0.2f),
            new SnowObj("cuttonSnow_22_1",1,0.9f,0.9f,340,528,180,170,0.2f),
        };
        return obj;
    }
    
    /**
     * Returns the fixed value 701; nothing in this class changes it.
     */
    public int getFrameNumber()
    {
        return mFrameNumber;
    }
    
    private int mFrameNumber = 701;

    /**
     * ID 1 selects the larger streak cut from the sheet (20x42) and any other ID the smaller one
     * (16x36), each with its own position offset. The position track runs from (mStartX, mStartY)
     * at the start frame to (mEndX, mEndY) at the end frame.
     */
    private WeatherInstance onCreateSleet(Snow_sleet obj) // 雪线的插入
    {
        WeatherInstance mInstance = new WeatherInstance(obj.mObjName);
        Face face = new Face();
        mInstance.setRenderable(face);
        mInstance.setMaterial(mMaterial_snow_sleet);
        if(obj.mID == 1){
            mInstance.setUV(0.023438f, 0.109375f, 0.101536f, 0.273422f); 
            mInstance.setSize(20, 42); 
            mInstance.setPosition(10, -59, 0);
        }else{
            mInstance.setUV(0.125f, 0.007813f, 0.1875f, 0.148438f);
            mInstance.setSize(16, 36);
            mInstance.setPosition(8, -56, 0);
        }
        
        AnimationObj mChildTrans = new AnimationObj(obj.mObjName + "_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(obj.mstartFrame, obj.mStartX,obj.mStartY, 0));
        mChildTrans.addKeyFrame(new AnimationKey(obj.mEndFrame, obj.mEndX,obj.mEndY, 0));
        
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

        // The default -1 means no fade track; every shown table gives non-negative fade frames, so
        // every sleet node from them fades from opacity 1 to 0, e.g. B_1 in getSnow2Group over
        // frames 130 to 150.
        if(obj.mAlphaSF >= 0)
        {
            AnimationObj mChildAlpha = new AnimationObj(obj.mObjName+ "_alpha", AnimationObj.ANIMATION_ALPHA);
            mChildAlpha.addKeyFrame(new AnimationKey(obj.mAlphaSF, 1f));
            mChildAlpha.addKeyFrame(new AnimationKey(obj.mAlphaEF, 0f));
            mInstance.attachAnimationChildbyKeyFrame(mChildAlpha);
        }
        return mInstance;
    }

    /**
     * Sets material 1 first and overrides it only for IDs 2 and 3, so any other ID keeps material
     * 1.
     */
    private WeatherInstance onCreatecuttonSnow(SnowObj obj) // 雪花插入
    {
    	WeatherInstance mInstance = new WeatherInstance(obj.mObjName);
        Face face = new Face();
        mInstance.setRenderable(face);
        mInstance.setMaterial(mMaterial_snow_1);
	    switch (obj.mID){
	        case 2:
	            mInstance.setMaterial(mMaterial_snow_2);
	            break;
	        case 3:
	            mInstance.setMaterial(mMaterial_snow_3);
	            break;
	    }
	    mInstance.setSize(32, 32);
	    // Scale and opacity are applied after the fixed 32x32 size, so a flake with mScaleX of
	    // about 0.533 is drawn at roughly 17 units wide.
	    mInstance.setPosition(16, -54, 0);
	    
	    mInstance.setScale(obj.mScaleX,obj.mScaleY);
	    mInstance.setAlpha(obj.mAlpha);
	    
	    AnimationObj mChildTrans = new AnimationObj(obj.mObjName + "_tran", AnimationObj.ANIMATION_POSITION);
        // Every flake falls from Y 100 to Y -690 whatever its entry, and these Y values are not
        // scaled by SCALE_SNOW, so only X, timing, scale and opacity vary between flakes.
        mChildTrans.addKeyFrame(new AnimationKey(obj.mstartFrame, obj.mStartX,100, 0));
        mChildTrans.addKeyFrame(new AnimationKey(obj.mEndFrame, obj.mEndX,-690, 0));
        
        mInstance.attachAnimationChildbyKeyFrame(mChildTrans);

	    return mInstance;
	}
    /**
     * One sleet streak's path and optional fade; unlike SnowObj it stores both X and Y, and its
     * fade frames stay unscaled because they are times, not positions.
     */
    public class Snow_sleet // SnowSleet
    {
        public String mObjName = "";
        public int mID = 1;
        public int mstartFrame = 1;
        public int mEndFrame = 2;
        public int mStartX = 1;
        public int mEndX = 1;
        public int mStartY = 1;
        public int mEndY =1;
        public int mAlphaSF = -1;
        public int mAlphaEF = -1;
        public float mAlpha = 1.0f;
        public Snow_sleet(String objname,int ID,int startFream,int startX,int startY,int endFrame,int endX,int endY,int startAF,int endAF) // SnowSleet
        {
            mObjName = objname;
            mID = ID;
            mstartFrame = startFream;
            mEndFrame = endFrame;
            mStartX = (int)((startX*SCALE_SNOW));
            mEndX = (int)((endX*SCALE_SNOW));
            // Only the start height gets the +27 shift after scaling; for example startY -100
            // becomes (int)(-66.67) = -66, then -39, while endY -600 becomes -400 with no shift.
            mStartY = (int)((startY*SCALE_SNOW))+27;
            mEndY = (int)((endY*SCALE_SNOW));
            mAlphaSF = startAF;
            mAlphaEF = endAF;
        }
    }
}
