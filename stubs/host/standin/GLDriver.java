package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's GL thread, which under Robolectric never gets a surface: for the
 * GLSurfaceView the service added to the WindowManager, it calls the renderer the service set on
 * it with a RecordingGL, one frame for each render the service asks for.
 */
public class GLDriver {

    public final RecordingGL gl = new RecordingGL();
    private final ServiceController<? extends Service> mController;
    private GLSurfaceView.Renderer mRenderer;
    private Object mThread;

    public GLDriver(ServiceController<? extends Service> controller) {
        mController = controller;
    }

    /**
     * Draws one frame if the service asked for one; false if it did not.
     */
    public boolean drawRequestedFrame() {
        if (mRenderer == null) {
            GLSurfaceView view = overlay();
            if (view == null)
                return false;
            mRenderer = ReflectionHelpers.getField(view, "mRenderer");
            mThread = ReflectionHelpers.getField(view, "mGLThread");
            mRenderer.onSurfaceCreated(gl.gl, null);
            mRenderer.onSurfaceChanged(gl.gl, view.getLayoutParams().width, view.getLayoutParams().height);
        }
        if (!ReflectionHelpers.<Boolean>getField(mThread, "mRequestRender"))
            return false;
        ReflectionHelpers.setField(mThread, "mRequestRender", false);
        gl.startFrame();
        mRenderer.onDrawFrame(gl.gl);
        return true;
    }

    /**
     * Draws until the service asks for no more frames; when it has stopped itself, the host
     * destroys it. Returns the number of frames drawn.
     */
    public int run(Runnable afterEachFrame) {
        int frames = 0;
        while (drawRequestedFrame()) {
            frames++;
            afterEachFrame.run();
        }
        if (shadowOf(mController.get()).isStoppedBySelf())
            mController.destroy();
        return frames;
    }

    /**
     * The GLSurfaceView on the WindowManager, or null.
     */
    public static GLSurfaceView overlay() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof GLSurfaceView)
                return (GLSurfaceView) view;
        }
        return null;
    }
}
