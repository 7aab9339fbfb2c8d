/*
 * Checks that SystemProps reads a set property both directly and through a Context, and gives an
 * empty string, not null, for one that is not set.
 */
package util.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemPropsTest {
    @Test
    public void readsASetPropertyAndGivesEmptyForAnUnsetOne() {
        Context context = RuntimeEnvironment.getApplication();
        // 35 is the API level the runner emulates, so changing the test SDK changes this value.
        assertEquals("35", SystemProps.getProperty("ro.build.version.sdk"));
        assertEquals("35", SystemProps.getPropertyFromContext(context, "ro.build.version.sdk"));
        assertEquals("", SystemProps.getProperty("no.such.property"));
        assertEquals("", SystemProps.getPropertyFromContext(context, "no.such.property"));
    }
}
