/*
 * Carries a checkable view's checked flag through a Parcel on top of its superclass saved state.
 * writeToParcel appends the flag as an int after the parent's data, and the Parcel constructor
 * reads it back in that same order.
 */
package app.material;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableSavedState extends o2.AbsSavedState {

    public boolean checked;

    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new D6.SavedStateCreator(10);

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            getClass().getClassLoader();
        }
        // Any stored value other than 1 reads back as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
