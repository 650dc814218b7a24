/*
 * Supplies default IAnima answers of zero frames and no animation object.
 */
package com.htc.WeatherWallpaper.component;

import com.htc.gl.WeatherInstance;

public abstract class AnimaAdaper implements IAnima{

	public int getFrameNumber() {
		return 0;
	}

	public WeatherInstance getObjAnimation() {
		return null;
	}

}
