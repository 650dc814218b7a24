/*
 * Robolectric tests that drive WeatherWallpaperService through its SHOW and HIDE intents and its
 * binder, then step its GL renderer one frame at a time with GLDriver, which records every GL call
 * into a RecordingGL. The assertions read that record: texture uploads as "WxH" strings,
 * glTranslatef arguments, quad counts and texture deletions. They also check the application's
 * broadcasts, whether the service stopped itself and whether its overlay view is still on the
 * WindowManager. Each show() builds a fresh service and driver, so a test that shows twice
 * destroys the previous controller first.
 */
package com.htc.WeatherWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.GLDriver;

@RunWith(RobolectricTestRunner.class)
public class WeatherWallpaperServiceTest {

    private ServiceController<WeatherWallpaperService> controller;
    private GLDriver driver;

    /**
     * Shows with the icon at x 150, y 200, 110 by 110, in the x, y, width, height order that
     * iconInfo takes.
     */
    private void show(int condition) {
        show(condition, new int[] {150, 200, 110, 110});
    }

    private void show(int condition, int[] iconInfo) {
        Intent show = new Intent(WeatherWallpaperService.ACTION_SHOW).putExtra("WeatherCondition", condition)
                .putExtra("iconInfo", iconInfo);
        // Start id 1 is the first command; later commands to the same service use start id 2.
        controller = Robolectric.buildService(WeatherWallpaperService.class, show).create().startCommand(0, 1);
        driver = new GLDriver(controller);
    }

    /**
     * The glTranslatef calls of that frame, or of the last frame when fewer are drawn.
     */
    private List<Object[]> translationsOfFrame(int frame) {
        // start and end are running totals of glTranslatef calls, so each frame's calls are the
        // slice between two totals.
        int start = 0, end = 0;
        // drawn < frame is tested first, so no frame is drawn past the one asked for. With frame
        // 2, frame 1 gives start 0 and end n1, and frame 2 gives start n1 and end n2. If the
        // service stops asking earlier, the last frame drawn is kept; if it draws none, the slice
        // is empty.
        for (int drawn = 0; drawn < frame && driver.drawRequestedFrame(); drawn++) {
            start = end;
            end = driver.gl.calls("glTranslatef").size();
        }
        return driver.gl.calls("glTranslatef").subList(start, end);
    }

