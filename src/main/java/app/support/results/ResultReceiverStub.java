/*
 * Binder stub that unpacks incoming transactions and forwards each result to the ResultReceiver
 * that created it. It checks the interface token on call codes, answers with the descriptor for
 * code 1598968902, decodes code 1 into send, and passes any other code to Binder.
 */
package app.support.results;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int DEFAULT_CODE = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Registers this object under the descriptor, so a local lookup of that interface returns
        // the stub itself.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = IResultReceiver.DESCRIPTOR;
        // Call codes from 1 to 16777215 must carry the matching interface token; enforceInterface
        // throws SecurityException otherwise.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(str);
        }
        if (code == 1598968902) {
            reply.writeString(str);
            return true;
        } else if (code == 1) {
            // The parcel holds the result code, then an int flag: a nonzero flag means a Bundle
            // follows, and 0 means the result data is null.
            send(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        // Calls onReceiveResult on whichever thread delivered the transaction.
        this.receiver.onReceiveResult(resultCode, resultData);
    }
}
