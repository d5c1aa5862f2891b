package unit;

/** Obfuscated androidx.compose.ui.unit.IntRect as Java reads one: its four edges in pixels. */
public final class AnchorBounds {
    public final int left;
    public final int top;

    public AnchorBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
    }
}
