/*
 * Holds one keyframe: a frame number and a value vector. Linking it to the following key
 * precomputes a per-frame step for each component, which AnimationObj's stateful update multiplies
 * by elapsed frames.
 */
package com.htc.gl.weatheranim;

public class AnimationKey {

	public int mFrame;
	public float[] mValue;
	public boolean mHaveNext = false;
	public int mNextIndex = -1;
	public int mNextFrame = Integer.MAX_VALUE;
	public int mDiffFrame = 0;
	public float mInternalFrame = 0;
	public float[] mInternalValue;
	public float[] mNextValue;
	public int mSize = 0;
	
	public AnimationKey(int frame, float value){	
		mFrame = frame;
		mValue = new float[1];
		mValue[0] = value;
		mHaveNext = false;
	}
	
	public AnimationKey(int frame, float x,float y){
		mFrame = frame;
		mValue = new float[2];

		mValue[0] = x;
		mValue[1] = y;
		mHaveNext = false;
	}
	
	public AnimationKey(int frame, float x,float y,float z){
		mFrame = frame;
		mValue = new float[3];

		mValue[0] = x;
		mValue[1] = y;
		mValue[2] = z;
		mHaveNext = false;
	}
	
	public AnimationKey(int frame, float[] value){
		mFrame = frame;
		mValue = value;
	}
	
	/**
	 * Example: this key at frame 10 with value 2 and the next key at frame 20 with value 7 give
	 * mInternalFrame 0.1 and a step of 0.5. mValue must have at least vlaue's length, and equal
	 * frames make the step infinite.
	 */
	public void setNextKeyPArameter(int nextFrame,float[] vlaue,int nextId){
		mHaveNext = true;
		mNextFrame = nextFrame;
		mDiffFrame = mNextFrame - mFrame;
		mInternalFrame = 1.0f/mDiffFrame;
		mNextIndex = nextId;
		int size = vlaue.length;
		
		mNextValue = new float[size];
		mInternalValue = new float[size];
		for(int i= 0; i<size; i++)
		{
			mNextValue[i] = vlaue[i];
			mInternalValue[i] = (mNextValue[i] - mValue[i])*mInternalFrame;
		}
	}
	
	public int getFreame(){
		return mFrame;
	}
	
	public float[] getValue(){
		return mValue;
	}
}
