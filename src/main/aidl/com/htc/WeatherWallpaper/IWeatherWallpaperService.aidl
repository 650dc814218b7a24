package com.htc.WeatherWallpaper;

/** Pauses and resumes the weather overlay's GL thread. */
interface IWeatherWallpaperService {
    void show(int condition);
    void hide();
}
