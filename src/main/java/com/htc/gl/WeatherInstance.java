/*
 * Animates and draws a textured quad node in a tree of instances. An update variant first resets
 * per-frame offsets, then folds each attached AnimationObj's output into position, rotation, scale
 * and alpha, and finally updates children. draw renders the quad with color premultiplied by alpha
 * and hands its resolved position, angle, scale and alpha to each child through the ByParent
 * methods before drawing it. After each draw the values are reset to their start values, so update
 * must run before every draw. Updates and draws of all instances are serialized on one static
 * lock.
 */
package com.htc.gl;

import com.htc.gl.shape.Renderable;
import com.htc.gl.weatheranim.AnimationObj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Instance contains informations about a 3D object as well as dependent child
 * objects of a 3D object
 */
public class WeatherInstance extends Instance {

    /*---------------------------------------------------------------------------
        private data
        ---------------------------------------------------------------------------*/
    private static final Object sLock = new Object();
    /**
     * Scratch reference reused by loadTextureInOpenGlES while walking children.
     */
    Instance mTempInstance;
    private AnimationObj mTempAnimationObj;
    protected Vector<AnimationObj> m_Animation = new Vector<AnimationObj>();
    /**
     * Cached count of animations, read by updateByKeyFrame; attach, detach and onDestroy keep it
     * in step with the vector.
     */
    protected int mAimationSize = 0;
    /**
     * Set by startAnimation; update() measures elapsed milliseconds from it.
     */
    long mStartAnimationTime = 0;
    //animation value
    private int mWidth = 1;
    private int mHeight = 1;
    /**
     * Each property has a triple: start is the base set by the setters, temp is the offset summed
     * from animations this frame, and value is what draw uses.
     */
    private float mXstart = 0;
    private float mXvalue = 0;
    private float mXtemp = 0;
    private float mYstart = 0;
    private float mYvalue = 0;
    private float mYtemp = 0;
    private float mZstart = 0;
    private float mZvalue = 0;
    private float mZtemp = 0;
    private float mAngle_Xstart = 0;
    private float mAngle_Xvalue = 0;
    private float mAngle_Xtemp = 0;
    private float mAngle_Ystart = 0;
    private float mAngle_Yvalue = 0;
    private float mAngle_Ytemp = 0;
    private float mAngle_Zstart = 0;
    private float mAngle_Zvalue = 0;
    private float mAngle_Ztemp = 0;
    private float mAlphastart = 1;
    private float mAlphavalue = 1;
    /**
     * Unlike the other temps this one is reset to 1, and setValue uses it alone, so alpha deltas
     * from animations are applied on top of 1.
     */
    private float mAlphatemp = 0;
    private float mScale_Xstart = 1;
    private float mScale_Xvalue = 1;
    private float mScale_Xtemp = 0;
    private float mScale_Ystart = 1;
    private float mScale_Yvalue = 1;
    private float mScale_Ytemp = 0;
    /**
     * Alpha handed down by the parent during its draw; reset to 1 after each draw.
     */
    private float mParent_Alpha = 1;
    /**
     * No animation kind changes the color temps, so the color values always equal the start values
     * set by setColor.
     */
    private float mColor_Rstart = 1;
    private float mColor_Rvalue = 1;
    private float mColor_Rtemp = 0;
    private float mColor_Gstart = 1;
    private float mColor_Gvalue = 1;
    private float mColor_Gtemp = 0;
    private float mColor_Bstart = 1;
    private float mColor_Bvalue = 1;
    private float mColor_Btemp = 0;
    /**
     * Translation applied after the rotations and before scaling, so it moves the quad in the
     * rotated frame.
     */
    private float mBefortAngle_X = 0;
    private float mBefortAngle_Y = 0;
    private float mBefortAngle_Z = 0;
    /**
     * Only when true does draw render this quad; children are drawn either way.
     */
    private boolean setRenderable = false;
    private boolean isUpdateChild = true;

    /**
     * Default texture coordinates in 16.16 fixed point, just inside 0 and 1, ordered left-bottom,
     * left-top, right-bottom, right-top to match the vertex strip.
     */
    int texture[] = {
            0x0001, 0xffff, 0x0001, 0x0001, 0xffff, 0xffff, 0xffff, 0x0001
    };

    private IntBuffer mTextureBuffer;

    public WeatherInstance(String name) {
        super(name);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texture.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        mTextureBuffer = tbb.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
    }

