/*
 * Binder proxy that sends an event code and an optional bundle one-way to a remote session
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionCallbackProxy implements SessionCallbackInterface {
    public IBinder remote;

    @Override
    public final void onEvent(final int n, final Bundle bundle) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(SessionCallbackInterface.DESCRIPTOR);
            obtain.writeInt(n);
            // writeTypedObject writes its own presence marker, so a null bundle is accepted.
            obtain.writeTypedObject(bundle, 0);
            // Transaction code 1 with flag 1 (one-way): the call does not wait and reads no reply.
            this.remote.transact(1, obtain, (Parcel)null, 1);
        }
        finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
