/*
 * Checks that AppMain.findModule gives a nonzero value for libproxy.so, which the test expects to
 * be loaded, and zero for an unknown module name.
 */
package jp.dalvavel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AppMainTest {
    @Test
    public void findModuleGivesTheLoadedModuleOrZero() {
        assertNotEquals(0L, AppMain.findModule(0, "libproxy.so"));
        assertEquals(0L, AppMain.findModule(0, "no-such-module.so"));
    }
}
