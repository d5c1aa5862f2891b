/*
 * Exposes Compose's start, top, center and space-between arrangements as static fields, read once
 * when the class loads.
 */
package f0;

import androidx.compose.foundation.layout.Arrangement;

/** Obfuscated Arrangement (the fields the app reads). */
public final class j_2 {
    private j_2() {}

    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
    public static final Arrangement.HorizontalOrVertical d = Arrangement.INSTANCE.getCenter();
    /**
     * Space-between puts the first and last children at the edges and shares the leftover space
     * between the gaps.
     */
    public static final Arrangement.HorizontalOrVertical e = Arrangement.INSTANCE.getSpaceBetween();
}
