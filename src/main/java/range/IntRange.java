/*
 * Progression whose emptiness, equality, hash and text depend only on first and last. Empty means
 * first > last, and all empty ranges compare equal.
 */
package range;

public final class IntRange extends IntProgression {
    /**
     * Shared empty range, built from first 1, end 0 and step 1.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                // step is not compared, so ranges with equal bounds but different steps are equal.
                if (this.first != intRange.first || this.last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 1..10 hashes to 31 + 10 = 41.
        return (this.first * 31) + this.last;
    }

    @Override // range.IntProgression
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }

    /**
     * Any step is accepted and passed to IntProgression, but equals, hashCode, isEmpty and
     * toString here ignore it.
     */
    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
