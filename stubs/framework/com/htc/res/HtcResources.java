package com.htc.res;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Stand-in for the phone framework's HtcResources: the com.htc resource package, which the phone
 * loads into every app's process at package id 0x02, is reached through the app's own context.
 */
public class HtcResources {

    public static Context getContext(Context context) throws PackageManager.NameNotFoundException {
        try {
            if ("com.htc".equals(context.getResources().getResourcePackageName(com.htc.R.drawable.s_hero_lens_flare1)))
                return context;
        } catch (Resources.NotFoundException e) {
            // Not loaded.
        }
        throw new PackageManager.NameNotFoundException("com.htc");
    }
}
