package work;

import androidx.work.Data;

/**
 * The output data of a worker result: androidx.work.Data (final there, so held). Equal when the
 * data are equal.
 */
public final class ProgressData {
    public static final ProgressData EMPTY = new ProgressData(Data.EMPTY);

    public final Data data;

    public ProgressData(Data data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProgressData && data.equals(((ProgressData) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
