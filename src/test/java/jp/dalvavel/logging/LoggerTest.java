/*
 * Checks that Logger decides whether to log from DebugFlags.enabled as it stands when Logger is
 * first initialized, not at each call. freshLogger gives each run its own copies of both classes
 * in a separate loader, sets the flag, triggers Logger's initialization with a first log call,
 * then flips the flag. Later calls therefore show whether Logger re-reads the flag.
 */
package jp.dalvavel.logging;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    /** Loads DebugFlags and Logger anew, so that each load reads the flag as it is then. */
    private static Class<?> freshLogger(boolean enabled) throws Exception {
        ClassLoader loader = new ClassLoader(LoggerTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes outside the logging package come from the parent, so Android's Log and
                // Robolectric's ShadowLog stay shared and capture the output.
                if (!name.startsWith("jp.dalvavel.logging.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    // Defining the class from the parent's bytes gives this loader its own copy
                    // with its own static fields, instead of the parent's already-initialized one.
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        Class<?> flags = loader.loadClass("jp.dalvavel.logging.DebugFlags");
        flags.getField("enabled").setBoolean(null, enabled);
        Class<?> logger = loader.loadClass("jp.dalvavel.logging.Logger");
        // Invoking the static method is what initializes Logger, while the flag still holds the
        // requested value.
        logger.getMethod("log", String.class).invoke(null, "loaded");
        flags.getField("enabled").setBoolean(null, !enabled);
        return logger;
    }

    @Test
    public void logsOnlyWhenEnabledAsLoggerLoaded() throws Exception {
        freshLogger(true).getMethod("log", String.class).invoke(null, "on");
        freshLogger(false).getMethod("log", String.class).invoke(null, "off");
        // With true, "loaded" and then "on" are logged even though the flag was flipped to false;
        // with false, neither "loaded" nor "off" is logged after the flip to true. That makes two
        // entries in total.
        assertEquals(2, ShadowLog.getLogsForTag("dalvavel").size());
        assertEquals("loaded", ShadowLog.getLogsForTag("dalvavel").get(0).msg);
        assertEquals("on", ShadowLog.getLogsForTag("dalvavel").get(1).msg);
    }
}
