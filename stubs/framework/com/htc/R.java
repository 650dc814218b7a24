package com.htc;

/**
 * Stand-in for the phone framework's com.htc.R: the ids of the stand-in package's drawables that
 * the app names, as fixed in stubs/htc-res/res/values/public.xml.
 */
public final class R {
    public static final class drawable {
        public static final int s_hero_mirage_lightyellow = 0x02020614;
        public static final int s_hero_lens_flare1 = 0x02020615;
        public static final int s_hero_lens_flare2 = 0x02020616;
        public static final int weather_component_black_clip__40 = 0x02020617;
        public static final int weather_component_black_clip__41 = 0x02020618;
        public static final int weather_component_black_clip__42 = 0x02020619;
        public static final int weather_component_black_clip__44 = 0x0202061a;
        public static final int weather_component_black_clip__51 = 0x0202061b;
    }
}
