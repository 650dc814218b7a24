package standin;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GLUtils: a bitmap upload is recorded on the RecordingGL in use.
 */
@Implements(GLUtils.class)
public class ShadowGLUtils {

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        if (bitmap.isRecycled())
            throw new IllegalArgumentException("bitmap is recycled");
        RecordingGL.current.uploaded(bitmap.getWidth(), bitmap.getHeight());
    }
}
