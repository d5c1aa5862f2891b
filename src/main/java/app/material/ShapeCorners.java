/*
 * Immutable holder for the four corner sizes of a shape, plus a shared absolute corner constant of
 * size zero.
 */
package app.material;

import J6.AbsoluteCornerSize;
import J6.CornerSize;

public final class ShapeCorners {
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;

    public final CornerSize topRight;

    public static final AbsoluteCornerSize ZERO_CORNER_SIZE = new AbsoluteCornerSize(0.0f);

    /**
     * The arguments run top-left, top-right, bottom-left, bottom-right, which differs from the
     * field declaration order.
     */
    public ShapeCorners(CornerSize topLeft2, CornerSize topRight2, CornerSize bottomLeft2, CornerSize bottomRight2) {
        this.topLeft = topLeft2;
        this.topRight = topRight2;
        this.bottomLeft = bottomLeft2;
        this.bottomRight = bottomRight2;
    }
}
