/*
 * Value pair of a repeat interval and a flex interval, stored as given with no unit conversion or
 * range check. Instances are compared and hashed by both fields.
 */
package work;

public final class PeriodicityInfo {
    public final long repeatIntervalMillis;
    public final long flexIntervalMillis;

    public PeriodicityInfo(long repeatInterval, long flexInterval) {
        repeatIntervalMillis = repeatInterval;
        flexIntervalMillis = flexInterval;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PeriodicityInfo.class != o.getClass()) return false;
        PeriodicityInfo that = (PeriodicityInfo) o;
        // Both intervals must match for two instances to be equal.
        if (that.repeatIntervalMillis != repeatIntervalMillis) return false;
        return that.flexIntervalMillis == flexIntervalMillis;
    }

    @Override
    public final int hashCode() {
        // For example, 900000 and 300000, both below 2^32, hash to 900000 * 31 + 300000 =
        // 28200000.
        int result = Long.hashCode(repeatIntervalMillis);
        result = 31 * result + Long.hashCode(flexIntervalMillis);
        return result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PeriodicityInfo{");
        sb.append("repeatIntervalMillis=");
        sb.append(repeatIntervalMillis);
        sb.append(", flexIntervalMillis=");
        sb.append(flexIntervalMillis);
        sb.append("}");
        return sb.toString();
    }
}
