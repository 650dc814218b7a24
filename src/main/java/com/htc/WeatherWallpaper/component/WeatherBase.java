/*
 * Builds one weather scene as a tree of WeatherInstance nodes. getObjAnimation makes a new root
 * holding an optional textured background, the subclass's back group, a shared middle group and
 * the subclass's front group. The setMiddleBitmap overloads fill the middle group; two of them pad
 * bitmaps to power-of-two sizes and hide the padding with UV extents or a larger quad. The padded
 * bitmap is kept so the middle texture can be dropped with onDeleteonMiddleMaterial, rebuilt with
 * onReloadMiddleBitmap and finally recycled by onDestory. Callers pass y pointing down, and the
 * code negates it for the scene's coordinates.
 */
package com.htc.WeatherWallpaper.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.htc.WeatherWallpaper.modle.Face;
import com.htc.gl.Instance;
import com.htc.gl.Material;
import com.htc.gl.WeatherInstance;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;

import java.io.IOException;
import java.io.InputStream;

public abstract class WeatherBase extends AnimaAdaper{
	protected Context mContext;
	protected String mWeatherName;
	protected int mFrameNumber;
	protected static boolean local3DLOGV = false;
	/**
	 * The default centre (160, -240) is the middle of a 320 by 480 area in the negated-y scene
	 * space.
	 */
	protected int mCenter_x = 160;
	protected int mCenter_y = -240;
	
	/**
	 * Shared middle group, named after the weather, created once in the constructor and attached
	 * to every root that getObjAnimation builds.
	 */
	private WeatherInstance mMiddleInst;
	
	/**
	 * Set once a middle bitmap had to be padded; onReloadMiddleBitmap does nothing while it is
	 * false.
	 */
	private boolean mIsKeepImageBitmap = false;
	private boolean mIsSetMiddleInstance = false;
	/**
	 * Padded bitmap from the last setMiddleBitmap call that needed padding; it is held here so
	 * textures can be rebuilt, and onDestory recycles it.
	 */
	private Bitmap mKeepBitmap = null;
	
	//BackGround
	private Material mMaterial_background = null;
	private int bg_x = 0;
	private int bg_y = 0;
	private float bg_w = 0;
	private float bg_h = 0;
	private float bg_bmp_w = 0;
	private float bg_bmp_h = 0;
	
	//FrameInfo
	protected boolean mDrawByFrame = true;
	protected float mSpeed = 1.1F;
	
	public boolean getDrawByFrame(){
		return mDrawByFrame;
	}
	public float getSpeed(){
		return mSpeed;
	}
	
	public WeatherBase(Context context, String mWeatherName, int number) {
		this.mContext = context;
		this.mWeatherName = mWeatherName;
		this.mFrameNumber = number;
		this.mMiddleInst = new WeatherInstance(mWeatherName + "_MiddleGroup");
	}
	
	/**
	 * Only stores the settings; the background instance itself is rebuilt on each getObjAnimation
	 * call. bmp_w and bmp_h are the texture's full dimensions and are used to crop it to w by h.
	 */
	public void setBackGroundMaterial(Context mContext, int id_res,int x, int y,float w,float h, float bmp_w,float bmp_h){
		this.mMaterial_background = new Material();
		this.mMaterial_background.setTextureByResId(mContext, id_res);
		bg_x = x;
		bg_y = y;
		bg_w = w;
		bg_h = h;
		bg_bmp_w = bmp_w;
		bg_bmp_h = bmp_h;
	}
	private WeatherInstance onCreateBackGround(){
		WeatherInstance mInstance = new WeatherInstance("BackGround");
		mInstance.setRenderable(true);
		mInstance.setMaterial(mMaterial_background);
		mInstance.setSize((int)bg_w, (int)bg_h);
		// Example: w=320, h=480, x=0, y=0 gives position (160, -240), the default centre, so x and
		// y shift the quad away from that placement.
		mInstance.setPosition((int)bg_w/2 + bg_x, -(int)bg_h/2+bg_y, 0);
		mInstance.setAlpha(1f);
		// The UV extents crop the texture to the shown size, e.g. 320 / 512 = 0.625 across.
		mInstance.setUV(0, 0, bg_w/bg_bmp_w, bg_h/bg_bmp_h);
		return mInstance;
	}
	
