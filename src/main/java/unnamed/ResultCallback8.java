/*
 * Binder interface that delivers a ListHolder result; each call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback8 extends IInterface {
    void onResult(ListHolder listHolder) throws RemoteException;
}
