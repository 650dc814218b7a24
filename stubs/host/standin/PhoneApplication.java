package standin;

import android.app.Application;

/**
 * Stand-in for the phone system's part: it loads the com.htc resource package (built from
 * stubs/htc-res) into the application's AssetManager as the process starts, before any service
 * is created. robolectric.properties names it as the application.
 */
public class PhoneApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        getAssets().addAssetPath(System.getProperty("htc.res.apk"));
    }
}
