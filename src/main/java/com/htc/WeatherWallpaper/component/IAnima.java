/*
 * Contract for reporting a frame count and an animated WeatherInstance tree.
 */
package com.htc.WeatherWallpaper.component;

import com.htc.gl.WeatherInstance;

interface IAnima {
	int getFrameNumber();
	WeatherInstance getObjAnimation();
	
}
