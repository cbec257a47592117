/*
 * Runs GuardedCalls under Robolectric, whose ShadowLog records android.util.Log calls so each test
 * can read what was reported under a tag. Tests cover success, a failure that is logged and
 * swallowed, a failure that is logged and rethrown, the library exception a that bypasses both,
 * and the reporting forms.
 */
package defaultpackage;

import com.ss.android.downloadlib.e.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuardedCallsTest {

    /**
     * Throws the given instance itself, so assertSame can prove the very object is logged or
     * rethrown, not a wrapped copy.
     */
    private static GuardedCalls.Computation<String> failing(RuntimeException failure) {
        return () -> {
            throw failure;
        };
    }

    @Test
    public void callGuardedReturnsTheValueAndReportsNothing() {
        assertEquals("done", GuardedCalls.callGuarded(false, "Home", () -> "done"));
        // No log entry under the tag shows that success reports nothing.
        assertTrue(ShadowLog.getLogsForTag("Home").isEmpty());
    }

    @Test
    public void aFailureWithATagIsReportedUnderItAndSwallowed() {
        IllegalStateException failure = new IllegalStateException("broken");

        // With false and a tag, a failure yields null instead of propagating.
        assertNull(GuardedCalls.callGuarded(false, "Home", failing(failure)));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Home");
        assertEquals(1, logs.size());
        assertSame(failure, logs.get(0).throwable);
    }

    @Test
    public void aFailureWithAnEmptyTagIsReportedThenRethrown() {
        IllegalStateException failure = new IllegalStateException("broken");

        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> GuardedCalls.callGuarded(true, "", failing(failure))));
        // The empty tag is not used as a log tag; the failure lands under
        // ExceptionReporter.DEFAULT_TAG.
        assertSame(failure, ShadowLog.getLogsForTag(ExceptionReporter.DEFAULT_TAG).get(0).throwable);
    }

    @Test
    public void theDownloadLibrarysFailurePassesThroughUnreported() {
        a failure = new a("download");

        // Same arguments as the swallowing case, yet this type still escapes and leaves no log.
        assertSame(failure, assertThrows(a.class, () -> GuardedCalls.callGuarded(false, "Home", failing(failure))));
        assertTrue(ShadowLog.getLogsForTag("Home").isEmpty());
    }

    @Test
    public void theReportingFormsRunTheirWorkAndReportThenRethrow() {
        // A one-element array lets the lambda update a counter that it could not reassign as a
        // captured local.
        int[] runs = {0};
        GuardedCalls.runReporting(() -> runs[0]++);
        assertEquals(1, runs[0]);

        IllegalArgumentException failure = new IllegalArgumentException("bad");
        assertSame(failure, assertThrows(IllegalArgumentException.class, () -> GuardedCalls.runReporting(() -> {
            throw failure;
        })));
        assertSame(failure, assertThrows(IllegalArgumentException.class,
                () -> GuardedCalls.callReporting(failing(failure))));
        // The successful run logs nothing, so the two entries come from the two failures.
        assertEquals(2, ShadowLog.getLogsForTag(ExceptionReporter.DEFAULT_TAG).size());
    }
}
