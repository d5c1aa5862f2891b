/*
 * Binder interface through which a result code and an optional Bundle are delivered to a receiver.
 */
package app.support.results;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Interface token, made by turning every '$' into '.'; transactions are checked against it.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int resultCode, Bundle resultData) throws RemoteException;
}
