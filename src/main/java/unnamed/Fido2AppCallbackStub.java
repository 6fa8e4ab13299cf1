/*
 * Receives Binder calls on the IFido2AppCallbacks interface: transaction code 1 is unpacked into
 * an optional Status and an optional PendingIntent, which go with the stored callback to
 * UiHelpers.handleStatus, while any other code in the user range returns false.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class Fido2AppCallbackStub extends Binder implements IInterface {
    public final Fido2ResultCallback callback;

    public Fido2AppCallbackStub(Fido2ResultCallback fido2PendingIntentCallback) {
        callback = fido2PendingIntentCallback;
        // Registering the descriptor makes getInterfaceDescriptor return it, which onTransact
        // enforces on each incoming parcel.
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call code are handled by Binder itself
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (code == 1) {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            int flag = ReaderConstants.NONE;
            PendingIntent pendingIntent = null;
            // Each parcelable is preceded by an int, 0 meaning null; fields must be read in the
            // writer's order, Status before PendingIntent.
            Status status = (data.readInt() == 0) ? null : creator.createFromParcel(data);
            Parcelable.Creator<PendingIntent> creator2 = PendingIntent.CREATOR;
            if (data.readInt() != 0) {
                pendingIntent = creator2.createFromParcel(data);
            }
            int dataSize = data.dataAvail();
            // Unread bytes mean the sender's layout differs from this one, so the call fails
            // instead of acting on partial data.
            if (dataSize > 0) {
                throw new BadParcelableException(HashUtils.buildMessage(dataSize, "Parcel data not fully consumed, unread size: "));
            }
            UiHelpers.handleStatus(status, pendingIntent, callback);
            return true;
        }
        return false;
    }
}
