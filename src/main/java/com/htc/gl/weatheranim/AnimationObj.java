/*
 * Produces animated values in two ways. setAnimation plus update interpolates one float between a
 * start and an end time. Key frames added through addKeyFrame are linked to their successors; the
 * array-returning updateByKeyFrame rescans every key on each call, while the boolean overload
 * keeps the current segment in fields and walks forward along the links. Both overloads write
 * startFrame, endFrame, startValue and endValue, so calling one overwrites what the other has
 * stored.
 */
package com.htc.gl.weatheranim;

import java.util.ArrayList;

public class AnimationObj {

	/**
	 * Kind codes are stored and returned by getAnimationKind but not interpreted anywhere in this
	 * class.
	 */
	public static final int ANIMATION_NONE = 0;
	public static final int ANIMATION_TRANS_XAXIS = 1;
	public static final int ANIMATION_TRANS_YAXIS = 2;
	public static final int ANIMATION_TRANS_ZAXIS = 3;
	public static final int ANIMATION_ANGLE_XAXIS = 4;
	public static final int ANIMATION_ANGLE_YAXIS = 5;
	public static final int ANIMATION_ANGLE_ZAXIS = 6;
	public static final int ANIMATION_ALPHA = 7;
	public static final int ANIMATION_SCALE_X = 8;
	public static final int ANIMATION_SCALE_Y = 9;
	
	public static final int ANIMATION_ANGLE = 65538;
	public static final int ANIMATION_COLOR = 65539;

	public static final int ANIMATION_POSITION = 65536;
	public static final int ANIMATION_SCALE = 65537;
	
	private String mName;
	private int mAnimationKind = ANIMATION_NONE;
	private float mDirection = 0;
	private int mStartTime = 0;
	private int mEndTime = 0;
	private float mStartValue = 0.0f,mEndValue = 0.0f;
	private float mOutputValue = 0;
	private AnimationCount mAnimationCount = null;
	
	
	private final ArrayList<AnimationKey> mKeyFrame = new ArrayList<AnimationKey>();
	int startFrame = -1,endFrame = 100000;
	float[] startValue = null,endValue = null;
	
	private int mCurrectFrame = 0;
	private int mNextFrame = 0;
	private boolean mHaveNext = false;
	private int mVectorNum = 0;
	private float mDiffFrame = 0;
	
	private int mAnimSize = 0;
	
	private AnimationKey mAnimKey = null;
	private AnimationKey mAnimKey_start = null;
	private AnimationKey mAnimKey_end = null;
	private float[] mInternalValue;
	
	public AnimationObj(String name){
		mName = name;
	}
	public AnimationObj(String name, int Kind){
		mName = name;
		mAnimationKind = Kind;
	}
	
	public String getObjName(){
		return mName;
	}
	
	public int getAnimationKind(){
		return mAnimationKind;
	}
	
	/**
	 * Direction is a duration, not a sign: StartTime 100 with Direction 50 gives an end time of
	 * 150, and the output is reset to StartValue.
	 */
	public void setAnimation(int kind,int StartTime, int Direction, float StartValue, float EndValue){
		mAnimationKind = kind;
		mDirection = Direction;
		mStartTime = StartTime;
		mEndTime = StartTime + Direction;
		mOutputValue = mStartValue = StartValue;
		mEndValue = EndValue;
	}
	
	/**
	 * Before the start time the start value is returned, after the end time the end value, and
	 * inside the span an interpolated one. Example: start 100, Direction 50, values 0 to 10, Time
	 * 125 gives difftime 25 and 0 + 10*25/50 = 5.
	 */
	public float update(int Time){
		if(Time < mStartTime){
			if(mOutputValue != mStartValue)mOutputValue = mStartValue;
		}else if(Time > mEndTime){
			if(mOutputValue != mEndValue){
				mOutputValue = mEndValue;
			}
		}else{
			float difftime = Time-mStartTime;
			mOutputValue = onCount(difftime,mDirection,mStartValue,mEndValue);
		}
		
		return mOutputValue;
	}
	
	/**
	 * A registered AnimationCount alone decides the result; otherwise the value moves linearly,
	 * and a zero direction returns end directly rather than dividing by zero.
	 */
	private float onCount(float difftime, float direction,float start, float end){
		float outputValue;
		if(mAnimationCount != null) outputValue = mAnimationCount.onCount(difftime,direction,start,end);
			else{
				outputValue = end;
				if(direction!=0) outputValue = start + (end - start)*difftime/direction;
			}
		return outputValue;
	}
	
	public float getCountValue(){
		return mOutputValue;
	}
	
	/**動畫 Count 回呼*/
	public interface AnimationCount{
		float onCount(float difftime, float direction,float start, float end);
	}
	
	public void setAnimationCount(AnimationCount count){
		mAnimationCount = count;
	}
	
