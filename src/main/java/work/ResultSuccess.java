/*
 * Success outcome of a unit of work that carries output data. Unlike the failure result, it has no
 * constructor that supplies empty data.
 */
package work;

public final class ResultSuccess extends WorkResult {
    public final ProgressData mOutputData;

    public ResultSuccess(ProgressData outputData) {
        mOutputData = outputData;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ResultSuccess.class != o.getClass()) {
            return false;
        }
        ResultSuccess success = (ResultSuccess) o;
        // Equal only to another ResultSuccess whose output data is equal. A null mOutputData on
        // this side throws NullPointerException here.
        return mOutputData.equals(success.mOutputData);
    }

    public final int hashCode() {
        return mOutputData.hashCode() + (ResultSuccess.class.getName().hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Success {mOutputData=");
        sb.append(mOutputData);
        sb.append('}');
        return sb.toString();
    }
}
