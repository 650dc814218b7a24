package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.htc.WeatherWallpaper.WeatherWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The start: runs WeatherWallpaperService in its Robolectric host, sends it the SHOW intent for
 * -Dcondition (and -DiconInfo=x,y,width,height when given), lets the GL stand-in draw its frames
 * and prints what came back. With -Dhide=true it sends HIDE after the SHOW.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    static final String ACTION = "com.htc.weatherwallpaper.service.intent.action.";

    @Test
    public void play() {
        Intent show = new Intent(ACTION + "SHOW_WEATHER_WALLPAPER")
                .putExtra("WeatherCondition", Integer.getInteger("condition", 0));
        String icon = System.getProperty("iconInfo", "");
        if (!icon.isEmpty()) {
            String[] parts = icon.split(",");
            int[] iconInfo = new int[parts.length];
            for (int i = 0; i < parts.length; i++)
                iconInfo[i] = Integer.parseInt(parts[i].trim());
            show.putExtra("iconInfo", iconInfo);
        }
        ServiceController<WeatherWallpaperService> controller =
                Robolectric.buildService(WeatherWallpaperService.class, show).create().startCommand(0, 1);
        GLDriver driver = new GLDriver(controller);
        RecordingGL gl = driver.gl;
        System.out.println("SHOW " + show.getExtras());
        int frames;
        if (Boolean.getBoolean("hide")) {
            frames = driver.drawRequestedFrame() ? 1 : 0;
            controller.withIntent(new Intent(ACTION + "HIDE_WEATHER_WALLPAPER")).startCommand(0, 2);
            System.out.println("HIDE after " + frames + " frame(s): the service stopped itself: "
                    + shadowOf(controller.get()).isStoppedBySelf());
            controller.destroy();
        } else {
            frames = driver.run(() -> System.out.printf("frame at key frame %6.1f: %3d quads, alpha %.2f to %.2f%n",
                    ReflectionHelpers.<Float>getField(controller.get(), "mCurFrame"), gl.quads,
                    gl.quads == 0 ? 0 : gl.minAlpha, gl.quads == 0 ? 0 : gl.maxAlpha));
        }
        System.out.println(frames + " frames drawn, " + gl.calls("glDrawArrays").size() + " quads in all");
        System.out.println(gl.uploads.size() + " textures uploaded: " + gl.uploads);
        System.out.println(gl.calls("glDeleteTextures").size() + " textures released");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        System.out.println(sent.isEmpty() ? "no broadcast" : "broadcast " + sent.get(0).getAction());
        System.out.println("the service stopped itself: " + shadowOf(controller.get()).isStoppedBySelf());
        System.out.println("overlay view on the WindowManager: " + (GLDriver.overlay() != null));
    }
}
