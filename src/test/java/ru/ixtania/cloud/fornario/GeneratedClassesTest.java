/*
 * Reflectively checks that the generated build constants agree with each other, and that resource
 * ids are unique, carry the 0x7f package byte and use one type byte per R inner class.
 */
package ru.ixtania.cloud.fornario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class GeneratedClassesTest {
    @Test
    public void buildConfigConstantsAgree() {
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
        int code = 0;
        for (String part : BuildConfig.VERSION_NAME.split("\\.")) {
            // Each dot-separated part fills two decimal digits, so "1.2.3" yields (1*100+2)*100+3
            // = 10203.
            code = code * 100 + Integer.parseInt(part);
        }
        assertEquals(code, BuildConfig.VERSION_CODE);
    }

    @Test
    public void resourceIdsAreAppIdsWithOneTypePerClass() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            Set<Integer> classTypes = new HashSet<>();
            for (Field f : c.getFields()) {
                int id = f.getInt(null);
                assertEquals(f.getName(), 0x7f, id >>> 24);
                assertTrue(f.getName(), ids.add(id));
                // Shift binds tighter than &, so this takes bits 16-23, the type byte: 0x7f020001
                // gives 0x02.
                classTypes.add(id >> 16 & 0xff);
            }
            assertEquals(c.getSimpleName(), 1, classTypes.size());
            // addAll returns false when an earlier class already used this type byte.
            assertTrue(c.getSimpleName(), types.addAll(classTypes));
        }
    }
}