	/**
	 * The previous last key is linked to the new one, with size as nextId because that is the
	 * index the new key is about to take. The stateful update follows these links, so keys are
	 * expected in ascending frame order.
	 */
	public void addKeyFrame(AnimationKey key){
		int size = mKeyFrame.size();
		if(size>0){
			AnimationKey obj = mKeyFrame.get(size-1);
			obj.setNextKeyPArameter(key.getFreame(),key.getValue(),size);
		}else{
			if(key.getFreame()!=0){
				// prepend a key at frame 0 so interpolation starts from the beginning
				AnimationKey obj = null;
				// Only 1, 2 or 3 components are copied; for other lengths no frame-0 key is added.
				// The copy links to index 1, where the new key lands.
				switch(key.mValue.length){
				case 1:
					obj = new AnimationKey(0,key.mValue[0]);
					break;
				case 2:
					obj = new AnimationKey(0,key.mValue[0],key.mValue[1]);
					break;
				case 3:
					obj = new AnimationKey(0,key.mValue[0],key.mValue[1],key.mValue[2]);
					break;
				}
				if(obj!=null){
					obj.setNextKeyPArameter(key.getFreame(),key.getValue(),1);
					mKeyFrame.add(obj);
				}
			}
		}
		mKeyFrame.add(key);
		mAnimSize = mKeyFrame.size();
	}
	
	/**
	 * Nulling the bound keys makes the next stateful update rebind from the first key.
	 */
	public void clearKeyFrame(){
		mAnimSize = 0;
		mKeyFrame.clear();
		mAnimKey_start = null;
		mAnimKey_end = null;
	}
	
