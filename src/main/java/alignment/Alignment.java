/*
 * Supplies DEFAULT, a vertical alignment that delegates to Compose's CenterVertically.
 */
package alignment;

/** Obfuscated androidx.compose.ui.Alignment.Companion: {@code DEFAULT} is CenterVertically. */
public final class Alignment {
    private Alignment() {
    }

    public static final Alignment4 DEFAULT = new Alignment4() {
        @Override
        public int align(int size, int space) {
            // Centring size 10 in space 30 gives offset 10.
            return androidx.compose.ui.Alignment.Companion.getCenterVertically().align(size, space);
        }
    };
}
