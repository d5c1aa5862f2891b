/*
 * Exposes PathNode.Close as a static field so Java path lists can close subpaths.
 */
package Z0;

/** Obfuscated PathNode.Close holder. */
public final class k {
    private k() {}

    public static final androidx.compose.ui.graphics.vector.PathNode c = androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE;
}
