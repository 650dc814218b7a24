/*
 * Renders one Instance tree into a GLSurfaceView: each frame sets a 320 by 480 orthographic
 * projection, clears to transparent black and draws the tree unless setOnlyClearBuffer(true) was
 * called. An optional onDrawListen brackets every frame. setobj swaps the tree under the same lock
 * that onDrawFrame holds, so a swap never lands in the middle of a frame.
 */
package com.htc.WeatherWallpaper.glsurface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.htc.gl.Instance;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRender  implements GLSurfaceView.Renderer
{
	float Clear_r = 1.0f;
	float Clear_g = 1.0f;
	float Clear_b = 1.0f;
	float Clear_a = 0.0f;
	
	private Instance mInstance = new Instance("");
	private boolean mOnlyClearBuffer = false;
	
	protected static boolean local3DLOGV = false;
	private onDrawListen mOnDrawListen = null;
	
	private long mStartTime = 0;
	/**
	 * Milliseconds from setStartTime to onSurfaceCreated; if setStartTime was never called, this
	 * holds the raw clock value.
	 */
	private long mEGLInitTime = 0;
	
	private final int RAISED_PRIORITY = android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY;
	
	public GLRender(){
		super();
		
	}
	public GLRender(Context context){
		super();
	}
	
	public void setStartTime()
	{
		this.mStartTime = System.currentTimeMillis();
	}
	
	public int getEGLInitTime()
	{
		return (int) mEGLInitTime;
	}
	
	public void setobj(Instance obj)
	{
		synchronized(this)
		{
			this.mInstance = obj;
		}
	}
	
	public void setOnlyClearBuffer(boolean clear)
	{
		this.mOnlyClearBuffer = clear;
	}

	public synchronized void onDrawFrame(GL10 gl)  
	{
		if(this.mOnDrawListen != null)
		{
			this.mOnDrawListen.onDrawStart( gl );
		}
		
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		// Fixed-point 16.16 arguments, where 65536 is 1.0: x spans 0 to 320, y spans -480 to 0 and
		// depth 0 to 100, so the top edge is y=0 and scene y grows more negative downwards.
		gl.glOrthox( 0, 320*65536, -480 * 65536, 0, 0, 100*65536);

		gl.glClearColorx(0, 0, 0, 0);
		gl.glClear(GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Moves the model 3 units back, inside the 0 to 100 depth range.
		gl.glTranslatex(0, 0, -3 * 65536);
			
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// When only clearing, the listener still gets both of its callbacks.
		if(this.mOnlyClearBuffer == false)
		{
			this.mInstance.draw(gl);
		}
		if(this.mOnDrawListen != null)
		{
			this.mOnDrawListen.onDrawEnd();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		this.mEGLInitTime = System.currentTimeMillis() - mStartTime;
		
		gl.glDisable(GL10.GL_DITHER);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	    gl.glEnable(GL10.GL_CULL_FACE);
	    gl.glEnable(GL10.GL_TEXTURE_2D);
	    gl.glShadeModel(GL10.GL_SMOOTH);
	    // With depth testing off, overlap follows the order in which the tree draws its nodes.
	    gl.glDisable(GL10.GL_DEPTH_TEST);
	    if(local3DLOGV)Log.d("Rosie_3D",  "GL_VERSION = " + gl.glGetString(GL10.GL_VERSION));
	    
	    if(local3DLOGV)Log.d("Rosie_3D",  "GL Thread use foreground priority");
	    // Raises the GL thread to urgent-display priority each time a surface is created.
	    android.os.Process.setThreadPriority(android.os.Process.myTid (), RAISED_PRIORITY);
	}
	
	public void setBackGround(float r, float g, float b, float a){
		Clear_r = r;
		Clear_g = g;
		Clear_b = b;
		Clear_a = a;
		
	}
	
	public interface onDrawListen
	{
		void onDrawStart(GL10 gl);
		void onDrawEnd();
	}
	
	public void setOnDrawListen(onDrawListen mOnDrawListen)
	{
		this.mOnDrawListen = mOnDrawListen;
	}
	
	private long lastTime = -1;
	private long drawTime = 0;
	private long mFrames = 0;
}
