/*
 * Tests WeatherBase's texture helpers through an anonymous subclass whose back and front groups
 * are null. NATIVE graphics mode makes Bitmap hold real pixels, so padded pixels can be read back.
 */
package com.htc.WeatherWallpaper.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.htc.gl.WeatherInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import standin.RecordingGL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherBaseTest {

    private final WeatherBase base = new WeatherBase(RuntimeEnvironment.getApplication(), "test", 100) {
        protected WeatherInstance getBackGroup() {
            return null;
        }

        protected WeatherInstance getFrontGroup() {
            return null;
        }
    };

    @Test
    public void sizesRoundUpToPowersOfTwo() {
        // Rounds up to the next power of two: 0 and 1 give 1, 85 gives 128, 128 stays and 129
        // gives 256.
        assertEquals(1, base.onPw2(0));
        assertEquals(1, base.onPw2(1));
        assertEquals(128, base.onPw2(85));
        assertEquals(128, base.onPw2(128));
        assertEquals(256, base.onPw2(129));
    }

    @Test
    public void paddingKeepsThePixelsInTheTopLeftCorner() {
        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // A 3x2 red bitmap padded to 4x4 keeps its last pixel (2,1) red, while the new column 3
        // and row 2 are transparent.
        Bitmap padded = base.changeBitmapTopw2(source, 4, 4);
        assertEquals(4, padded.getWidth());
        assertEquals(4, padded.getHeight());
        assertEquals(Color.RED, padded.getPixel(2, 1));
        assertEquals(Color.TRANSPARENT, padded.getPixel(3, 0));
        assertEquals(Color.TRANSPARENT, padded.getPixel(0, 2));
    }

    @Test
    public void paddedMiddleBitmapIsDrawnLargerSoItsPixelsKeepTheirSize() {
        // the middle icon of the com.htc package is 85x85
        base.setMiddleBitmap(RuntimeEnvironment.getApplication(), 0x0202032D, 150, 200, 85, 85);
        RecordingGL gl = new RecordingGL();
        // The texture is loaded before the key frame update and the draw, so the upload is
        // recorded before any glScalef.
        WeatherInstance scene = base.getObjAnimation();
        scene.loadTextureInOpenGlES(gl.gl);
        scene.updateByKeyFrame(50);
        scene.draw(gl.gl);
        assertEquals(Arrays.asList("128x128"), gl.uploads);
        List<Object[]> scales = gl.calls("glScalef");
        // The 85x85 icon is padded to a 128x128 texture and scaled by 128, not 85, so each texel
        // keeps one unit on screen.
        assertArrayEquals(new Object[] {128f, 128f, 1f}, scales.get(scales.size() - 1));
    }
}
