/*
 * Exposes Compose's standard alignments as static constants, each read once when the class loads.
 */
package M0;

import androidx.compose.ui.Alignment;

/** Obfuscated Alignment.Companion (R8 kept the declaration order: N = TopStart ... Z = Start). */
public final class c_2 {
    private c_2() {}

    public static final Alignment N = Alignment.Companion.getTopStart();
    public static final Alignment R = Alignment.Companion.getCenter();
    public static final Alignment T = Alignment.Companion.getBottomStart();
    public static final Alignment U = Alignment.Companion.getBottomCenter();
    /**
     * W and X align only vertically and Z only horizontally, so they suit row or column children
     * rather than two-axis placement.
     */
    public static final Alignment.Vertical W = Alignment.Companion.getTop();
    public static final Alignment.Vertical X = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal Z = Alignment.Companion.getStart();
}
