package helpers;

import app.parcel.ParcelCreator;

/** The merged Parcelable creator under the name ResultReceiver gives it: {@link ParcelCreator}'s kinds. */
public final class CreatorFactory extends ParcelCreator {
    public CreatorFactory(int kind) {
        super(kind);
    }
}
