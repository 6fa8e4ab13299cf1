/*
 * Binder client: sendBundle writes the interface token, an int 1 and the bundle into a parcel,
 * runs transaction 1 synchronously, rethrows any remote exception and returns the int reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final int sendBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
