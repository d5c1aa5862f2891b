/*
 * Fixed table of 48 grid size specs, each with an id, a width and height, a left and top inset,
 * and a block set. Each spec's capacity is worked out once in the constructor from its block set.
 * For every h_2 in the set's P array it adds that block's b times the sum of its c and the set's
 * O. Nothing else changes after construction, and toString shows only the id.
 */
package app.ui.grid;

import F0.m_2;

import F7.h_2;

public final class GridSizeSpec {
    public final int width;
    public final int id;
    public final int height;
    public final int leftInset;
    public final int topInset;
    /**
     * Holds the same m_2 instance passed to the constructor. Its P must be an h_2 array, or the
     * cast in the constructor throws ClassCastException.
     */
    public final m_2 codeBlocks;
    /**
     * Derived once from codeBlocks. Because it is a final int, later changes to the blocks do not
     * update it.
     */
    public final int capacity;

    public GridSizeSpec(final int id, final int width, final int height, final int leftInset, final int topInset, final m_2 codeBlockSet) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.leftInset = leftInset;
        this.topInset = topInset;
        this.codeBlocks = codeBlockSet;
        // Each block adds its count times its own length plus the set's shared extra length.
        h_2[] blocks = (h_2[]) codeBlockSet.P;
        int total = 0;
        for (h_2 block : blocks) {
            int count = block.b;
            // Example: a block with b = 2 and c = 100 in a set with O = 20 adds (100 + 20) × 2 =
            // 240.
            total += (block.c + codeBlockSet.O) * count;
        }
        this.capacity = total;
    }

    @Override
    public String toString() {
        // Only the id is printed, so two specs with the same id would look the same in logs.
        return String.valueOf(id);
    }

    /**
     * Ids run from 1 to 48 in array order, so specs[i] has id i + 1. Entries 1 to 24 have equal
     * width and height and equal insets. Entries 25 to 48 are all taller than they are wide. The
     * table rests on that order, so new entries keep the pattern only if they are appended with
     * the next id.
     */
    public static final GridSizeSpec[] specs = new GridSizeSpec[]{
        new GridSizeSpec(1, 10, 10, 8, 8, new m_2(5, new h_2(1, 3, 7))),
        new GridSizeSpec(2, 12, 12, 10, 10, new m_2(7, new h_2(1, 5, 7))),
        new GridSizeSpec(3, 14, 14, 12, 12, new m_2(10, new h_2(1, 8, 7))),
        new GridSizeSpec(4, 16, 16, 14, 14, new m_2(12, new h_2(1, 12, 7))),
        new GridSizeSpec(5, 18, 18, 16, 16, new m_2(14, new h_2(1, 18, 7))),
        new GridSizeSpec(6, 20, 20, 18, 18, new m_2(18, new h_2(1, 22, 7))),
        new GridSizeSpec(7, 22, 22, 20, 20, new m_2(20, new h_2(1, 30, 7))),
        new GridSizeSpec(8, 24, 24, 22, 22, new m_2(24, new h_2(1, 36, 7))),
        new GridSizeSpec(9, 26, 26, 24, 24, new m_2(28, new h_2(1, 44, 7))),
        new GridSizeSpec(10, 32, 32, 14, 14, new m_2(36, new h_2(1, 62, 7))),
        new GridSizeSpec(11, 36, 36, 16, 16, new m_2(42, new h_2(1, 86, 7))),
        new GridSizeSpec(12, 40, 40, 18, 18, new m_2(48, new h_2(1, 114, 7))),
        new GridSizeSpec(13, 44, 44, 20, 20, new m_2(56, new h_2(1, 144, 7))),
        new GridSizeSpec(14, 48, 48, 22, 22, new m_2(68, new h_2(1, 174, 7))),
        new GridSizeSpec(15, 52, 52, 24, 24, new m_2(42, new h_2(2, 102, 7))),
        new GridSizeSpec(16, 64, 64, 14, 14, new m_2(56, new h_2(2, 140, 7))),
        new GridSizeSpec(17, 72, 72, 16, 16, new m_2(36, new h_2(4, 92, 7))),
        new GridSizeSpec(18, 80, 80, 18, 18, new m_2(48, new h_2(4, 114, 7))),
        new GridSizeSpec(19, 88, 88, 20, 20, new m_2(56, new h_2(4, 144, 7))),
        new GridSizeSpec(20, 96, 96, 22, 22, new m_2(68, new h_2(4, 174, 7))),
        new GridSizeSpec(21, 104, 104, 24, 24, new m_2(56, new h_2(6, 136, 7))),
        new GridSizeSpec(22, 120, 120, 18, 18, new m_2(68, new h_2(6, 175, 7))),
        new GridSizeSpec(23, 132, 132, 20, 20, new m_2(62, new h_2(8, 163, 7))),
        new GridSizeSpec(24, 144, 144, 22, 22, new m_2(new h_2(8, 156, 7), new h_2(2, 155, 7))),
        new GridSizeSpec(25, 8, 18, 6, 16, new m_2(7, new h_2(1, 5, 7))),
        new GridSizeSpec(26, 8, 32, 6, 14, new m_2(11, new h_2(1, 10, 7))),
        new GridSizeSpec(27, 12, 26, 10, 24, new m_2(14, new h_2(1, 16, 7))),
        new GridSizeSpec(28, 12, 36, 10, 16, new m_2(18, new h_2(1, 22, 7))),
        new GridSizeSpec(29, 16, 36, 14, 16, new m_2(24, new h_2(1, 32, 7))),
        new GridSizeSpec(30, 16, 48, 14, 22, new m_2(28, new h_2(1, 49, 7))),
        new GridSizeSpec(31, 8, 48, 6, 22, new m_2(15, new h_2(1, 18, 7))),
        new GridSizeSpec(32, 8, 64, 6, 14, new m_2(18, new h_2(1, 24, 7))),
        new GridSizeSpec(33, 8, 80, 6, 18, new m_2(22, new h_2(1, 32, 7))),
        new GridSizeSpec(34, 8, 96, 6, 22, new m_2(28, new h_2(1, 38, 7))),
        new GridSizeSpec(35, 8, 120, 6, 18, new m_2(32, new h_2(1, 49, 7))),
        new GridSizeSpec(36, 8, 144, 6, 22, new m_2(36, new h_2(1, 63, 7))),
        new GridSizeSpec(37, 12, 64, 10, 14, new m_2(27, new h_2(1, 43, 7))),
        new GridSizeSpec(38, 12, 88, 10, 20, new m_2(36, new h_2(1, 64, 7))),
        new GridSizeSpec(39, 16, 64, 14, 14, new m_2(36, new h_2(1, 62, 7))),
        new GridSizeSpec(40, 20, 36, 18, 16, new m_2(28, new h_2(1, 44, 7))),
        new GridSizeSpec(41, 20, 44, 18, 20, new m_2(34, new h_2(1, 56, 7))),
        new GridSizeSpec(42, 20, 64, 18, 14, new m_2(42, new h_2(1, 84, 7))),
        new GridSizeSpec(43, 22, 48, 20, 22, new m_2(38, new h_2(1, 72, 7))),
        new GridSizeSpec(44, 24, 48, 22, 22, new m_2(41, new h_2(1, 80, 7))),
        new GridSizeSpec(45, 24, 64, 22, 14, new m_2(46, new h_2(1, 108, 7))),
        new GridSizeSpec(46, 26, 40, 24, 18, new m_2(38, new h_2(1, 70, 7))),
        new GridSizeSpec(47, 26, 48, 24, 22, new m_2(42, new h_2(1, 90, 7))),
        new GridSizeSpec(48, 26, 64, 24, 14, new m_2(50, new h_2(1, 118, 7)))
    };
}
