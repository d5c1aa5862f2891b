/*
 * Immutable value that pairs a number of seconds with a play count. equals, hashCode and toString
 * are value-based, and component accessors allow destructuring.
 */
package app.ui.screens2;

public final class PeriodTotals {

    public final long seconds;

    public final int plays;

    public PeriodTotals(long seconds, int plays) {
        this.seconds = seconds;
        this.plays = plays;
    }

    /** The seconds, first in a destructuring declaration. */
    public final long component1() {
        return this.seconds;
    }

    /** The play count, second in a destructuring declaration. */
    public final int component2() {
        return this.plays;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is also false for null, so equals(null) returns false rather than throwing.
        if (!(other instanceof PeriodTotals)) return false;
        PeriodTotals otherTotals = (PeriodTotals) other;
        long otherSeconds = otherTotals.seconds;
        if (this.seconds != otherSeconds) return false;
        if (this.plays != otherTotals.plays) return false;
        return true;
    }

    public final int hashCode() {
        // Combines the two fields with multiplier 31: seconds 10 and plays 3 give 10 * 31 + 3 =
        // 313.
        int hash = Long.hashCode(seconds) * 31;
        return hash + Integer.hashCode(plays);
    }

    public final String toString() {
        return "PeriodTotals(seconds=" + seconds + ", plays=" + plays + ")";
    }
}
