/*
 * Checks that each of the service's three engine factories (onCreateEngine, a and b) builds a
 * G2WatchEngine tied to that same service, and that repeated calls do not reuse one engine.
 */
package jp.dalvavel.dalvavel3.imclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class G2WatchServiceTest {
    @Test
    public void eachRequestGetsANewEngineOfThisService() throws Exception {
        G2WatchService service = Robolectric.setupService(G2WatchService.class);
        WallpaperService.Engine[] engines = { service.onCreateEngine(), service.a(), service.b() };
        // Engine is a non-static inner class of WallpaperService, so its enclosing service sits in
        // the field this$0; reading it by reflection proves which service each engine was built
        // for.
        Field outer = WallpaperService.Engine.class.getDeclaredField("this$0");
        outer.setAccessible(true);
        for (WallpaperService.Engine engine : engines) {
            assertEquals(G2WatchEngine.class, engine.getClass());
            assertSame(service, outer.get(engine));
        }
        // Distinct objects show that each call constructs a new engine rather than returning a
        // cached one.
        assertNotSame(engines[0], engines[1]);
        assertNotSame(engines[1], engines[2]);
    }
}
