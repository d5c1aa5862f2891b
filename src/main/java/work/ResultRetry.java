/*
 * Retry outcome with no data. Every ResultRetry equals every other one, and all share the hash of
 * the class name.
 */
package work;

public final class ResultRetry extends WorkResult {
    public ResultRetry() {
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ResultRetry.class != o.getClass()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return ResultRetry.class.getName().hashCode();
    }

    public final String toString() {
        return "Retry";
    }
}