	public int getFrameNumber(){
		return this.mFrameNumber;
	}
	
	/**
	 * Returns a new root on each call, with children attached in the order background (only after
	 * setBackGroundMaterial), back group, middle group, front group.
	 */
	public WeatherInstance getObjAnimation()
	{
		WeatherInstance weatherInstance = new WeatherInstance( this.mWeatherName);
		if(mMaterial_background != null)
			weatherInstance.attachChild(onCreateBackGround());
		weatherInstance.attachChild(this.getBackGroup());
		weatherInstance.attachChild(this.mMiddleInst);
		weatherInstance.attachChild(this.getFrontGroup());
		
		
		return weatherInstance;
	}
	protected abstract WeatherInstance getBackGroup();
	protected abstract WeatherInstance getFrontGroup();
	
	/******************************** Picture Position Control **************************************/
	public void setMiddleInstance(Instance mInst, int pos_x, int pos_y){
		this.mMiddleInst.attachChild(mInst);
		this.mMiddleInst.setPosition(pos_x, -pos_y, 0);
	}
	public void setMiddleBitmap(Context mContext, int id_res,int pos_x, int pos_y, int size_w, int size_h){
		Material mMaterial = new Material();
		Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), id_res);
		Face mface = new Face();
		// Example: a 300 by 200 bitmap gives w2=512, h2=256, scale_x of about 0.586 and
		// scale_y=0.78125; a 256 by 256 bitmap keeps both scales at 1 and is not copied.
		int w2 = onPw2(mBitmap.getWidth());
		int h2 = onPw2(mBitmap.getHeight());
		float scale_x = (float)mBitmap.getWidth() / w2;
		float scale_y = (float)mBitmap.getHeight() / h2;
		if(local3DLOGV)Log.d("Haolang",
			"bmp , w = " + mBitmap.getWidth() + ", h = " + mBitmap.getHeight() + ", w2 = " + w2 + ", h2 = " + h2);
		if(w2 != mBitmap.getWidth() || h2 != mBitmap.getHeight()){
			mIsKeepImageBitmap = true;
			mface.setUV(0, 0, scale_x, scale_y);
			mBitmap = changeBitmapTopw2(mBitmap, w2, h2);
			mKeepBitmap = mBitmap;
		}
		
		mMaterial.setTextureByBitmap(mBitmap);
		
		
		mMiddleInst.setMaterial(mMaterial);
		// A pos_x below 100 leaves the middle group hidden, though its texture, size and animation
		// are still set.
		if(pos_x < 100){
			if(local3DLOGV)Log.d("WeatherWallpaper", "pos_x = " + pos_x + ", pos_y = " + pos_y);
			mMiddleInst.setRenderable(false);
		}else{
			mMiddleInst.setRenderable(true);
		}
		// Dividing by the scales grows the quad to the padded size so the original pixels still
		// cover size_w by size_h; with the 300 by 200 example and that same size, the quad becomes
		// 512 by 256.
		mMiddleInst.setSize((int)(size_w/scale_x), (int)(size_h/scale_y));
		mMiddleInst.setPosition(pos_x, -pos_y, 0);
		
		AnimationObj mChildAlpha;
		mChildAlpha = new AnimationObj("image_alpha", AnimationObj.ANIMATION_ALPHA);
		// Alpha fades from 0 to 1 over frames 0 to 20, holds, then fades back to 0 over the last
		// 20 frames; with mFrameNumber=100 the keys fall at 0, 20, 80 and 99, and they stay
		// ascending only when mFrameNumber is at least 40.
		mChildAlpha.addKeyFrame(new AnimationKey(0, 0));
		mChildAlpha.addKeyFrame(new AnimationKey(20, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(mFrameNumber - 20, 1));
		mChildAlpha.addKeyFrame(new AnimationKey(mFrameNumber - 1, 0));
		
		mMiddleInst.attachAnimationChildbyKeyFrame(mChildAlpha);
	}
	/**
	 * Uses the bitmap as given, without power-of-two padding, and sizes the middle group to it; a
	 * null bitmap changes nothing.
	 */
	public void setMiddleBitmap(Bitmap mBitmap, int pos_x, int pos_y){
		if(mBitmap != null){
			if(local3DLOGV)Log.d("Haolang", "setMiddleBitmap , bitmap w = " + mBitmap.getWidth() + ", h = " + mBitmap.getHeight());
			
			Material material = new Material();
			material.setTextureByBitmap(mBitmap);
			mMiddleInst.setMaterial(material);
		
			Face face = new Face();
			mMiddleInst.setRenderable(face);
			mMiddleInst.setSize(mBitmap.getWidth(), mBitmap.getHeight());
			mMiddleInst.setPosition(pos_x, - pos_y, 0);
			
		}
	}
	/**
	 * Unlike the other overloads, puts the picture in a child named "MiddleInstance", which
	 * setMiddlePosition, onDeleteonMiddleMaterial and onReloadMiddleBitmap look up by that name.
	 */
	public void setMiddleBitmap(Resources mResource,int id_res,int pos_x, int pos_y){
		if(local3DLOGV)Log.d("Haolang", "setMiddleBitmap , 1");
		// Set before decoding, so setMiddlePosition still searches for the child even when
		// decoding returns null.
		this.mIsSetMiddleInstance = true;
		long mTimer = System.currentTimeMillis();
		Bitmap mBitmap = getBtimapFromRes(mResource,id_res);
		if(local3DLOGV)Log.d("Haolang", "setMiddleBitmap , getBitmap , t = " + (System.currentTimeMillis() - mTimer));
		mTimer = System.currentTimeMillis();
		
		if(mBitmap != null){
			WeatherInstance mInstance = new WeatherInstance("MiddleInstance");
			
			Face face = new Face();
			mInstance.setRenderable(face);
			int w2 = onPw2(mBitmap.getWidth());
			int h2 = onPw2(mBitmap.getHeight());
			int org_with = mBitmap.getWidth();
			int org_height = mBitmap.getHeight();
			if(local3DLOGV)Log.d("Haolang",
				"bmp , w = " + mBitmap.getWidth() + ", h = " + mBitmap.getHeight() + ", w2 = " + w2 + ", h2 = " + h2);
			if(w2 != mBitmap.getWidth() || h2 != mBitmap.getHeight()){
				mIsKeepImageBitmap = true;
				// The UV extents select only the original pixels of the padded texture, while
				// setSize below keeps the original dimensions.
				face.setUV(0, 0, (float)mBitmap.getWidth()/w2, (float)mBitmap.getHeight()/h2);
				mBitmap = changeBitmapTopw2(mBitmap, w2, h2);
				mKeepBitmap = mBitmap;
				if(local3DLOGV)Log.d("Haolang", "setMiddleBitmap , getBitmap pw2 , t = " + (System.currentTimeMillis() - mTimer));
				mTimer = System.currentTimeMillis();
			}
			
			Material material = new Material();
			material.setTextureByBitmap(mBitmap);
			mInstance.setMaterial(material);
			
			mInstance.setSize(org_with, org_height);
			mInstance.setPosition(pos_x, - pos_y, 0);
			mMiddleInst.attachChild(mInstance);
			// The group starts at alpha 0, so it stays invisible until its alpha is raised.
			mMiddleInst.setAlpha(0);
		}
	}
	public void setMiddlePosition(int pos_x, int pos_y){
		if(this.mIsSetMiddleInstance){
			WeatherInstance mInst = (WeatherInstance) this.mMiddleInst.findChild("MiddleInstance");
			if(mInst != null){
				mInst.setPosition(pos_x, -pos_y, 0);
			}
		}
	}
	
	/**
	 * Destroys the child's material only while a padded bitmap is kept to rebuild it from, but
	 * always detaches the material.
	 */
	public void onDeleteonMiddleMaterial(){
		WeatherInstance mInst = (WeatherInstance) this.mMiddleInst.findChild("MiddleInstance");
		if(mInst != null){
			Material material = mInst.getMaterial();
			if(material != null && mKeepBitmap != null){
				material.onDestroy();
			}
			mInst.setMaterial(null);
		}
	}
	
	/**
	 * Rebuilds the child's texture from mKeepBitmap, destroying any existing material first;
	 * nothing happens unless a setMiddleBitmap call padded its bitmap.
	 */
	public void onReloadMiddleBitmap(){
		if(local3DLOGV)Log.d("Haolang", "onReloadMiddleBitmap , mIsKeepImageBitmap = " + mIsKeepImageBitmap);
		if(this.mIsKeepImageBitmap){
			WeatherInstance mInst = (WeatherInstance) this.mMiddleInst.findChild("MiddleInstance");
			if(mInst != null){
				Material material = mInst.getMaterial();
				if(material != null && mKeepBitmap != null){
					material.onDestroy();
					if(local3DLOGV)Log.d("Haolang", "setTextureByBitmap ok");
					material = new Material();
					material.setTextureByBitmap(mKeepBitmap);
					mInst.setMaterial(material);
				}else{
					if(mKeepBitmap != null){
						material = new Material();
						material.setTextureByBitmap(mKeepBitmap);
						mInst.setMaterial(material);
					}
					if(local3DLOGV)Log.d("Haolang", "material == null || mKeepBitmap == null");
				}
			}else{
				if(local3DLOGV)Log.d("Haolang", "Can not find MiddleInstance");
			}
		}
	}
	
	public void setCenter(int x, int y){
		this.mCenter_x = x;
		this.mCenter_y = y;
	}
	public int getCneterX(){
		return this.mCenter_x;
	}
	public int getCneterY(){
		return this.mCenter_y;
	}
	
	/**
	 * Negative ids return null without touching resources; the stream is closed even if decoding
	 * throws, and errors from closing are ignored.
	 */
	public Bitmap getBtimapFromRes(Resources mResource,int mResId){
		if(mResId < 0){
			return null;
		}
		Bitmap bitmap = null;
		InputStream is = mResource.openRawResource(mResId);
		
		try {
			bitmap = BitmapFactory.decodeStream(is);
			} finally {
			try {
				is.close();
			} catch(IOException e) {
				// Ignore.
			}
		}
		return bitmap;
	}
	
	/**
	 * Draws the bitmap at its own size into the top-left of a new w by h ARGB_8888 bitmap, leaving
	 * the remaining pixels as created; callers pass power-of-two sizes no smaller than the source.
	 */
	public Bitmap changeBitmapTopw2(Bitmap mBitmap, int w, int h){
	     Bitmap out_bitmap = null;
	      //create the new blank bitmap
	    if(mBitmap != null){
	    	out_bitmap= Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	        //create a canvas to draw the new image
	        Canvas mCanvas=new Canvas();
	        Paint mCoverPaint = new Paint();

	        mCoverPaint.setFilterBitmap(true);
	        mCoverPaint.setDither(true);

	        //set the bitmap you want to draw
	        mCanvas.setBitmap(out_bitmap);
	        Rect rect = new Rect(0,0, mBitmap.getWidth(), mBitmap.getHeight());
	       //draw the source at its original size into the top-left corner

	        mCanvas.drawBitmap( mBitmap, null, rect, mCoverPaint);
	    }
	     return out_bitmap; //null if the input was null
	    }
	
	/**
	 * Smallest power of two not below number, found by doubling from 1: 300 gives 512, 256 gives
	 * 256, and 0 or a negative number gives 1.
	 */
	public int onPw2(int number){
		int mNumber = 1;
		while( mNumber < number){
			mNumber *= 2;
		}
		return mNumber;
	}
	
	/**
	 * Drops the context and middle group and recycles the padded bitmap; the setMiddle and reload
	 * methods dereference mMiddleInst, so they must not be called after this.
	 */
	public void onDestory(){
		this.mContext = null;
		this.mMiddleInst = null;
		if(this.mKeepBitmap != null){
			this.mKeepBitmap.recycle();
			this.mKeepBitmap = null;
		}
	}
}
