/*
 * Closed float interval start..endInclusive. It is empty when start <= endInclusive is false,
 * which includes NaN bounds. All empty ranges are equal and hash to -1.
 */
package range;

public final class FloatRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float f, float f2) {
        this.start = f;
        this.endInclusive = f2;
    }

    /**
     * Both arguments are unboxed, so a null throws NullPointerException.
     */
    public static boolean lessThanOrEqual(Float f, Float f2) {
        return f.floatValue() <= f2.floatValue();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            float f = this.start;
            float f2 = this.endInclusive;
            // Two empty ranges are equal whatever their bounds
            if (!(f <= f2)) {
                FloatRange floatRange = (FloatRange) obj;
                if (!(floatRange.start <= floatRange.endInclusive)) {
                    return true;
                }
            }
            FloatRange floatRange2 = (FloatRange) obj;
            // Uses float ==. A NaN bound never matches here, but such a range is empty and handled
            // by the check above.
            return f == floatRange2.start && f2 == floatRange2.endInclusive;
        }
        return false;
    }

    public final int hashCode() {
        float f = this.start;
        float f2 = this.endInclusive;
        // For example, 1.0..2.0 hashes to Float.hashCode(1f) * 31 + Float.hashCode(2f).
        return !(f <= f2) ? -1 : Float.hashCode(f2) + (Float.hashCode(f) * 31);
    }

    public final String toString() {
        // Empty ranges print their bounds as stored, for example 2.0..1.0.
        return this.start + ".." + this.endInclusive;
    }
}
