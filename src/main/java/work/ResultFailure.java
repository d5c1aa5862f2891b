/*
 * Failure outcome of a unit of work that carries output data. The data defaults to
 * ProgressData.EMPTY when none is given.
 */
package work;

public final class ResultFailure extends WorkResult {
    public final ProgressData mOutputData;

    public ResultFailure(ProgressData outputData) {
        mOutputData = outputData;
    }

    public ResultFailure() {
        this(ProgressData.EMPTY);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ResultFailure.class != o.getClass()) {
            return false;
        }
        ResultFailure failure = (ResultFailure) o;
        return mOutputData.equals(failure.mOutputData);
    }

    public final int hashCode() {
        // Adding 31 times the class name's hash makes a failure hash differently from a success
        // holding the same data, unless the two name hashes collide.
        return mOutputData.hashCode() + (ResultFailure.class.getName().hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Failure {mOutputData=");
        sb.append(mOutputData);
        sb.append('}');
        return sb.toString();
    }
}
