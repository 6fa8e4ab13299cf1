/*
 * Client-side Binder stub that asks a remote service to create ad objects. Each method writes a
 * listener binder, the ad unit id and its own extra arguments into a parcel obtained from the base
 * proxy. It then sends the parcel with a method-specific transaction code through transact and
 * wraps the returned binder with AdStub.asInterface. The write order must match the order the
 * remote side reads, or every later field is misread.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderServiceProxy extends BinderProxy3 {
    public final AdInterface createBanner(AdStub listener, String adUnitId, int adSize) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeBinder(data, listener);
        data.writeString(adUnitId);
        data.writeInt(adSize);

        // The reply parcel comes back from the base class; it is recycled only after its binder
        // has been read.
        Parcel reply = transact(data, 2);
        AdInterface result = AdStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final AdInterface createInterstitial(AdStub listener, String adUnitId, int flags) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeBinder(data, listener);
        data.writeString(adUnitId);
        data.writeInt(flags);

        Parcel reply = transact(data, 4);
        AdInterface result = AdStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final AdInterface createRewardedAd(AdStub listener, String adUnitId, boolean enabled, long timeoutMillis) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeBinder(data, listener);
        data.writeString(adUnitId);
        // A Parcel has no boolean slot here, so the flag travels as an int, 1 for true and 0 for
        // false.
        data.writeInt(enabled ? 1 : 0);
        data.writeLong(timeoutMillis);

        Parcel reply = transact(data, 7);
        AdInterface result = AdStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final AdInterface createNativeAd(AdStub listener, String adUnitId, int count, AdStub nativeListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeBinder(data, listener);
        data.writeString(adUnitId);
        data.writeInt(count);
        // The second listener binder is written last, after the count, so the remote side must
        // read it in that position.
        ParcelHelper.writeBinder(data, nativeListener);

        Parcel reply = transact(data, 8);
        AdInterface result = AdStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public BinderServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
