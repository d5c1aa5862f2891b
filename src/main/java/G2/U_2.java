package G2;

import android.os.Parcel;

import androidx.media3.common.Metadata;

/**
 * Obfuscated androidx.media3.common.Metadata.Entry, the interface the app's metadata classes
 * implement. Those classes carry no parcelling code (R8 removed it: the app never parcels them), so
 * parcelling one fails plainly.
 */
public interface U_2 extends Metadata.Entry {
    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException(getClass().getName() + " is not parcelable");
    }
}
