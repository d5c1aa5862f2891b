package D6;

import android.os.Parcel;
import android.os.Parcelable;

import app.material.CheckableSavedState;

/**
 * The merged Parcelable creator of the saved view states; [kind] names the state it reads
 * (10: CheckableSavedState, the checked flag of a material button).
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 10:
                return new CheckableSavedState(parcel, classLoader);
            default:
                throw new IllegalStateException("No saved state of kind " + kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 10:
                return new CheckableSavedState[size];
            default:
                throw new IllegalStateException("No saved state of kind " + kind);
        }
    }
}
