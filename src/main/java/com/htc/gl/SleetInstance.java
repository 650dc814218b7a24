/*
 * Draws a set of sleet particles from one sprite. Each particle is a SleetAnimObj with a start
 * position and base alpha, plus a keyframed translation and an optional fade. The constructor
 * picks one of two sprite regions and sizes from eType, and attachSleetObj appends particles.
 * updateByKeyFrame moves them all to a frame time, and draw renders each visible particle as a
 * quad offset by the parent position and dimmed by the parent alpha. A class-wide lock keeps
 * update and draw apart, and the parent alpha is reset to 1 after every draw.
 */
package com.htc.gl;

import com.htc.WeatherWallpaper.component.SnowGroup;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SleetInstance extends Instance{
    
    /**
     * Shared by every SleetInstance, so updates and draws across all instances run one at a time
     * on it.
     */
    private static final Object sLock = new Object(); 
    SleetAnimObj playObj;
    private float mParent_Alpha = 1.0f;
    private float mParent_X = 1.0f;
    private float mParent_Y = 1.0f;
    private float mParent_Z = 1.0f;
    private int mWidth = 1;
    private int mHeight = 1;
    /**
     * Holds up to 10 particles; attachSleetObj fills the slots in order, and only the first
     * mSleetAnimObjNumber are used.
     */
    private SleetAnimObj mSleetAnimObj[] = new SleetAnimObj[10];
    private int mSleetAnimObjNumber = 0;
    
    int texture[] = new int[] {
            1, 65535, // V1
            1, 1, // V2
            65535, 65535, // V3
            65535, 1 // V4
    };
    private IntBuffer mTextureBuffer;
    public SleetInstance(String name, int eType) {
        super(name);
        // The setUV call below replaces the near-full texture buffer built here straight away.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTextureBuffer = byteBuf.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
        
        // eType 1 selects one sprite region drawn at 20 by 42 units; any other value selects
        // another region drawn at 16 by 36.
        if(eType == 1) {
            setUV(0.023438f, 0.109375f, 0.101536f, 0.273422f);
            setSize(20, 42);
        } else {
            setUV(0.125f, 0.007813f, 0.1875f, 0.148438f);
            setSize(16, 36);
        }
    }
    
    /**
     * Fractions become 16.16 coordinates, so left 0.125 gives 8192 and right 0.1875 gives 12287;
     * the new buffer takes effect on the next draw.
     */
    public void setUV(float left, float top, float right, float bottom){
        int texture[] = new int[] {
            (int)( 65536f * left), (int)( 65535f * bottom), // V1
            (int)( 65536f * left), (int)( 65536f * top), // V2
            (int)( 65535f * right), (int)( 65535f * bottom), // V3
            (int)( 65535f * right), (int)( 65536f * top) // V4
        };
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTextureBuffer = byteBuf.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
    }

    public void attachSleetObj(SnowGroup.Snow_sleet obj) {
    	SleetAnimObj tempObj = new SleetAnimObj();
    	
    	// A particle with mID 1 starts at (10, -59, 0) and all others at (8, -56, 0); the
    	// translation offsets below are added to this start.
    	if(obj.mID == 1) {
    	    tempObj.setPosition(10, -59, 0);
    	} else
    		tempObj.setPosition(8, -56, 0);
    	
        AnimationObj mChildTrans = new AnimationObj(obj.mObjName + "_tran",AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(obj.mstartFrame, obj.mStartX, obj.mStartY, 0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(obj.mEndFrame, obj.mEndX, obj.mEndY, 0.0f));
        tempObj.attachTranslationAnimation(mChildTrans); 
        
        // A negative mAlphaSF means no fade. Otherwise alpha runs from 1 at mAlphaSF to 0 at
        // mAlphaEF, and while that animation reports a value it overrides obj.mAlpha, which is
        // used at other times.
        if(obj.mAlphaSF >= 0){
            AnimationObj mChildAlpha = new AnimationObj(obj.mObjName + "_alpha",AnimationObj.ANIMATION_ALPHA);
            mChildAlpha.addKeyFrame(new AnimationKey(obj.mAlphaSF, 1.0f));
            mChildAlpha.addKeyFrame(new AnimationKey(obj.mAlphaEF, 0.0f));
            tempObj.attachAlphaAnimation(mChildAlpha); 
        }
        tempObj.setAlpha(obj.mAlpha);
        
        mSleetAnimObj[mSleetAnimObjNumber] = tempObj;
        mSleetAnimObjNumber++;
    }
    
    /**
     * The key is passed through without rounding, so particles can sit between whole frames.
     */
    public void updateByKeyFrame(float key) {
        synchronized (sLock) {
            for(int i=0; i< mSleetAnimObjNumber; i++){
                mSleetAnimObj[i].update(key);
            }
        }
    }

    public void draw(GL10 gl) {
        if (m_Visible == false) return;
        
        synchronized (sLock) {

            if (m_Material != null) 
                m_Material.setMaterialParameters(gl);
             else 
                gl.glDisable(GL10.GL_TEXTURE_2D);
    
                // Only texture coordinates are bound; the vertex pointer in effect when draw runs
                // supplies the quad.
                gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);  
                for(int i=0; i< mSleetAnimObjNumber; i++){
                    float alpha;
                    playObj = mSleetAnimObj[i];
                    // For example, a particle alpha of 0.5 under a parent alpha of 0.15 gives
                    // 0.075, which is below 0.1, so the particle is skipped.
                    alpha = playObj.mAlphavalue * mParent_Alpha;
                    // nearly transparent flakes are skipped
                    if( alpha > 0.1f){
                        // The color channels are scaled by alpha as well as alpha itself, so a
                        // particle at 0.5 draws at half brightness and half alpha.
                        gl.glColor4f(alpha, alpha, alpha, alpha);
                        gl.glMatrixMode(GL10.GL_MODELVIEW);
                        gl.glPushMatrix();
                        gl.glTranslatef(playObj.mXvalue + mParent_X, 
                            playObj.mYvalue + mParent_Y,
                            playObj.mZvalue + mParent_Z);
                        // Size comes only from setSize; sleet applies no per-particle scale.
                        gl.glScalef(mWidth, mHeight, 1);
                        
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); //TRIANGLE_STRIP
                        gl.glPopMatrix();
                    }
            }
                
            // Parent alpha lasts one draw, so callers must set it again before each frame.
            mParent_Alpha = 1;
        }
    }

    public void setAlphaByParent(float alpha) {
        mParent_Alpha = alpha;
    }

    public void setPositionByParent(float x, float y, float z) {
        mParent_X = x;
        mParent_Y = y;
        mParent_Z = z;
    }

    public void setSize(int width, int higt) {
        mWidth = width;
        mHeight = higt;
    }
    
    /**
     * Per-particle state: the *start fields are set once at attach time, and the *value fields
     * that draw reads are rebuilt from them on every update.
     */
    class SleetAnimObj {
        //Animation
        private AnimationObj mTranAnimation = null;
        private AnimationObj mAlphaAnimation = null;
    
        public int mAnimCount = 0;
        
    
        private float mXstart = 0;
        private float mXtemp = 0;
        private float mYstart = 0;
        private float mYtemp = 0;
        private float mZstart = 0;
        private float mZtemp = 0;
        public float mXvalue = 0;
        public float mYvalue = 0;
        public float mZvalue = 0;
        
        private float mAlphastart = 1.0f;
        private float mAlphatemp = 0;
        public float mAlphavalue = 1.0f;
    
        private float mScale_Xstart = 1.0f;
        private float mScale_Xtemp = 0;
        private float mScale_Ystart = 1.0f;
        private float mScale_Ytemp = 0;
        public float mScale_Xvalue = 1.0f;
        public float mScale_Yvalue = 1.0f;
        private float [] outValue = new float[4];
        
    
        public void setPosition(int x, int y, int z){
            mXstart = x; 
            mXvalue = x;
            mYstart = y;
            mYvalue = y;
            mZstart = z;
            mZvalue = z;
        }
    
        public void setAlpha(float alpha){
            mAlphavalue = alpha;
            mAlphastart = alpha;
        }
        
        public void attachTranslationAnimation(AnimationObj node){
            mTranAnimation = node;
        }
        
        public void attachAlphaAnimation(AnimationObj node){
            mAlphaAnimation = node;
        }
        
        private void resetTempValue(){
            mScale_Xtemp = mScale_Ytemp = mZtemp = mYtemp = mXtemp = 0;
            mAlphatemp = 1;
            
            mXvalue = mXstart;
            mYvalue = mYstart;
            mZvalue = mZstart;
            mAlphavalue = mAlphastart ;
        }
        
        /**
         * Resetting first means the position falls back to its start, and alpha to its base,
         * whenever an animation reports no value at this time.
         */
        public void update(float currentTime) { 
            resetTempValue();
    
            if(mTranAnimation != null && mTranAnimation.updateByKeyFrame(currentTime,outValue)){
                mXvalue = mXstart + outValue[0];
                mYvalue = mYstart + outValue[1];
                mZvalue = mZstart + outValue[2];
            }
            
            if(mAlphaAnimation != null && mAlphaAnimation.updateByKeyFrame(currentTime, outValue)) {
                // The fade replaces the base alpha, and any value outside 0..1 is pinned, so -0.2
                // becomes 0.
                mAlphavalue = outValue[0];
                if(mAlphavalue < 0)
                    mAlphavalue = 0;
                else if(mAlphavalue > 1)
                    mAlphavalue = 1;
            }
        }
    }
}
