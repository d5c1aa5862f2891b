package app.compose;

/** Helpers R8 merged into a Compose class: closing a resource and a two-part string template. */
public final class ComposeHelpers {
    private ComposeHelpers() {}

    public static void close(AutoCloseable closeable) throws Exception {
        if (closeable != null) closeable.close();
    }

    public static String concat(Object a, Object b) { return String.valueOf(a) + b; }
}
