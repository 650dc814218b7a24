/*
 * Puts a translucent, non-touchable GLSurfaceView over the screen through the WindowManager, plays
 * one weather animation on it, and then dismisses itself. A show intent creates the surface,
 * renderer and scene group on first use. It then maps the weather condition to an animation type,
 * and switchWeatherAnim builds that animation. The renderer draws only on request:
 * MyRenderListence advances mCurFrame at each draw start and requests the next frame at each draw
 * end until mFrameNumber is reached, then broadcasts the done intent and stops the service. Frame
 * counters, timing fields and the current instance are shared by the service's main thread and the
 * GL thread.
 */
package com.htc.WeatherWallpaper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Debug;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.htc.WeatherWallpaper.component.CloudyComponentClipCharacter;
import com.htc.WeatherWallpaper.component.MoonCloudComponentClipCharacter;
import com.htc.WeatherWallpaper.component.MoonComponentClipCharacter;
import com.htc.WeatherWallpaper.component.RainCloudComponentClipCharacter;
import com.htc.WeatherWallpaper.component.SnowComponentClipCharacter;
import com.htc.WeatherWallpaper.component.SunCloudComponentClipCharacter;
import com.htc.WeatherWallpaper.component.SunComponentClipCharacter;
import com.htc.WeatherWallpaper.component.ThunderComponentClipCharacter;
import com.htc.WeatherWallpaper.component.WeatherBase;
import com.htc.WeatherWallpaper.component.WindyCloudComponentClipCharacter;
import com.htc.WeatherWallpaper.glsurface.GLRender;
import com.htc.gl.SpaceInstance;
import com.htc.gl.WeatherInstance;

