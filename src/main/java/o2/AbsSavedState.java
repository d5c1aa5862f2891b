package o2;

import android.os.Parcel;
import android.os.Parcelable;

/** Obfuscated androidx.customview.view.AbsSavedState, under the name the decompiled states extend. */
public abstract class AbsSavedState extends androidx.customview.view.AbsSavedState {
    protected AbsSavedState(Parcelable superState) {
        super(superState);
    }

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