    /**
     * set UV value 
     */
    public void setUV(float l, float t, float r, float b) {
        // Fractions from 0 to 1 become fixed point; left and top are scaled by 0x10000 and right
        // and bottom by 0xffff, so l=0.5 gives 0x8000 and r=1 gives 0xffff.
        int texture[] = {
                (int) (0x10000 * l), (int) (0xffff * b),
                (int) (0x10000 * l), (int) (0x10000 * t),
                (int) (0xffff * r), (int) (0xffff * b),
                (int) (0xffff * r), (int) (0x10000 * t)
        };
        // Each call allocates a new direct buffer and replaces the old one.
        ByteBuffer tbb = ByteBuffer.allocateDirect(texture.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        mTextureBuffer = tbb.asIntBuffer();
        mTextureBuffer.put(texture);
        mTextureBuffer.position(0);
    }

    /**
     * set updating child
     */
    public void setUpdateChild(boolean update) {
        // When false, the update methods stop at this node and do not reach its children.
        isUpdateChild = update;
    }

    /**
     * set value before rotate if needed, like angle Y alway to billboard
     */
    public void setTranBeforeAngle(float x, float y, float z) {
        mBefortAngle_X = x;
        mBefortAngle_Y = y;
        mBefortAngle_Z = z;
    }

    /**
     * set color value
     */
    public void setColor(float red, float green, float blue) {
        // Setting start and value together makes the color visible at once and keeps it across
        // resets.
        mColor_Rstart = red;
        mColor_Rvalue = red;
        mColor_Gstart = green;
        mColor_Gvalue = green;
        mColor_Bstart = blue;
        mColor_Bvalue = blue;
    }

    /**
     * set Rotate value
     */
    public void setRoation(float angle_x, float angle_y, float angle_z) {
        // Angles are in degrees, as passed to glRotatef.
        mAngle_Xstart = angle_x;
        mAngle_Xvalue = angle_x;
        mAngle_Ystart = angle_y;
        mAngle_Yvalue = angle_y;
        mAngle_Zstart = angle_z;
        mAngle_Zvalue = angle_z;
    }

    /**
     * set width and height
     */
    public void setSize(int width, int height) {
        // The final quad size is width times scale X by height times scale Y.
        mWidth = width;
        mHeight = height;
    }

    /**
     * set position
     */
    public void setPosition(int x, int y, int z) {
        // Chained assignment stores the same int as both the base and the current position.
        mXvalue = mXstart = x;
        mYvalue = mYstart = y;
        mZvalue = mZstart = z;
    }

    /**
     * set scale
     */
    public void setScale(float x, float y) {
        mScale_Xstart = x;
        mScale_Xvalue = x;
        mScale_Ystart = y;
        mScale_Yvalue = y;
    }

    /**
     * set alpha
     */
    public void setAlpha(float alpha) {
        mAlphavalue = alpha;
        mAlphastart = alpha;
    }

    /**
     * add animation
     */
    public void attachAnimationChild(AnimationObj node) {
        // Both attach methods behave the same: they append the node and refresh the cached size.
        m_Animation.addElement(node);
        mAimationSize = m_Animation.size();
    }

    /**
     * add animation by key frame
     */
    public void attachAnimationChildbyKeyFrame(AnimationObj node) {
        m_Animation.addElement(node);
        mAimationSize = m_Animation.size();
    }

    /**
     * remove animation
     */
    public boolean detachAnimationChild(AnimationObj node) {
        // Returns false if the node was not attached; the cached size is refreshed either way.
        boolean isOk = m_Animation.remove(node);
        mAimationSize = m_Animation.size();
        return isOk;
    }

    /**
     * remove animation by node name
     */
    public boolean detachAnimationChild(String name) {
        boolean isOk = false;
        // Only the first animation with a matching name is removed.
        AnimationObj targetNode = findAnimationChild(name);
        if (targetNode != null) {
            isOk = m_Animation.remove(targetNode);
            mAimationSize = m_Animation.size();
        }
        return isOk;
    }

    /**
     * find animation by node name
     */
    public AnimationObj findAnimationChild(String name) {
        int size = m_Animation.size();
        AnimationObj node;
        for (int i = 0; i < size; i++) {
            node = m_Animation.elementAt(i);
            // Linear scan in attach order; the first name match wins, and null is returned when
            // none match.
            if (node.getObjName().equals(name)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Start Animation
     */
    public void startAnimation() {
        // Children restart too, so the whole subtree shares one time base.
        mStartAnimationTime = System.currentTimeMillis();
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {
                m_Children.elementAt(i).startAnimation();
            }
        }
    }

    /*---------------------------------------------------------------------------
        public System override functions
        ---------------------------------------------------------------------------*/
    public void update() {
        synchronized (sLock) {
            resetTempValue();
            // Milliseconds since startAnimation, cast to int for the animations.
            int diff = (int) (System.currentTimeMillis() - mStartAnimationTime);
            if (m_Animation != null && m_Animation.size() > 0) {
                int size = m_Animation.size();
                for (int i = 0; i < size; i++) {
                    // Each animation returns one float added to the offset of its kind; two
                    // animations of the same kind sum their values.
                    checkChange(m_Animation.elementAt(i).getAnimationKind(), m_Animation.elementAt(i)
                            .update(diff));
                }
            }
            // Combines the start values with the offsets gathered above.
            setValue();
            if (isUpdateChild) {
                if (m_Children != null) {
                    for (int i = 0; i < m_Children.size(); i++) {
                        m_Children.elementAt(i).update();
                    }
                }
            }
        }
    }

    /**
     * Update animation by elapsed time
     * @param onetime
     */
    public void update(int onetime) {
        // Same as update() but with the elapsed time supplied by the caller, which is passed
        // unchanged to each animation and child.
        synchronized (sLock) {
            resetTempValue();
            if (m_Animation != null && m_Animation.size() > 0) {
                int size = m_Animation.size();
                for (int i = 0; i < size; i++) {
                    checkChange(m_Animation.elementAt(i).getAnimationKind(), m_Animation.elementAt(i)
                            .update(onetime));
                }
            }
            setValue();
            if (isUpdateChild) {
                if (m_Children != null) {
                    for (int i = 0; i < m_Children.size(); i++) {
                        m_Children.elementAt(i).update(onetime);
                    }
                }
            }
        }
    }

    /**
     * One scratch array reused by every keyframe animation, so each result is applied before the
     * next animation writes into it.
     */
    private float[] outValue = new float[4];

    /**
     * Update animation by keyframe
     * @param time
     */
    public void updateByKeyFrame(float time) {
        synchronized (sLock) {
            resetTempValue();
            // Only one to four attached animations are handled; with five or more, no case matches
            // and no animation is applied.
            if (m_Animation != null && mAimationSize > 0) {
                switch (mAimationSize) {
                    case 1:
                        mTempAnimationObj = m_Animation.elementAt(0);
                        // A result is applied only when the animation reports it produced one for
                        // this time.
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        break;
                    case 2:
                        mTempAnimationObj = m_Animation.elementAt(0);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        // This path writes the value fields directly, without setValue, so a later
                        // animation of the same kind replaces the earlier result instead of adding
                        // to it.
                        mTempAnimationObj = m_Animation.elementAt(1);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        break;
                    case 3:
                        mTempAnimationObj = m_Animation.elementAt(0);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        mTempAnimationObj = m_Animation.elementAt(1);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        mTempAnimationObj = m_Animation.elementAt(2);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        break;
                    case 4:
                        mTempAnimationObj = m_Animation.elementAt(0);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        mTempAnimationObj = m_Animation.elementAt(1);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        mTempAnimationObj = m_Animation.elementAt(2);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        mTempAnimationObj = m_Animation.elementAt(3);
                        if (mTempAnimationObj.updateByKeyFrame(time, outValue)) {
                            checkChangeByKeyFrame(mTempAnimationObj.getAnimationKind(), outValue);
                        }
                        break;
                }
            }
            if (isUpdateChild) {
                if (m_Children != null) {
                    for (int i = 0; i < m_Children.size(); i++) {
                        m_Children.elementAt(i).updateByKeyFrame(time);
                    }
                }
            }
        }
    }

    private void setValue() {
        // Example: start X 10 and summed offset -3 gives a drawn X of 7.
        mXvalue = mXstart + mXtemp;
        mYvalue = mYstart + mYtemp;
        mZvalue = mZstart + mZtemp;
        mAngle_Xvalue = mAngle_Xstart + mAngle_Xtemp;
        mAngle_Yvalue = mAngle_Ystart + mAngle_Ytemp;
        mAngle_Zvalue = mAngle_Zstart + mAngle_Ztemp;
        mScale_Xvalue = mScale_Xstart + mScale_Xtemp;
        mScale_Yvalue = mScale_Ystart + mScale_Ytemp;
        // mAlphastart does not enter here; with no alpha animation alpha is 1, and one delta of
        // -0.3 gives 0.7.
        mAlphavalue = mAlphatemp;

        // Clamped to 0..1, so deltas that take alpha to 1.5 yield 1.
        if (mAlphavalue < 0) {
            mAlphavalue = 0;
        } else if (mAlphavalue > 1) {
            mAlphavalue = 1;
        }

    }

    /**
     * Besides clearing the offsets, this restores every value to its start value, removing offsets
     * that a parent added during the last draw.
     */
    private void resetTempValue() {
        mScale_Ytemp = 0;
        mScale_Xtemp = 0;
        mZtemp = 0;
        mYtemp = 0;
        mXtemp = 0;
        mAlphatemp = 1;
        mAngle_Ztemp = 0;
        mAngle_Ytemp = 0;
        mAngle_Xtemp = 0;
        mColor_Btemp = 0;
        mColor_Gtemp = 0;
        mColor_Rtemp = 0;
        mXvalue = mXstart;
        mYvalue = mYstart;
        mZvalue = mZstart;
        mScale_Xvalue = mScale_Xstart;
        mScale_Yvalue = mScale_Ystart;
        mAngle_Xvalue = mAngle_Xstart;
        mAngle_Yvalue = mAngle_Ystart;
        mAngle_Zvalue = mAngle_Zstart;
        mColor_Rvalue = mColor_Rstart;
        mColor_Gvalue = mColor_Gstart;
        mColor_Bvalue = mColor_Bstart;
        mAlphavalue = mAlphastart;
    }

    /**
     * Position and angle results are added to the start values; alpha and scale results replace
     * the current values outright, ignoring their start values.
     */
    private void checkChangeByKeyFrame(int kind, float value[]) {
        switch (kind) {
            case AnimationObj.ANIMATION_POSITION:
                mXvalue = mXstart + value[0];
                mYvalue = mYstart + value[1];
                mZvalue = mZstart + value[2];
                break;
            case AnimationObj.ANIMATION_ANGLE:
                mAngle_Xvalue = mAngle_Xstart + value[0];
                mAngle_Yvalue = mAngle_Ystart + value[1];
                mAngle_Zvalue = mAngle_Zstart + value[2];
                break;
            case AnimationObj.ANIMATION_ALPHA:
                mAlphavalue = value[0];
                if (mAlphavalue < 0) {
                    mAlphavalue = 0;
                } else if (mAlphavalue > 1) {
                    mAlphavalue = 1;
                }
                break;
            case AnimationObj.ANIMATION_SCALE:
                mScale_Xvalue = value[0];
                mScale_Yvalue = value[1];
                break;
        }
    }

    /**
     * Single-axis kinds accumulate into the temps; any other kind, including the keyframe-only
     * kinds, is ignored here.
     */
    private void checkChange(int kind, float value) {
        switch (kind) {
            case AnimationObj.ANIMATION_TRANS_XAXIS:
                mXtemp = mXtemp + value;
                break;
            case AnimationObj.ANIMATION_TRANS_YAXIS:
                mYtemp = mYtemp + value;
                break;
            case AnimationObj.ANIMATION_TRANS_ZAXIS:
                mZtemp = mZtemp + value;
                break;
            case AnimationObj.ANIMATION_ANGLE_XAXIS:
                mAngle_Xtemp = mAngle_Xtemp + value;
                break;
            case AnimationObj.ANIMATION_ANGLE_YAXIS:
                mAngle_Ytemp = mAngle_Ytemp + value;
                break;
            case AnimationObj.ANIMATION_ANGLE_ZAXIS:
                mAngle_Ztemp = mAngle_Ztemp + value;
                break;
            case AnimationObj.ANIMATION_ALPHA:
                mAlphatemp = mAlphatemp + value;
                break;
            case AnimationObj.ANIMATION_SCALE_X:
                mScale_Xtemp = mScale_Xtemp + value;
                break;
            case AnimationObj.ANIMATION_SCALE_Y:
                mScale_Ytemp = mScale_Ytemp + value;
                break;
        }
    }

    public void setAlphaByParent(float alpha) {
        // Stored rather than applied now; draw multiplies it into this node's alpha.
        mParent_Alpha = alpha;
    }

    public void setPositionByParent(float x, float y, float z) {
        // Adds the parent's position to this node's position; without the reset after draw,
        // repeated draws would keep stacking the offset.
        mXvalue = mXvalue + x;
        mYvalue = mYvalue + y;
        mZvalue = mZvalue + z;
    }

    public void setAngleByParent(float x, float y, float z) {
        // Angles are added per axis rather than composed with the parent's rotation.
        mAngle_Xvalue += x;
        mAngle_Yvalue += y;
        mAngle_Zvalue += z;
    }

    public void setScaleByParent(float x, float y, float z) {
        // The z factor is ignored because the quad is scaled only in X and Y.
        mScale_Xvalue *= x;
        mScale_Yvalue *= y;
    }

    public void loadTextureInOpenGlES(GL10 gl) {
        // Applies this node's material first, then recurses only into children that are
        // WeatherInstances; other children are skipped.
        if (m_Material != null)
            m_Material.setMaterialParameters(gl);
        if (m_Children != null) {
            for (int i = 0; i < m_Children.size(); i++) {

                mTempInstance = m_Children.elementAt(i);
                if (mTempInstance instanceof WeatherInstance) {
                    ((WeatherInstance) mTempInstance).loadTextureInOpenGlES(gl);
                }
            }
        }
    }

    public void draw(GL10 gl) {
        if (!m_Visible)
            return;

        synchronized (sLock) {
            // Example: own alpha 0.5 under a parent alpha of 0.4 gives 0.2.
            float combineAlpha = mAlphavalue * mParent_Alpha;
            if (setRenderable) {
                // Nearly transparent quads are not drawn, but the children below still are.
                if (combineAlpha > 0.01f) {
                    if (m_Material != null) {
                        m_Material.setMaterialParameters(gl);
                    } else {
                        // Without a material the quad is drawn untextured.
                        gl.glDisable(GL10.GL_TEXTURE_2D);
                    }
                    // Color is premultiplied by alpha, as a GL_ONE source blend factor needs.
                    gl.glColor4f(mColor_Rvalue * combineAlpha, mColor_Gvalue * combineAlpha,
                            mColor_Bvalue * combineAlpha, combineAlpha);
                    gl.glMatrixMode(GL10.GL_MODELVIEW);
                    // Pushing and popping keeps this node's transforms from reaching siblings or
                    // children, which receive their offsets through the ByParent calls instead.
                    gl.glPushMatrix();
                    gl.glTranslatef(mXvalue, mYvalue, mZvalue);
                    gl.glRotatef(mAngle_Xvalue, 1.0f, 0.0f, 0.0f);
                    gl.glRotatef(mAngle_Yvalue, 0.0f, 1.0f, 0.0f);
                    gl.glRotatef(mAngle_Zvalue, 0.0f, 0.0f, 1.0f);
                    gl.glTranslatef(mBefortAngle_X, mBefortAngle_Y, mBefortAngle_Z);
                    // Scaling last sizes the quad in the translated and rotated frame.
                    gl.glScalef(mWidth * mScale_Xvalue, mHeight * mScale_Yvalue, 1.0f);
                    // Only texture coordinates are set here; the vertex pointer must already be
                    // bound, as SpaceInstance.draw does.
                    gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
                    // Four vertices in strip order form two triangles covering the quad.
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                    gl.glPopMatrix();
                }
            }
            if (m_Children != null) {
                for (int i = 0; i < m_Children.size(); i++) {
                    // Children get the combined alpha plus this node's resolved position, angles
                    // and scale before drawing, so offsets cascade down the tree.
                    m_Children.elementAt(i).setAlphaByParent(mParent_Alpha * mAlphavalue);
                    m_Children.elementAt(i).setPositionByParent(mXvalue, mYvalue, mZvalue);
                    m_Children.elementAt(i).setAngleByParent(mAngle_Xvalue, mAngle_Yvalue,
                            mAngle_Zvalue);
                    m_Children.elementAt(i).setScaleByParent(mScale_Xvalue, mScale_Yvalue, 1);
                    m_Children.elementAt(i).draw(gl);
                }
            }
            // Clears the parent's contribution and restores start values, so a second draw without
            // an update shows the quad at its base state.
            mParent_Alpha = 1;
            resetTempValue();
        }
    }

    public void setRenderable(boolean enabled) {
        setRenderable = enabled;
    }

    /**
     * Supplying a renderable also enables drawing.
     */
    public void setRenderable(Renderable renderable) {
        setRenderable = true;
        m_Renderable = renderable;
    }

    public void onDestroy() {
        super.onDestroy();
        // Each animation is destroyed before the vector is cleared and nulled; the update methods
        // check for null, so they skip animation work afterwards.
        if (m_Animation != null) {
            for (int i = 0; i < m_Animation.size(); i++) {
                AnimationObj node = m_Animation.elementAt(i);
                node.onDestroy();
            }
            m_Animation.clear();
            mAimationSize = 0;
            m_Animation = null;
        }
    }

}