import dalvik.system.VMDebug;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class WeatherWallpaperService extends Service {
	public static final String TAG = "WeatherWallpaperService";
    final static String ACTION_WEATHER_ANIMATION_DONE = "com.htc.weatherwallpaper.service.intent.action.WEATHER_WALLPAPER_DISMISS";
    final static String ACTION_SHOW = "com.htc.weatherwallpaper.service.intent.action.SHOW_WEATHER_WALLPAPER";
    final static String ACTION_HIDE = "com.htc.weatherwallpaper.service.intent.action.HIDE_WEATHER_WALLPAPER";
    
    /**
     * Built once and reused for every end-of-playback broadcast.
     */
    private static final Intent sWeatherAnimationDoneIntent = new Intent(ACTION_WEATHER_ANIMATION_DONE);
    /**
     * Taken only around the stop check in frame-driven playback; the time-driven path uses no lock
     * for it.
     */
    private static final Object sLock = new Object();
    /**
     * Constant true, so cases 3 and 7 of switchWeatherAnim always add their middle bitmap.
     */
    final boolean USE_RAW_IMAGE = true;
    
    /**
     * Static and false, so the method-tracing block in onDrawStart is skipped; mOpenTraceView
     * records whether a trace is currently open.
     */
    private static boolean isUseTraceView = false; 
    private boolean mOpenTraceView = false;
    private static final String TRACE_PATH = "/sdcard/gl_drawtime";
    // trace path -> /sdcard/gl_drawtime/drawframe_###.trace
    
    // Maps a weather condition (1-based) to an animation type; 0 means no animation.
    private static final int[] mMapToWeatherWallpaper = {
        7, 6, 1, 1, 6, 1, 1, 1, 1, 1,
        1, 4, 4, 4, 8, 8, 8, 4, 5, 5,
        5, 5, 5, 5, 5, 5, 1, 1, 5, 7,
        5, 9, 3, 2, 1, 1, 2, 1, 4, 4,
        8, 8, 5, 5, 0, 0, 0, 0, 0, 0,
        8, 1, 1, 9
    };
    

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    
    @Override
    public void onCreate() {
    }
    
    public void setPlayAnimation(int condition, int x, int y, int width, int height) {
        // Conditions are 1-based over the 54 entries, so 0, negatives and values above 54 are
        // ignored. For example, condition 1 reads index 0, gives type 7 and builds the sun
        // animation, while condition 45 gives 0 and plays nothing.
        if(condition > 0 && condition <=mMapToWeatherWallpaper.length){
            int mapNumber = mMapToWeatherWallpaper[condition-1];
            if(mapNumber > 0){
                // The scene is swapped under the renderer's lock, so the GL thread never updates
                // or draws it half changed.
                synchronized(mGLRender){
                    checkDebugLogFile();
                    switchWeatherAnim(condition, mapNumber, x, y, width, height);
                    mIsAnimation = true;
                    mStopAnimation = false;
                    mGroupInstance.setVisible(true);
                    // Rendering restarts from frame 0 with a new time base, the textures are
                    // loaded on the first frame, and the requested render begins the when-dirty
                    // draw chain.
                    mCurFrame = 0;
                    mStartTime = 0;
                    mPreDrawTime = -1;
                }
                // Requested outside the lock so the GL thread can take the lock as soon as it
                // draws.
                if(null != mSurfaceView){
    			    mSurfaceView.requestRender();
                }
            }
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (ACTION_SHOW.equals(action)) {
        	if (local3DLOGV) Log.i(TAG, "Show");
            if (mSurfaceView == null) {
            	if (local3DLOGV) Log.i(TAG, "Create");
                WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                Display dpy = wm.getDefaultDisplay();
                // Full display width but one pixel less than display height. The flags keep the
                // overlay from taking focus or touches, so the screen beneath stays usable.
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams(dpy.getWidth(), dpy.getHeight() - 1, 100,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                wlp.setTitle("Weather wallpaper surface");
                
                mSurfaceView = new GLSurfaceView(getApplicationContext());
                // 8 bits for each of red, green, blue and alpha, 16-bit depth and no stencil; the
                // alpha channel with the translucent holder lets pixels left transparent show what
                // is underneath.
                mSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0); 
	        	mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	        	// The drawing buffer is fixed at the full display size, even though the window is
	        	// one pixel shorter.
	        	mSurfaceView.getHolder().setFixedSize(dpy.getWidth(), dpy.getHeight());
                mGLRender = new GLRender();
                mSurfaceView.setRenderer(mGLRender);
                // In when-dirty mode a frame is drawn only after requestRender, so playback
                // continues only while the draw listener keeps requesting frames.
                mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                mSurfaceView.setClickable(false);
                wm.addView(mSurfaceView, wlp);
                mSurfaceView.setWillNotDraw(false);
                
                // Root group of the scene, reused across shows; each animation's instance is
                // attached to it as a child and detached when replaced.
                mGroupInstance = new SpaceInstance( "WeatherWallpaper");
                mGLRender.setobj(mGroupInstance);
                mGLRender.setOnDrawListen(new MyRenderListence());

            }
            // A missing condition defaults to 0, which setPlayAnimation ignores; iconInfo carries
            // x, y, width and height in that order.
            int id = intent.getIntExtra("WeatherCondition", 0);
            int[] iconPos = intent.getIntArrayExtra("iconInfo");
            if (mDebug) {
                Log.d (TAG,"onStartCommand , condition = " + id);
            }
            // Passing zeros means the width-specific layout branches of cases 3, 5 and 7 don't
            // match, so those animations fall back to their unshifted positions.
            if(null == iconPos){
                if (mDebug) {
                    Log.d (TAG,"onStartCommand , iconInfo is null ");
                }
                setPlayAnimation(id, 0 ,0 , 0 , 0);
            }else{
                setPlayAnimation(id, iconPos[0],iconPos[1],iconPos[2] , iconPos[3]);
            }
        }
        if (ACTION_HIDE.equals(action)) {
            if(local3DLOGV) Log.i(TAG, "Hide");
            // Stopping the service leads to onDestroy, which removes the overlay window.
            stopSelf();
        }
        // Not sticky, so the system does not recreate the service with a null intent after killing
        // it.
        return START_NOT_STICKY;
    }
    
    @Override
    public void onDestroy() {
        // Cleanup runs only if a show intent created the surface; otherwise there is nothing to
        // remove.
        if(null != mSurfaceView){
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            wm.removeViewImmediate(mSurfaceView);
            // The instance is detached from the group before its materials are unloaded and it is
            // destroyed.
            mGroupInstance.detachChild(mInstance);
            if(null != mInstance){
            	mInstance.onUnloadMaterial();
            	mInstance.onDestroy();
            }
            mGroupInstance = null;
        }
        if(local3DLOGV) Log.i(TAG, "onDestroy()");
    }
   
    /**
     * Registered as the renderer's draw listener. onDrawStart moves the animation forward and
     * updates the scene before drawing, and onDrawEnd decides whether another frame is needed.
     */
    class MyRenderListence implements GLRender.onDrawListen{

		@Override
		public void onDrawEnd() {
			// Drives the when-dirty chain: while mCurFrame is below mFrameNumber another render is
			// requested. Once the start side clamps mCurFrame to mFrameNumber, the done broadcast
			// is sent and the service stops.
			if(mIsAnimation){
				if(mDebug){
					// Debug timing: thread CPU time in milliseconds since draw start, and wall
					// time since the update finished.
					diff_threadcurrentTime = (VMDebug.threadCpuTimeNanos() - diff_threadstartTime)/1000000;
					diff_onDrawTime = System.currentTimeMillis() - mKeepTime2;
					// Frames that arrive more than 60 ms apart are logged at error level so slow
					// frames stand out.
					if(diff_randerSpaceTime > 60){
						Log.e("Rosie_3D","onDrawStart , id = " + (int)mCurFrame
								+", mSpace = " + mSpace
							+", diff = "+ diff_randerSpaceTime
							+", updat = "+ diff_updateTime
							+", draw = "+ diff_onDrawTime
							+", diff_thread ="+ diff_threadcurrentTime
							+", sleep = "+ diff_sleep
							+", set = "+diff_setSleepTime);						
					}else{
						Log.d("Rosie_3D","onDrawStart , id = " + (int)mCurFrame
								+", mSpace = " + mSpace
							+", diff = "+ diff_randerSpaceTime
							+", updat = "+ diff_updateTime
							+", draw = "+ diff_onDrawTime
							+", diff_thread ="+ diff_threadcurrentTime
							+", sleep = "+ diff_sleep
							+", set = "+diff_setSleepTime);
						
					}
					// Kept only as the previous gap.
					mDiffBefore = diff_randerSpaceTime;
				}
                if(mCurFrame < mFrameNumber){
                        if(null != mSurfaceView){
                        	mSurfaceView.requestRender();
                        }
                }else{
                        sendBroadcast(sWeatherAnimationDoneIntent);
                        stopSelf();
                }
            }
		}
		
		/**
		 * Returns to idle: hides the group, drops the instance and clears timing. Because
		 * mStartTime becomes 0, the next setPlayAnimation reloads textures on its first frame.
		 */
		private void reset(){
			mIsAnimation = false;
			mStopAnimation = false;
			mCurFrame = 0;
			mFrameNumber = -1;
			mGroupInstance.setVisible(false);
			if(null != mInstance){
				mInstance.onUnloadMaterial();
				mInstance.onDestroy();
				mInstance = null;
			}
			mPreDrawTime = -1;
			mStartTime = 0;
		}		
		@Override
		public void onDrawStart(GL10 gl) {
	        if(isUseTraceView){
	            // Traces only frames 101 to 299, writing one file named after the current time in
	            // milliseconds.
	            if(!mOpenTraceView && mCurFrame > 100 && mCurFrame < 300){
	                mOpenTraceView = true;
	                try{
	                    Debug.startMethodTracing(TRACE_PATH + "/drawframe_"+System.currentTimeMillis() + ".trace");
	                }catch (RuntimeException e){
	                    if(local3DLOGV) Log.e("Rosie_3D", "SD card not ready, check if sdcard is inserted and mounted. Check sd card is full or not.");
	                }
	            }
	            if(mOpenTraceView && mCurFrame > 300){
	                mOpenTraceView = false;
	                try{
	                    Debug.stopMethodTracing();
	                }catch (RuntimeException e){
	                    if(local3DLOGV) Log.e("Rosie_3D", "SD card not ready, check if sdcard is inserted and mounted. Check sd card is full or not.");
	                }
	            }
	        }
	        if(mDebug){
	        	// Debug timing: each gap is measured from the previous draw start, and the start
	        	// time is reset for the next frame.
	        	diff_threadstartTime = VMDebug.threadCpuTimeNanos();
	        	diff_randerSpaceTime = System.currentTimeMillis() - mKeepTime;
	        	diff2 = System.currentTimeMillis() - mKeepTime1;
	        	diff_setSleepTime = 0;
	        	diff_sleep = 0;
	        	diff_updateTime = 0;
	        	mKeepTime =  System.currentTimeMillis();
	        }
			if(mIsAnimation){
                long curTime = SystemClock.uptimeMillis();
                // Textures are loaded here because this runs on the GL thread with a current
                // context; mStartTime is 0 only on the first frame after setPlayAnimation or
                // reset.
                if(mStartTime == 0){
                    mInstance.loadTextureInOpenGlES(gl);
                }
                if(mStartTime == 0){
                    mStartTime = curTime;
                }
                // Time-driven mode advances by elapsed time. For example, with mSpace 33 and
                // mAddFrameNumber 0.99, a 66 ms gap adds 66/33*0.99 = 1.98 frames.
                if(mPlayByTime){
    				// First frame: mPreDrawTime is -1, so it becomes the current time, the gap is
    				// 0 and the frame does not move.
    				if (mPreDrawTime <= 0) {
    	                mPreDrawTime = curTime;
    	            }	            
    	            long diff = curTime - mPreDrawTime;
    	            mCurFrame += ((float)diff/mSpace) * mAddFrameNumber;
    	            if(mDebug){
    	            	diff_sleep = ( System.currentTimeMillis() - mKeepTime);
    	               mKeepTime1 =  System.currentTimeMillis();
    	            }
                    // Within range, a stop request resets everything; otherwise the draw time is
                    // recorded and the scene is posed at the fractional frame.
                    if (mCurFrame < mFrameNumber) {
                        if(mStopAnimation){
                           reset();
                        }else{
                            if(mGroupInstance != null){
                            	mPreDrawTime = SystemClock.uptimeMillis();
                    			mGroupInstance.updateByKeyFrame(mCurFrame);
                    		}
                        }
                    }else{
            			// Past the end the scene is posed once more, and mCurFrame is then clamped
            			// so onDrawEnd sees it equal to mFrameNumber and finishes.
            			mGroupInstance.updateByKeyFrame(mCurFrame);
                    	mCurFrame = mFrameNumber;
                    }
                    if(mDebug){
    	            	diff_updateTime = (System.currentTimeMillis() - mKeepTime1);
    	            	mKeepTime2 =  System.currentTimeMillis();
    	            }                    
                }else{
            		// Frame-driven mode moves a fixed step on each draw: the animation's speed
            		// times 1.5, or 1.5 without a weather base.
            		if(mWeatherBase != null)
            			mCurFrame += mWeatherBase.getSpeed() * 1.5f;
            		else
            			mCurFrame += 1.5f;
            		// Paces draws at least mSpace ms apart by sleeping the GL thread. For example,
            		// a draw 10 ms after the previous one with mSpace 33 sleeps 23 ms.
            		if (mPreDrawTime > 0){
            			long diff = (System.currentTimeMillis()-mPreDrawTime);
            			if(diff < mSpace){
            				try{
            					Thread.sleep(mSpace-(diff));
                			}catch(Exception e){}  
            			}else{
            				if(mDebug)
            					Log.d ("Rosie_3D","onDrawStart , Time = " + diff);
            			}
            		}
                    // This mode keeps wall-clock time while time-driven mode uses uptime; both
                    // reset to -1 when playback restarts.
                    mPreDrawTime = System.currentTimeMillis();
                    if(mCurFrame <= mFrameNumber){
                    	// The stop check and the teardown take place under sLock, so a stop is
                    	// handled as one step.
                    	synchronized(sLock) {
                    		if(mStopAnimation){
                    			mIsAnimation = false;
                    			mStopAnimation = false;
                    			mCurFrame = 0;
                    			mFrameNumber = -1;
                    			mGroupInstance.setVisible(false);
                    			if(null != mInstance){
                    				mInstance.onUnloadMaterial();
                    				mInstance.onDestroy();
                    				mInstance = null;
                    			}
                    			mPreDrawTime = -1;
                    			mStartTime = 0;
                    		}else{
                    			if(mGroupInstance != null){
                    				mGroupInstance.updateByKeyFrame(mCurFrame);
                    			}
                    		}
						}
                    }else{
                    	// Clamping to the last frame makes onDrawEnd end playback on this draw.
                    	mCurFrame = mFrameNumber;
                    	mGroupInstance.updateByKeyFrame(mCurFrame);
                    }
                }
			}
			
		}   	
    }
    
    /**
     * Stays null until the first show intent; onDestroy and the render requests check it.
     */
    private GLSurfaceView mSurfaceView = null;
    private GLRender mGLRender = null;
    /**
     * Overwritten by the layout branches of cases 3 and 7 and kept afterwards, so later animations
     * start from the last values set.
     */
    private int mCenterShift_y = 14;
    private int mCenterShift_x = 0;
    
    /**
     * Last frame of the current animation; reset sets it to -1, so no frame counts as within range
     * until a new animation is built.
     */
    private int mFrameNumber = 0;
    
    private WeatherInstance mInstance = null;
    private SpaceInstance mGroupInstance = null;
    private WeatherBase mWeatherBase = null;
    /**
     * Fractional, because time-driven playback adds partial frames.
     */
    private float mCurFrame = 0;
    private float mTmpDiff = -1;
    private boolean mIsAnimation = false;
    private boolean mStopAnimation = false;
    private int mUpdatePid = 0;
    /**
     * Target milliseconds between frames. switchWeatherAnim only ever raises it, so a slower
     * animation keeps the larger gap for the animations after it.
     */
    private int mSpace = 33;
    /**
     * Frames advanced for each mSpace milliseconds of elapsed time in time-driven mode.
     */
    private float mAddFrameNumber = 1;
    private long mStartTime = 0;
    
    public static boolean local3DLOGV = false;
    
    private boolean mDebug = false;
    /**
     * True unless the animation reports that it draws by frame.
     */
    private boolean mPlayByTime = true;
    /**
     * A value of -1 or less means no frame has been drawn since playback started.
     */
    long mPreDrawTime = -1;
    /**
     * Timing values used only for the debug logs when mDebug is set.
     */
    long mKeepTime = 0,mKeepTime1 = 0,mKeepTime2 = 0,
    diff_randerSpaceTime = 0, 
    diff2 = 0, 
    diff_setSleepTime = 0, 
    diff_sleep = 0,
    diff_updateTime = 0, 
    diff_onDrawTime = 0,
    diff_threadstartTime = 0,
    diff_threadcurrentTime = 0;
    
    private float mDiffBefore = 0;
    
    /**
     * Replaces the current animation: destroys the old instance and weather base, builds the one
     * chosen by number, then sets the frame count, playback mode and pacing and attaches the new
     * instance. setPlayAnimation calls it while holding the renderer's lock.
     */
    private void switchWeatherAnim(int weather_Id, int number, int x , int y , int width , int height){
        
        mGroupInstance.detachChild(mInstance);
        
        if(null != mInstance){
            mInstance.onUnloadMaterial();
            mInstance.onDestroy();
        }
        mInstance = null;
        if(null != mWeatherBase){
			mWeatherBase.onDestory();
			mWeatherBase = null;
		}
        mFrameNumber = 0;
		// Target playback length in seconds for time-driven mode: 10 by default, 9 for cloudy and
		// 15 for snow.
		int playDuration = 10;
		
		if(mDebug)
			Log.d (TAG,"switchWeatherAnim , number = " + number + ", x=" + x + ", y="+y 
					+ ", w = " + width+", h = " + height);
		
		switch(number){
            case 1:
            {
                CloudyComponentClipCharacter AnimObj = new CloudyComponentClipCharacter( this, true );
                mFrameNumber	= AnimObj.getFrameNumber();
                mInstance		= AnimObj.getObjAnimation();
                playDuration = 9;
                mWeatherBase = AnimObj;
            }
                break;
            case 2:
            {
                MoonCloudComponentClipCharacter AnimObj = new MoonCloudComponentClipCharacter( this, true);
                mWeatherBase = AnimObj;
                mFrameNumber= AnimObj.getFrameNumber();
                mInstance   = AnimObj.getObjAnimation();
            }
                break;
            case 3:
            {
            	int x_shift = 0, y_shift = 0; 
            	int image_width = 0;
            	int image_height = 0; 
            	
            	// The icon width selects a layout. Width and height are then replaced by 5 and
            	// -110, so the center no longer depends on the icon size. For example, with width
            	// 110 at x 0, y 0 the center is (2+0+53, -(-55+0+110)) = (55, -55).
            	if (width == 110){
                    width 	= 5;
                	height 	= -110; 
                	x_shift = 53;
                	y_shift = 109; 
                	image_width = 84;
                	image_height = 83; 
                	mCenterShift_x = 53;
                	mCenterShift_y = 110; 
                }else if (width == 175){
	                width 	= 5;
	            	height 	= -110; 
	            	x_shift = 32;
	            	y_shift = 39; 
	            	// These icon rows are moved up before positioning.
	            	if(y == 375)
	            		y = y-70;
	            	else if(y == 551)
	            		y = y-140;
	            	image_width = 117;
	                image_height = 99; 
	                mCenterShift_y = 15;
	                mCenterShift_x = 6;
				}
            	MoonComponentClipCharacter AnimObj = new MoonComponentClipCharacter( this, true );
            	// The center's y is passed negated.
            	AnimObj.setCenter(width/2 +  x +mCenterShift_x, -(height/2 + y +mCenterShift_y ));
                if(USE_RAW_IMAGE)
                    AnimObj.setMiddleBitmap(this, 33686345,  width/2 +  x +x_shift, height/2 + y -25 +15 +y_shift, image_width, image_height);
                mWeatherBase= AnimObj;
                mFrameNumber= AnimObj.getFrameNumber();
                mInstance   = AnimObj.getObjAnimation();
                
            }
                break;
            case 4:
            {
                RainCloudComponentClipCharacter AnimObj = new RainCloudComponentClipCharacter( this, true );
                mWeatherBase = AnimObj;
                mFrameNumber	= AnimObj.getFrameNumber();
                mInstance		= AnimObj.getObjAnimation();
            }
                break;
            case 5:
            {
            	// Snow accepts icon widths 165 and 175, each with its own per-row y adjustments;
            	// width 175 shifts every other row down by 30.
            	if (width == 165){
                	width 	= 5;
                	height 	= -110; 
	                if(y == 216)
	                	y = y+12;
	                else if(y == 392)
	                	y = y-57;
	                else if(y == 568)
	                	y = y-127;
                }else if (width == 175){
	                width 	= 5;
	            	height 	= -110; 
	            	if(y == 375)
	            		y = y-40;
	            	else if(y == 551)
	            		y = y-110;
	            	else
	            		y = y +30;
				}
            	SnowComponentClipCharacter AnimObj = new SnowComponentClipCharacter( this, true );
            	AnimObj.setCenter(width/2 +  x, -(height/2 + y ));
                mWeatherBase = AnimObj;
                mFrameNumber= AnimObj.getFrameNumber();
                mInstance   = AnimObj.getObjAnimation();
                playDuration = 15;
            }
                break;
            case 6:
            {
                SunCloudComponentClipCharacter AnimObj = new SunCloudComponentClipCharacter( this, true );
                mWeatherBase = AnimObj;
                mFrameNumber= AnimObj.getFrameNumber();
                mInstance   = AnimObj.getObjAnimation();
            }
                break;
            case 7:
            {
            	int x_shift = 0, y_shift = 0; 
            	int image_width = 0;
            	int image_height = 0; 
            	// Condition 30 uses a different bitmap resource and slightly different center
            	// shifts from the other sun conditions.
            	int res = 33686317;
            	if(weather_Id == 30)
            		res = 33686342;
            		
            	if (width == 110){
                	width = 5;
                	height = -110; 
                	x_shift = 53;
                	y_shift = 108; 
                	image_width = 85;
                	image_height = 85; 
                	mCenterShift_x = 53;
                	mCenterShift_y = 120; 
                	if(weather_Id == 30){
                		mCenterShift_x = 54;
                    	mCenterShift_y = 110; 
                	}
                }else if (width == 175){
	                width = 5;
	            	height = -110; 
	            	x_shift = 32;
	            	y_shift = 40; 
	            	if(y == 375)
	            		y = y - 70;
	            	else if(y == 551)
	            		y = y - 140;
	                image_width = 117;
	                image_height = 99; 
	                mCenterShift_y = 26;
	                mCenterShift_x = 6;
	                if(weather_Id == 30)
	                	mCenterShift_y = 16;
				}
               
            	SunComponentClipCharacter AnimObj = new SunComponentClipCharacter( this, true );
            	AnimObj.setCenter(width/2 +  x +mCenterShift_x, -(height/2 + y +mCenterShift_y ));
            	
                if(USE_RAW_IMAGE)
                    AnimObj.setMiddleBitmap(this,res,  width/2 +  x +x_shift, height/2 + y -25 +14 +y_shift, image_width, image_height);
                mWeatherBase = AnimObj;
                mFrameNumber	= AnimObj.getFrameNumber();
                mInstance		= AnimObj.getObjAnimation();
            }        		
                break;
            case 8:
            {
                ThunderComponentClipCharacter AnimObj = new ThunderComponentClipCharacter( this, true );
                mWeatherBase = AnimObj;
                mFrameNumber= AnimObj.getFrameNumber();
                mInstance   = AnimObj.getObjAnimation();
            }
                break;
            case 9:
            {
            	WindyCloudComponentClipCharacter AnimObj = new WindyCloudComponentClipCharacter( this, true );
            	mWeatherBase = AnimObj;
                mFrameNumber= AnimObj.getFrameNumber();
                mInstance   = AnimObj.getObjAnimation();
            }
                break;
            default:
                break;
        }
        // The weather base decides the playback mode.
        mPlayByTime = !mWeatherBase.getDrawByFrame();
        if(mPlayByTime){
        	// Integer milliseconds per frame for the target duration. For example, 200 frames over
        	// 10 seconds gives 50, so mSpace rises from 33 to 50 and mAddFrameNumber = 50 / 50 = 1
        	// frame per step. With 450 frames over 15 seconds the value is 33, mSpace stays 33 and
        	// the step is 33 / 33.33 ≈ 0.99.
        	int countSapce = 1000 * playDuration / mFrameNumber;
        	if(mSpace < countSapce)
        		mSpace = countSapce;
        	mAddFrameNumber = mSpace /( 1000.0f * playDuration / mFrameNumber);
            if(mDebug)
            	Log.d (TAG,"mSpace:"+mSpace
            			+ ", mFrameNumber:"+mFrameNumber
        				+ ", mAddFrameNumber = " + mAddFrameNumber);
        }

		// Attached without textures; they are loaded on the first draw.
		mGroupInstance.attachChild(mInstance);
		// Requests a collection after the old animation was dropped.
		System.gc();
    }
    
    
    /**
     * Bound clients can only pause or resume the surface; the condition argument is ignored. The
     * surface must already exist from a show intent.
     */
    private final IWeatherWallpaperService.Stub mBinder = new IWeatherWallpaperService.Stub() {

        @Override
        public void show(int condition) {
            mSurfaceView.onResume();
        }

        @Override
        public void hide() {
            mSurfaceView.onPause();
        }
    };
    // Debug logging is enabled when the marker file exists.
    public void checkDebugLogFile(){
        // Checked again on each setPlayAnimation, so logging can be turned on or off between
        // animations.
        final File file = new File("/data/data/", "WeatherWallpaperLog");
        if(file.exists()){
        	mDebug = true;
        }else{
        	mDebug = false;
        }
    }
}
