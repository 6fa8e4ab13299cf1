/*
 * Binder interface with three callbacks, for a code, an error code and a ResultParcel, each of
 * which may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback11 extends IInterface {
    void notifyCode(int code) throws RemoteException;

    void notifyError(int code) throws RemoteException;

    void notifyResult(ResultParcel result) throws RemoteException;
}
