/*
 * Process-wide logger that writes to Android's Log only at or above its minimum level. It also has
 * a helper that builds prefixed, length-capped tags.
 */
package work;

import android.util.Log;

public final class WorkLogger {
    public static final Object lock = new Object();
    public static volatile WorkLogger instance;
    public final int minLevel;

    public WorkLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    /**
     * The first call creates the shared instance with minimum level 3. The lock is taken on every
     * call, not only the first.
     */
    public static WorkLogger getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new WorkLogger(3);
            }
            return instance;
        }
    }

    public static String createTag(String classSimpleName) {
        String prefix = "WM-";
        int length = classSimpleName.length();
        int tagLength = 23 - prefix.length();
        StringBuilder sb = new StringBuilder(prefix.length() + Math.min(length, tagLength));
        sb.append(prefix);
        // Keeps at most 20 characters of the name so the tag stays within 23 characters. For
        // example, "Processor" gives "WM-Processor", and a 24-character name keeps only its first
        // 20.
        sb.append(length >= tagLength ? classSimpleName.substring(0, tagLength) : classSimpleName);
        return sb.toString();
    }

    public final void error(String tag, String message) {
        if (minLevel <= 6) {
            Log.e(tag, message);
        }
    }

    public final void errorWithThrowable(String tag, String message, Throwable tr) {
        if (minLevel <= 6) {
            Log.e(tag, message, tr);
        }
    }

    public final void warning(String tag, String message) {
        if (minLevel <= 5) {
            Log.w(tag, message);
        }
    }

    /** Logger.get(): the shared logger. */
    public static WorkLogger get() {
        return getInstance();
    }
}