    private int dismissals() {
        int count = 0;
        // The recorded broadcasts pile up for the whole test, so a test that shows several times
        // counts all of its dismissals together.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (WeatherWallpaperService.ACTION_WEATHER_ANIMATION_DONE.equals(sent.getAction()))
                count++;
        }
        return count;
    }

    private void playsToItsEnd(int condition, int textures) {
        show(condition);
        // A one-element array, because the lambda cannot assign a local variable; it keeps the
        // largest gl.quads read after any frame.
        int[] mostQuads = {0};
        int frames = driver.run(() -> mostQuads[0] = Math.max(mostQuads[0], driver.gl.quads));
        assertTrue(frames > 1);
        assertTrue(mostQuads[0] > 0);
        assertEquals(textures, driver.gl.uploads.size());
        assertEquals(1, dismissals());
        // run() has already destroyed the self-stopped service, which is why the overlay must be
        // gone by the next line.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(GLDriver.overlay());
    }

    @Test
    public void cloudyPlaysToItsEnd() {
        playsToItsEnd(3, 5);
    }

    @Test
    public void moonCloudPlaysToItsEnd() {
        playsToItsEnd(34, 4);
    }

    @Test
    public void moonPlaysToItsEnd() {
        playsToItsEnd(33, 2);
    }

    @Test
    public void rainPlaysToItsEnd() {
        playsToItsEnd(12, 6);
    }

    @Test
    public void rainsBatchedDropsHaveFallenOutOfTheViewAtTheLastFrame() {
        show(12);
        // Integer.MAX_VALUE just means "draw until the service asks for no more frames", so the
        // slice is the final frame.
        List<Object[]> lastFrame = translationsOfFrame(Integer.MAX_VALUE);
        // the 25 batched drops, at most 28 high, are drawn last; the view's bottom edge is y -480
        for (Object[] drop : lastFrame.subList(lastFrame.size() - 25, lastFrame.size()))
            assertTrue((Float) drop[1] + 14 < -480);
    }

    @Test
    public void snowPlaysToItsEnd() {
        playsToItsEnd(19, 10);
    }

    @Test
    @Config(application = Application.class)
    public void snowPlaysToItsEndWithoutTheResourcePackage() {
        show(19);
        assertTrue(driver.run(() -> { }) > 1);
        assertTrue(driver.gl.uploads.isEmpty());
        assertEquals(1, dismissals());
    }

    @Test
    public void sunCloudPlaysToItsEnd() {
        playsToItsEnd(2, 5);
    }

    @Test
    public void sunPlaysToItsEnd() {
        playsToItsEnd(1, 4);
    }

    @Test
    public void thunderPlaysToItsEnd() {
        playsToItsEnd(15, 4);
    }

    @Test
    public void windPlaysToItsEnd() {
        playsToItsEnd(32, 6);
    }

    @Test
    public void moonFollowsTheIconAndShowsItOnlyWhenGiven() {
        // at the 40th frame: four mirages (two translations each), then the middle icon
        show(33, new int[] {150, 200, 110, 110});
        List<Object[]> iconAt200 = translationsOfFrame(40);
        // Destroying the controller removes the overlay, so GLDriver.overlay() for the next show
        // cannot return the old view first.
        controller.destroy();
        show(33, new int[] {150, 300, 110, 110});
        List<Object[]> iconAt300 = translationsOfFrame(40);
        controller.destroy();
        show(33, null);
        List<Object[]> noIcon = translationsOfFrame(40);
        // The icon's y moves the first mirage one for one: y 200 gives -278 and y 300 gives -378,
        // and the icon itself goes from -244 to -344 while x stays 205.
        assertEquals(-278f, iconAt200.get(0)[1]);
        assertArrayEquals(new Object[] {205f, -244f, 0f}, iconAt200.get(8));
        assertEquals(-378f, iconAt300.get(0)[1]);
        assertArrayEquals(new Object[] {205f, -344f, 0f}, iconAt300.get(8));
        assertEquals(-37f, noIcon.get(0)[1]);
        // Without iconInfo only the eight mirage translations remain, and the first mirage sits at
        // y -37.
        assertEquals(8, noIcon.size());
    }

    @Test
    public void aShowWhilePlayingLoadsTheNewScenesTexturesOnItsFirstFrame() {
        show(3);
        for (int frame = 0; frame < 10; frame++)
            driver.drawRequestedFrame();
        int cloudyUploads = driver.gl.uploads.size();
        // The second SHOW reaches the running service; its very next frame must upload rain's six
        // textures after cloudy's.
        controller.withIntent(new Intent(WeatherWallpaperService.ACTION_SHOW).putExtra("WeatherCondition", 12))
                .startCommand(0, 2);
        assertTrue(driver.drawRequestedFrame());
        assertEquals(Arrays.asList("32x32", "32x32", "32x32", "64x64", "64x512", "16x64"),
                driver.gl.uploads.subList(cloudyUploads, driver.gl.uploads.size()));
    }

    @Test
    public void conditionsOutsideTheMapOrMappedToZeroStartNothing() {
        // The conditions are tried one after another with their own controllers; the dismissal
        // count after the loop covers all three.
        for (int condition : new int[] {0, 55, 45}) {
            show(condition);
            driver.run(() -> { });
            assertTrue(driver.gl.calls("glDrawArrays").isEmpty());
            assertTrue(driver.gl.uploads.isEmpty());
            // A condition that starts nothing draws nothing and uploads nothing, yet the service
            // does not stop itself.
            assertFalse(shadowOf(controller.get()).isStoppedBySelf());
            controller.destroy();
        }
        assertEquals(0, dismissals());
    }

    private List<String> firstFrameUploads(int condition) {
        show(condition);
        driver.drawRequestedFrame();
        controller.destroy();
        // Each show() makes a new driver, so this list holds only this condition's first-frame
        // uploads.
        return driver.gl.uploads;
    }

    @Test
    public void conditionMapEdgesPickTheirScenes() {
        // sun with its middle icon padded from 85x85; condition 30 has an icon of its own; wind
        assertEquals(Arrays.asList("64x64", "64x64", "64x64", "128x128"), firstFrameUploads(1));
        assertEquals(Arrays.asList("64x64", "64x64", "64x64", "256x256"), firstFrameUploads(30));
        assertEquals(Arrays.asList("64x64", "64x64", "256x256", "256x256", "256x256", "256x256"),
                firstFrameUploads(54));
    }

    @Test
    public void hideStopsTheServiceAndItsDestroyRemovesTheOverlay() {
        show(3);
        driver.drawRequestedFrame();
        controller.withIntent(new Intent(WeatherWallpaperService.ACTION_HIDE)).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // HIDE stops the service without a dismissal broadcast; its destroy releases all five
        // cloudy textures and takes the overlay off.
        controller.destroy();
        assertNull(GLDriver.overlay());
        assertEquals(5, driver.gl.calls("glDeleteTextures").size());
        assertEquals(0, dismissals());
    }

    @Test
    public void boundServiceTakesShowAndHideAfterAShow() throws Exception {
        show(3);
        // The binder is taken from the already shown service; hide then show through it must leave
        // an overlay that asks for a frame.
        IWeatherWallpaperService service = IWeatherWallpaperService.Stub.asInterface(controller.get().onBind(new Intent()));
        service.hide();
        service.show(3);
        assertNotNull(GLDriver.overlay());
        assertTrue(driver.drawRequestedFrame());
    }
}
