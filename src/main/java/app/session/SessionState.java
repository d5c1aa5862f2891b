/*
 * Holds the per-session state: a registry, an insertion-ordered entry map, an ordered key set and
 * an active flag. It also provides a close helper.
 */
package app.session;

import app.compose.ComposeHelpers;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SessionState {
    public final SessionRegistry registry;
    public final LinkedHashMap entries;
    public final LinkedHashSet keys;
    /**
     * Volatile, so a change made on one thread is seen by others without locking.
     */
    public volatile boolean active;

    public SessionState() {
        this.registry = new SessionRegistry();
        this.entries = new LinkedHashMap();
        this.keys = new LinkedHashSet();
    }

    /**
     * Null is ignored; any exception from closing is rethrown wrapped in a RuntimeException, so
     * callers still see failures.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                ComposeHelpers.close(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
