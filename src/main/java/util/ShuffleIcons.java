package util;

/** The tracing calls app.startup.AppInitializer makes around each Initializer's creation. */
public final class ShuffleIcons {
    private ShuffleIcons() {
    }

    public static boolean isTracingEnabled() {
        return androidx.tracing.Trace.isEnabled();
    }

    /** A trace section's label: at most 127 characters, the platform's limit. */
    public static String truncateLabel(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
