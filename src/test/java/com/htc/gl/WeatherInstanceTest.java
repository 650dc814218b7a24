/*
 * Plain JUnit tests, without Robolectric, that draw WeatherInstance nodes into a RecordingGL. They
 * read back the glTranslatef, glRotatef, glScalef, glColor4f and glDrawArrays arguments to check
 * how key frames and parents set a node's transform and alpha.
 */
package com.htc.gl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.htc.gl.weatheranim.AnimationKey;
import com.htc.gl.weatheranim.AnimationObj;

import org.junit.Test;

import standin.RecordingGL;

public class WeatherInstanceTest {

    private final RecordingGL gl = new RecordingGL();

    /** The arguments of the back-th last call of that name: 1 is the last. */
    private float[] last(String call, int back) {
        // back counts from the end, so 2 is the call before the last; every argument is turned
        // into a float for assertArrayEquals with a delta.
        Object[] args = gl.calls(call).get(gl.calls(call).size() - back);
        float[] values = new float[args.length];
        for (int i = 0; i < args.length; i++)
            values[i] = ((Number) args[i]).floatValue();
        return values;
    }

    private static AnimationObj anim(int kind, float[] from, float[] to) {
        // Two keys at frames 0 and 10, so frame 5 lands halfway between from and to.
        AnimationObj anim = new AnimationObj("a", kind);
        anim.addKeyFrame(new AnimationKey(0, from));
        anim.addKeyFrame(new AnimationKey(10, to));
        return anim;
    }

    private float[] last(String call) {
        return last(call, 1);
    }

    @Test
    public void keyFramesMovePositionAndRotationFromTheStartAndSetScaleAndAlpha() {
        WeatherInstance node = new WeatherInstance("node");
        node.setRenderable(true);
        node.setSize(10, 20);
        node.setPosition(100, -50, 0);
        node.setRoation(0, 0, 30);
        node.setScale(2, 2);
        node.attachAnimationChildbyKeyFrame(anim(AnimationObj.ANIMATION_POSITION, new float[] {0, 0, 0}, new float[] {10, -20, 0}));
        node.attachAnimationChildbyKeyFrame(anim(AnimationObj.ANIMATION_ANGLE, new float[] {0, 0, 0}, new float[] {0, 0, 90}));
        node.attachAnimationChildbyKeyFrame(anim(AnimationObj.ANIMATION_SCALE, new float[] {1, 1}, new float[] {3, 5}));
        node.attachAnimationChildbyKeyFrame(anim(AnimationObj.ANIMATION_ALPHA, new float[] {-1}, new float[] {3}));

        node.updateByKeyFrame(2);   // alpha -0.2 is clamped to 0: no quad
        node.draw(gl.gl);
        assertTrue(gl.calls("glDrawArrays").isEmpty());

        // At frame 5 the position key (5,-10,0) is added to (100,-50,0), giving (105,-60,0). The
        // angle key adds 45 to 30, giving 75. The scale key (2,3) replaces the set scale of 2, and
        // times the size (10,20) gives (20,60).
        node.updateByKeyFrame(5);
        node.draw(gl.gl);
        assertEquals(1, gl.calls("glDrawArrays").size());
        // The node's position is the call before the last glTranslatef of the draw.
        assertArrayEquals(new float[] {105, -60, 0}, last("glTranslatef", 2), 1e-4f);
        assertArrayEquals(new float[] {75, 0, 0, 1}, last("glRotatef"), 1e-4f);   // about z
        assertArrayEquals(new float[] {20, 60, 1}, last("glScalef"), 1e-4f);

        node.updateByKeyFrame(8);   // alpha 2.2 is clamped to 1
        node.draw(gl.gl);
        // Alpha runs from -1 to 3 over ten frames, giving 1.0 at frame 5 and 2.2 at frame 8, which
        // is clamped to 1.
        assertArrayEquals(new float[] {1, 1, 1, 1}, last("glColor4f"), 0);
    }

    @Test
    public void drawHandsChildrenItsPositionScaleAndAlpha() {
        WeatherInstance parent = new WeatherInstance("parent");
        parent.setPosition(100, -50, 0);
        parent.setScale(2, 3);
        parent.setAlpha(0.5f);
        WeatherInstance child = new WeatherInstance("child");
        child.setRenderable(true);
        child.setSize(10, 10);
        child.setPosition(10, 10, 0);
        child.setAlpha(0.5f);
        parent.attachChild(child);

        // Only the child is renderable, so there is one quad. Its translation is parent (100,-50)
        // plus child (10,10). Its scale is the parent's (2,3) times the child's size 10. Its alpha
        // 0.5 times 0.5 is 0.25 in all four colour components.
        parent.draw(gl.gl);
        assertEquals(1, gl.calls("glDrawArrays").size());
        assertArrayEquals(new float[] {110, -40, 0}, last("glTranslatef", 2), 0);
        assertArrayEquals(new float[] {20, 30, 1}, last("glScalef"), 0);
        assertArrayEquals(new float[] {0.25f, 0.25f, 0.25f, 0.25f}, last("glColor4f"), 0);
    }
}
