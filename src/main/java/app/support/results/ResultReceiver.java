/*
 * A Parcelable result receiver that is written to a parcel as a binder, so that the receiving side
 * can call back into onReceiveResult across processes.
 */
package app.support.results;

import helpers.CreatorFactory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new CreatorFactory(24);

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Created on the first writeToParcel and reused by every later one.
     */
    public IResultReceiver binder;

    /**
     * Runs for each result sent through the stub; the body is empty, so subclasses override it to
     * act on results.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        // The lock makes sure only one stub is created even when two threads write at once, so
        // every parcel carries the same binder.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new ResultReceiverStub(this);
            }
            p.writeStrongBinder(this.binder.asBinder());
        }
    }
}
