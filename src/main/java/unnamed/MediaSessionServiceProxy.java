/*
 * Client-side binder proxy that sends a connect call, with a callback and a bundle, to a remote
 * media session service.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaSessionServiceProxy implements MediaSessionServiceInterface {
    public IBinder remote;

    @Override
    public final void connect(CallbackService callback, Bundle arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("androidx.media3.session.IMediaSessionService");
            data.writeStrongInterface(callback);
            // A presence marker is written before the bundle, following the AIDL convention for a
            // non-null parcelable; a null arg throws.
            data.writeInt(1);
            arg.writeToParcel(data, 0);
            // Flag 1 is one-way: transact returns without waiting, and no reply parcel is used.
            remote.transact(3001, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
