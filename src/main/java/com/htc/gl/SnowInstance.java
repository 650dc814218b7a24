/*
 * Draws a set of falling snowflakes that share one 32 by 32 sprite. Each flake is a SnowAnimObj
 * with its own start position, scale, fixed alpha and keyframed translation. attachSnowObj appends
 * flakes, and updateByKeyFrame moves every flake to a frame time. draw renders each visible flake
 * as a scaled quad offset by the parent position and dimmed by the parent alpha. A class-wide lock
 * keeps update and draw from overlapping, and the parent alpha is reset to 1 after each draw.
 */
package com.htc.gl;

import com.htc.WeatherWallpaper.component.SnowGroup;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SnowInstance extends Instance {

    /**
     * Static, so every SnowInstance shares this one lock.
     */
    private static final Object sLock = new Object();
    SnowAnimObj playObj;
    private float mParent_Alpha = 1.0f;
    private float mParent_X = 1.0f;
    private float mParent_Y = 1.0f;
    private float mParent_Z = 1.0f;
    private int mWidth = 1;
    private int mHeight = 1;
    /**
     * Holds up to 10 flakes, filled in order by attachSnowObj; the first mSnowAnimObjNumber slots
     * are the ones updated and drawn.
     */
    private SnowAnimObj[] mSnowAnimObj = new SnowAnimObj[10];
    private int mSnowAnimObjNumber = 0;

    /**
     * 65536 is 1.0 in 16.16, so 1 and 65535 cover nearly the whole texture; snow keeps this
     * mapping because it has no setUV.
     */
    int texture[] = new int[] {
            1, 65535, // V1
            1, 1, // V2
            65535, 65535, // V3
            65535, 1 // V4
    };
    private IntBuffer mTextureBuffer;

    public SnowInstance(String name) {
        super(name);
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTextureBuffer = byteBuf.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
        setSize(32, 32);
    }

    public void attachSnowObj(SnowGroup.SnowObj obj) {
        SnowAnimObj tempObj = new SnowAnimObj();
        // Every flake starts at (16, -54, 0) and takes its own scale and base alpha from obj.
        tempObj.setPosition(16, -54, 0);
        tempObj.setScale(obj.mScaleX, obj.mScaleY);
        tempObj.setAlpha(obj.mAlpha);

        AnimationObj mChildTrans = new AnimationObj(obj.mObjName + "_tran", AnimationObj.ANIMATION_POSITION);
        // The vertical path is the same for all flakes: an offset of 100 at mstartFrame to -690 at
        // mEndFrame. With the -54 start that is y 46 down to y -744, while x moves from mStartX to
        // mEndX.
        mChildTrans.addKeyFrame(new AnimationKey(obj.mstartFrame, obj.mStartX, 100.0f, 0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(obj.mEndFrame, obj.mEndX, -690.0f, 0.0f));

        tempObj.attachAnimationChildbyKeyFrame(mChildTrans);

        mSnowAnimObj[mSnowAnimObjNumber] = tempObj;
        mSnowAnimObjNumber++;
    }

    public void updateByKeyFrame(float key) {
        synchronized (sLock) {
            for (int i = 0; i < mSnowAnimObjNumber; i++) {
                mSnowAnimObj[i].update(key);
            }
        }
    }

    public void draw(GL10 gl) {
        if (m_Visible == false)
            return;
        synchronized (sLock) {

            if (m_Material != null) {
                m_Material.setMaterialParameters(gl);
            } else {
                gl.glDisable(GL10.GL_TEXTURE_2D);
            }

            gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);

            for (int i = 0; i < mSnowAnimObjNumber; i++) {
                float alpha;
                playObj = mSnowAnimObj[i];
                // For example, a flake alpha of 0.3 under a parent alpha of 0.3 gives 0.09, which
                // is below 0.1, so the flake is not drawn.
                alpha = playObj.mAlphavalue * mParent_Alpha;
                // nearly transparent flakes are skipped
                if (alpha > 0.1f) {
                    // Scaling the color by alpha too makes a fading flake darker as well as more
                    // transparent.
                    gl.glColor4f(alpha, alpha, alpha, alpha);
                    gl.glMatrixMode(GL10.GL_MODELVIEW);
                    gl.glPushMatrix();
                    gl.glTranslatef(playObj.mXvalue + mParent_X, playObj.mYvalue + mParent_Y,
                            playObj.mZvalue + mParent_Z);
                    // A flake scale of 0.5 by 0.5 draws a 16 by 16 quad centred on the flake's
                    // translated position.
                    gl.glScalef(mWidth * playObj.mScale_Xvalue, mHeight * playObj.mScale_Yvalue, 1);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); // TRIANGLE_STRIP
                    gl.glPopMatrix();
                }
            }

            // Parent alpha covers only this draw and must be set again before the next one.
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
     * Per-flake state with translation only; alpha stays at the value given to setAlpha.
     */
    class SnowAnimObj {
        // Animation
        protected AnimationObj mTranAnimation = null;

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
        private float[] outValue = new float[4];

        public void setPosition(int x, int y, int z) {
            mXstart = x;
            mXvalue = x;
            mYstart = y;
            mYvalue = y;
            mZstart = z;
            mZvalue = z;
        }

        public void setScale(float x, float y) {
            mScale_Xstart = x;
            mScale_Xvalue = x;
            mScale_Ystart = y;
            mScale_Yvalue = y;
        }

        public void setAlpha(float alpha) {
            mAlphavalue = alpha;
            mAlphastart = alpha;
        }

        public void attachAnimationChildbyKeyFrame(AnimationObj node) {
            mTranAnimation = node;
        }

        private void resetTempValue() {
            mScale_Xtemp = mScale_Ytemp = mZtemp = mYtemp = mXtemp = 0;
            mAlphatemp = 1;

            mXvalue = mXstart;
            mYvalue = mYstart;
            mZvalue = mZstart;
            mAlphavalue = mAlphastart;
        }

        /**
         * Position is rebuilt from the start each time, so if the animation reports no value the
         * flake sits at its start point.
         */
        public void update(float currentTime) {
            resetTempValue();

            if (mTranAnimation != null
                    && mTranAnimation.updateByKeyFrame(currentTime, outValue)) {
                mXvalue = mXstart + outValue[0];
                mYvalue = mYstart + outValue[1];
                mZvalue = mZstart + outValue[2];
            }
        }
    }
}