	/**
	 * Picks the latest key at or before the frame and the earliest key after it, defaulting to the
	 * first and last keys. Example: keys at 0, 10 and 20 with values 0, 10 and 20 and frame 15
	 * give start 10, end 20 and onCount(5, 10, 10, 20) = 15. Past the last key both bounds are
	 * that key, so the zero span returns its value.
	 */
	public float[] updateByKeyFrame(int CurrectFrame){
		int size = mKeyFrame.size();
		if(size==0) return null;
		float[] OutputValue;
		startFrame = -1;
		endFrame = 100000;
		startValue = null;
		endValue = null;
		// init
		startFrame = mKeyFrame.get(0).getFreame();
		endFrame = mKeyFrame.get(mKeyFrame.size()-1).getFreame();
		startValue = mKeyFrame.get(0).getValue();
		endValue = mKeyFrame.get(mKeyFrame.size()-1).getValue();
		for (int i=0;i<size;i++){
			int f = mKeyFrame.get(i).getFreame();
			if(f<=CurrectFrame&&startFrame<=f){
				startFrame = f;
				startValue = mKeyFrame.get(i).getValue();
			}else if(f>=CurrectFrame&&endFrame>=f){
				endFrame = f;
				endValue = mKeyFrame.get(i).getValue();
			}
		}
		if(startValue!=null&&endValue!=null){
			int valueSize = Math.min(startValue.length,endValue.length);
			OutputValue = new float[valueSize];
			for(int i=0;i<valueSize;i++){
				OutputValue[i] = onCount(CurrectFrame - startFrame,endFrame-startFrame,startValue[i],endValue[i]);
			}
		}else OutputValue = null;
		return OutputValue;
	}
	
	
	/**
	 * A stateful variant: it keeps the current segment between calls and writes into the caller's
	 * OutputValue, which needs one slot per component (up to four are written). mAnimKey_start is
	 * the segment's start key and mAnimKey_end is the key after it. Returns false when there are
	 * no keys.
	 */
	public boolean updateByKeyFrame(float CurrectFrame,float[] OutputValue){
		int size = mKeyFrame.size();
		if(size==0) return false;
		
		boolean havValue = false;
		// On the first call, or when the frame moves back before the bound segment, this binds the
		// first key whose frame is at or before CurrectFrame; the refocus below then walks on to
		// the segment holding the frame. If no key qualifies, the first key's value is held and
		// the search repeats on the next call.
		if(mAnimKey_start == null||CurrectFrame<startFrame){
			// focus first frame
			// init
			mAnimKey_start = null;
			mAnimKey_end = null;
			startFrame = -1;
			endFrame = 100000;
			startValue = null;
			endValue = null;
			startFrame = mKeyFrame.get(0).getFreame();
			startValue = mKeyFrame.get(0).getValue();
			for (int i=0;i<size;i++){
				int f = mKeyFrame.get(i).getFreame();
				if(f<=CurrectFrame&&startFrame<=f){
					mAnimKey_start = mKeyFrame.get(i);
					startFrame = f;
					
					startValue = mAnimKey_start.getValue();
					mInternalValue = mAnimKey_start.mInternalValue;
					if(mAnimKey_start.mHaveNext){
						// mHaveNext guarantees a following list entry, because a key is linked
						// only when another key is appended after it.
						mAnimKey_end = mKeyFrame.get(i+1);
						endFrame = mAnimKey_end.mFrame;
						endValue = mAnimKey_end.getValue();
					}
					break;
				}
			}
		}
		// A frame equal to endFrame stays in the current segment and reaches the end value, so the
		// segment changes only once the frame passes it.
		if(mAnimKey_end != null&&CurrectFrame>endFrame){
			// refocus frame
			if(mAnimKey_end.mHaveNext){
				boolean findNext = false;
				// Steps along the links until a segment holds the frame, so a frame that jumps
				// several keys ahead passes the ones between.
				do{
					// find start key
					mAnimKey_start = mAnimKey_end;
					// find end key
					mAnimKey_end = mKeyFrame.get(mAnimKey_start.mNextIndex);
					// A frame exactly on a key starts that key's segment.
					if(CurrectFrame>=mAnimKey_start.mFrame&&CurrectFrame<mAnimKey_start.mNextFrame){
						findNext = true;
						startFrame = mAnimKey_start.mFrame;
						startValue = mAnimKey_start.mValue;
						mInternalValue = mAnimKey_start.mInternalValue;
						endFrame = mAnimKey_end.mFrame;
						endValue = mAnimKey_end.mValue;
						break;
					}
				}while(mAnimKey_end != null&&mAnimKey_end.mHaveNext);
				// The frame lies beyond the last key, so that key's value is held and endFrame
				// becomes Integer.MAX_VALUE to stop further refocusing.
				if(!findNext){
					mAnimKey_start = mAnimKey_end;
					mAnimKey_end = null;
					startValue = mAnimKey_start.mValue;
					endValue = null;
					startFrame = mAnimKey_start.mFrame;
					endFrame = Integer.MAX_VALUE;
				}
			}else{
				// The end key is the last one, so its value is held from now on.
				mAnimKey_start = mAnimKey_end;
				mAnimKey_end = null;
				startValue = endValue;
				endValue = null;
				startFrame = mAnimKey_start.mFrame;
				endFrame = Integer.MAX_VALUE;
			}
		}
		// done refocus frame
		// check frame find value .
		if(startValue!=null&&endValue!=null){
			int valueSize = Math.min(startValue.length,endValue.length);
			// A zero-length segment copies the end value instead of using the step, which would be
			// infinite here. Component counts above four leave OutputValue unchanged, though true
			// is still returned.
			if(endFrame - startFrame == 0){
				switch(valueSize){
				case 1:
					OutputValue[0] = endValue[0];
					break;
				case 2:
					OutputValue[0] = endValue[0];
					OutputValue[1] = endValue[1];
					break;
				case 3:
					OutputValue[0] = endValue[0];
					OutputValue[1] = endValue[1];
					OutputValue[2] = endValue[2];
					break;
				case 4:
					OutputValue[0] = endValue[0];
					OutputValue[1] = endValue[1];
					OutputValue[2] = endValue[2];
					OutputValue[3] = endValue[3];
					break;
				}
			}else{
				// Only linear interpolation happens here; AnimationCount is not consulted.
				// Example: start frame 10 with value 2 and step 0.5 at frame 14.5 gives 2 +
				// 4.5*0.5 = 4.25, as fractional frames are allowed.
				switch(valueSize){
				case 1:
					OutputValue[0] = startValue[0] + (CurrectFrame - startFrame)*mInternalValue[0];
					break;
				case 2:
					OutputValue[0] = startValue[0] + (CurrectFrame - startFrame)*mInternalValue[0];
					OutputValue[1] = startValue[1] + (CurrectFrame - startFrame)*mInternalValue[1];
					break;
				case 3:
					OutputValue[0] = startValue[0] + (CurrectFrame - startFrame)*mInternalValue[0];
					OutputValue[1] = startValue[1] + (CurrectFrame - startFrame)*mInternalValue[1];
					OutputValue[2] = startValue[2] + (CurrectFrame - startFrame)*mInternalValue[2];
					break;
				case 4:
					OutputValue[0] = startValue[0] + (CurrectFrame - startFrame)*mInternalValue[0];
					OutputValue[1] = startValue[1] + (CurrectFrame - startFrame)*mInternalValue[1];
					OutputValue[2] = startValue[2] + (CurrectFrame - startFrame)*mInternalValue[2];
					OutputValue[3] = startValue[3] + (CurrectFrame - startFrame)*mInternalValue[3];
					break;
				}
				
			}
			havValue = true;
			
		}else if(startValue!=null){
			int valueSize = startValue.length;
			switch(valueSize){
			case 1:
				OutputValue[0] = startValue[0];
				break;
			case 2:
				OutputValue[0] = startValue[0];
				OutputValue[1] = startValue[1];
				break;
			case 3:
				OutputValue[0] = startValue[0];
				OutputValue[1] = startValue[1];
				OutputValue[2] = startValue[2];
				break;
			case 4:
				OutputValue[0] = startValue[0];
				OutputValue[1] = startValue[1];
				OutputValue[2] = startValue[2];
				OutputValue[3] = startValue[3];
				break;
			}
			havValue = true;
		}
		return havValue;
	}
	
	

	/**
	 * With the list empty, both key-frame updates return null or false until new keys are added.
	 */
	public void onDestroy(){
		mKeyFrame.clear();
		mAnimationCount = null;
	}

}
