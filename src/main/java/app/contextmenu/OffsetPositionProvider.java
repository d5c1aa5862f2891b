/*
 * Places a popup at a fixed packed offset from the anchor's top-left corner. ShuffleIcons.place
 * positions each axis against the content size and the window size.
 */
package app.contextmenu;

import layout.ShuffleIcons;

import popup.PopupPositioner;

import unit.AnchorBounds;
import androidx.compose.ui.unit.LayoutDirection;

public final class OffsetPositionProvider implements PopupPositioner {
    public final long offset;

    public OffsetPositionProvider(long offset) {
        this.offset = offset;
    }

    @Override
    public final long calculatePosition(AnchorBounds bounds, long windowSize, LayoutDirection direction, long contentSize) {
        // The offset packs x in its high 32 bits and y in its low 32 bits.
        int i = bounds.left + ((int) (this.offset >> 32));
        int i2 = bounds.top + ((int) (this.offset & 0xFFFFFFFFL));
        LayoutDirection ltr = LayoutDirection.Ltr;
        // The horizontal placement receives the layout direction flag, while the vertical
        // placement always receives true. The result is repacked as x << 32 | y.
        return (((long) ShuffleIcons.place(i, (int) (contentSize >> 32), (int) (windowSize >> 32), direction == ltr)) << 32) | (ShuffleIcons.place(i2, (int) (contentSize & 4294967295L), (int) (windowSize & 4294967295L), true) & 4294967295L);
    }
}
