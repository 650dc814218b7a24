package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GLES: a GL10 that draws nothing and records the calls made on it. It
 * hands out texture names, and keeps the sizes of the textures uploaded and, for the frame being
 * drawn, the quads drawn and the range of their alpha.
 */
public class RecordingGL implements InvocationHandler {

    static RecordingGL current;

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, this);
    private final Map<String, List<Object[]>> mCalls = new HashMap<String, List<Object[]>>();
    public final List<String> uploads = new ArrayList<String>();
    public int quads;
    public float minAlpha, maxAlpha;
    private float alpha = 1;
    private int nextTexture = 1;

    public RecordingGL() {
        current = this;
        startFrame();
    }

    public void startFrame() {
        quads = 0;
        minAlpha = Float.MAX_VALUE;
        maxAlpha = -Float.MAX_VALUE;
    }

    /**
     * The arguments of each call of that name, in order.
     */
    public List<Object[]> calls(String name) {
        return mCalls.getOrDefault(name, Collections.<Object[]>emptyList());
    }

    void uploaded(int width, int height) {
        uploads.add(width + "x" + height);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        mCalls.computeIfAbsent(name, k -> new ArrayList<Object[]>()).add(args);
        if (name.equals("glGenTextures")) {
            int[] names = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++)
                names[(Integer) args[2] + i] = nextTexture++;
        } else if (name.equals("glTexImage2D")) {
            uploaded((Integer) args[3], (Integer) args[4]);
        } else if (name.equals("glColor4f")) {
            alpha = (Float) args[3];
        } else if (name.equals("glDrawArrays")) {
            quads++;
            minAlpha = Math.min(minAlpha, alpha);
            maxAlpha = Math.max(maxAlpha, alpha);
        } else if (name.equals("glGetString")) {
            return "RecordingGL";
        }
        return null;
    }
}
