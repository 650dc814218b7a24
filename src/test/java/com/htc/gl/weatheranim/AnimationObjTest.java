package com.htc.gl.weatheranim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnimationObjTest {

    private static AnimationObj keys(int... frameValuePairs) {
        AnimationObj anim = new AnimationObj("a", AnimationObj.ANIMATION_ALPHA);
        for (int i = 0; i < frameValuePairs.length; i += 2)
            anim.addKeyFrame(new AnimationKey(frameValuePairs[i], frameValuePairs[i + 1]));
        return anim;
    }

    private static float at(AnimationObj anim, float frame) {
        float[] out = new float[4];
        assertTrue(anim.updateByKeyFrame(frame, out));
        return out[0];
    }

    @Test
    public void lookupByWholeFrame() {
        AnimationObj anim = keys(10, 4, 20, 8, 30, 0);
        assertEquals(4, anim.updateByKeyFrame(5)[0], 0);     // the prepended frame-0 key holds the first value
        assertEquals(6, anim.updateByKeyFrame(15)[0], 1e-6);  // between keys
        assertEquals(8, anim.updateByKeyFrame(20)[0], 0);     // on a key
        assertEquals(4, anim.updateByKeyFrame(-3)[0], 0);     // before the first key
        assertEquals(0, anim.updateByKeyFrame(31)[0], 0);     // past the last key
        assertNull(new AnimationObj("empty").updateByKeyFrame(1));
    }

    @Test
    public void lookupFollowingTheFrames() {
        assertFalse(new AnimationObj("empty").updateByKeyFrame(1f, new float[4]));
        AnimationObj anim = keys(10, 4, 20, 8, 21, 2, 41, 12);
        assertEquals(4, at(anim, 2), 0);        // the prepended frame-0 key holds the first value
        assertEquals(6, at(anim, 15), 1e-6);    // between keys
        assertEquals(2, at(anim, 21), 1e-6);    // on a key past a short segment: that key's segment starts
        assertEquals(7, at(anim, 31), 1e-6);
        assertEquals(12, at(anim, 50), 0);      // past the last key
        assertEquals(12, at(anim, 60), 0);
    }

    @Test
    public void lookupFollowingTheFramesAfterAStepBackOrClearedKeys() {
        AnimationObj anim = keys(10, 4, 20, 8, 21, 2, 41, 12);
        assertEquals(4, at(anim, 5), 0);
        assertEquals(7, at(anim, 31), 1e-6);
        assertEquals(12, at(anim, 60), 0);
        assertEquals(9, at(anim, 35), 1e-6);    // back into the last segment
        assertEquals(6, at(anim, 15), 1e-6);    // back to an earlier segment
        AnimationObj single = keys(0, 3);
        assertEquals(3, at(single, 0), 0);
        assertEquals(3, at(single, 100001), 0);
        anim.clearKeyFrame();
        anim.addKeyFrame(new AnimationKey(0, 0));
        anim.addKeyFrame(new AnimationKey(100, 100));
        assertEquals(50, at(anim, 50), 1e-6);   // the new keys, not the cleared ones
    }

    @Test
    public void timeRange() {
        AnimationObj anim = new AnimationObj("t");
        anim.setAnimation(AnimationObj.ANIMATION_TRANS_XAXIS, 100, 50, 0, 10);
        assertEquals(0, anim.update(99), 0);
        assertEquals(5, anim.update(125), 1e-6);
        assertEquals(10, anim.update(151), 0);
        anim.setAnimationCount((difftime, direction, start, end) -> start + (end - start) * (difftime / direction) * (difftime / direction));
        assertEquals(2.5f, anim.update(125), 1e-6);
        assertEquals(10, anim.update(200), 0);
    }
}
