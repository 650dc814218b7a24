/*
 * Draws a set of animated rain streaks that share one textured sprite. Each streak is a
 * RainAnimObj holding a start position, alpha and scale, plus optional keyframed translation and
 * alpha animations. Streaks are added by attachSleetObj, or filled slot by slot through
 * setScaleinObj and setTranslationAnimObj together with setNumber. updateByKeyFrame moves every
 * streak to a frame, and draw renders each one as a scaled quad offset by the parent position and
 * faded by the parent alpha. A class-wide lock keeps updates and draws from overlapping, and the
 * parent alpha is reset to 1 after each draw.
 */
package com.htc.gl;

import com.htc.WeatherWallpaper.component.SnowGroup;
import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class RainInstance extends Instance {

    /**
     * Static, so one lock is shared by every RainInstance, and updates and draws of different
     * instances also wait on each other.
     */
    private static final Object sLock = new Object();
    private IntBuffer mTextureBuffer;

    RainAnimObj playObj;
    private float mParent_Alpha = 1.0f;
    private float mParent_X = 1.0f;
    private float mParent_Y = 1.0f;
    private float mParent_Z = 1.0f;
    private int mWidth = 1;
    private int mHeight = 1;
    /**
     * Fixed capacity of 30 streaks; only the first mRainAnimObjNumber slots are updated and drawn,
     * and each of those must hold a streak.
     */
    public RainAnimObj mRainAnimObj[] = new RainAnimObj[30];
    private int mRainAnimObjNumber = 0;

    public RainInstance(String name) {
        super(name);
        // In 16.16 this gives u from 4096 to 40959 and v from 1024 at the top to 43007 at the
        // bottom; each streak is then sized 10 by 42 units.
        setUV(0.0625f, 0.015625f, 0.625f, 0.65625f);
        setSize(10, 42);
        
    }
    int texture[] = new int[] {
            1, 65535, // V1
            1, 1, // V2
            65535, 65535, // V3
            65535, 1 // V4
        };

    /**
     * Converts texture fractions into 16.16 coordinates and replaces mTextureBuffer, which draw
     * binds each frame; no scale factors are recorded here.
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

    /**
     * Appends one streak at the next free slot. It starts at (8, -56, 0) and gets a two-key
     * translation from (mStartX, mStartY) at mstartFrame to (mEndX, mEndY) at mEndFrame, which
     * update adds to that start; obj.mAlpha becomes its base alpha.
     */
    public void attachSleetObj(SnowGroup.Snow_sleet obj) {
        RainAnimObj tempObj = new RainAnimObj();
        tempObj.setPosition(8, -56, 0);
        AnimationObj mChildTrans = new AnimationObj(obj.mObjName + "_tran", AnimationObj.ANIMATION_POSITION);
        mChildTrans.addKeyFrame(new AnimationKey(obj.mstartFrame, obj.mStartX, obj.mStartY, 0.0f));
        mChildTrans.addKeyFrame(new AnimationKey(obj.mEndFrame, obj.mEndX, obj.mEndY, 0.0f));
        tempObj.attachTranslationAnimation(mChildTrans);
        tempObj.setAlpha(obj.mAlpha);
        mRainAnimObj[mRainAnimObjNumber] = tempObj;
        mRainAnimObjNumber++;
    }

    /**
     * For example, a key of 12.7 becomes 12.0, so every streak holds its place until the key
     * reaches 13.
     */
    public void updateByKeyFrame(float key) {
        // rain animates on whole frames only
        float tempFrame = (int) key;
        synchronized (sLock) {
            for (int i = 0; i < mRainAnimObjNumber; i++) {
                mRainAnimObj[i].update(tempFrame);
            }
        }
    }
    @Override
    public void draw(GL10 gl) {

        if (!m_Visible) {
            return;
        }
        synchronized (sLock) {
            // Without a material, texturing is switched off and the quads draw untextured.
            if (m_Material != null) {
                m_Material.setMaterialParameters(gl);
            } else {
                gl.glDisable(GL10.GL_TEXTURE_2D);
            }

            // Only texture coordinates are bound here; glDrawArrays draws with whatever vertex
            // pointer is currently set.
            gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
            for (int i = 0; i < mRainAnimObjNumber; i++) {
                playObj = mRainAnimObj[i];
                // Color stays white and only alpha carries the fade: a streak alpha of 0.8 under a
                // parent alpha of 0.5 gives 0.4.
                gl.glColor4f(1.0f, 1.0f, 1.0f, playObj.mAlphavalue * mParent_Alpha);
                gl.glMatrixMode(GL10.GL_MODELVIEW);
                // Push and pop keep each streak's translate and scale from adding onto the next
                // streak or carrying into later drawing.
                gl.glPushMatrix();
                gl.glTranslatef(playObj.mXvalue + mParent_X, playObj.mYvalue + mParent_Y,
                        playObj.mZvalue + mParent_Z);
                // The quad is 1 unit wide, so a 10 by 42 streak with scale 1 by 0.5 draws 10 by 21
                // units, centred on its translated position.
                gl.glScalef(mWidth * playObj.mScale_Xvalue, mHeight * playObj.mScale_Yvalue, 1);

                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                gl.glPopMatrix();
            }

            // Parent alpha applies to one draw only, so the parent must call setAlphaByParent
            // again before each draw or the next frame uses 1.
            mParent_Alpha = 1;
        }

    }

    @Override
    public void setAlphaByParent(float alpha) {
        mParent_Alpha = alpha;
    }

    @Override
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
     * Creates the streak at slot id with the default start (8, -56, 0) if the slot is empty. This
     * does not change the count, so setNumber must cover id for the streak to be updated and
     * drawn.
     */
    public void setScaleinObj(int id, float scale_X, float scale_y) {
        if (mRainAnimObj[id] == null) {
            mRainAnimObj[id] = new RainAnimObj();
            mRainAnimObj[id].setPosition(8, -56, 0);
        }

        mRainAnimObj[id].setScale(scale_X, scale_y);
    }

    /**
     * Uses the same lazy creation as setScaleinObj, then replaces the streak's translation
     * animation.
     */
    public void setTranslationAnimObj(int id, AnimationObj node) {
        if (mRainAnimObj[id] == null) {
            mRainAnimObj[id] = new RainAnimObj();
            mRainAnimObj[id].setPosition(8, -56, 0);
        }

        mRainAnimObj[id].attachTranslationAnimation(node);
    }

    /**
     * Sets how many leading slots update and draw visit; every slot below this number must already
     * hold a streak.
     */
    public void setNumber(int number) {
        mRainAnimObjNumber = number;
    }

    /**
     * Per-streak state: the *start fields are base values set once, and the *value fields that
     * draw reads are rebuilt from them on each update.
     */
    class RainAnimObj {
        // Animation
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

        public void attachTranslationAnimation(AnimationObj node) {
            mTranAnimation = node;
        }

        public void attachAlphaAnimation(AnimationObj node) {
            mAlphaAnimation = node;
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
         * Values are reset to their bases before animating, so an animation that reports no value
         * for this time leaves the streak at its start position and base alpha, not its last
         * animated state.
         */
        public void update(float currentTime) {
            resetTempValue();

            if (mTranAnimation != null
                    && mTranAnimation.updateByKeyFrame(currentTime, outValue)) {
                // The translation output is an offset added to the start: a start y of -56 with an
                // offset of -200 gives -256.
                mXvalue = mXstart + outValue[0];
                mYvalue = mYstart + outValue[1];
                mZvalue = mZstart + outValue[2];
            }

            if (mAlphaAnimation != null
                    && mAlphaAnimation.updateByKeyFrame(currentTime, outValue)) {
                // Animated alpha replaces the base alpha rather than multiplying it, and is pinned
                // to 0..1, so 1.3 becomes 1.
                mAlphavalue = outValue[0];
                if (mAlphavalue < 0)
                    mAlphavalue = 0;
                else if (mAlphavalue > 1)
                    mAlphavalue = 1;
            }

        }
    }
}
