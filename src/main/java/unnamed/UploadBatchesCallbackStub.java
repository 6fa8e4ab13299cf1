/*
 * Binder stub that receives upload batches from a remote service. onTransact reads a ListHolder
 * from the parcel for code 2 and passes it to onResult. onResult logs how many items arrived,
 * stores the holder in the shared AtomicReference and wakes every thread waiting on that
 * reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends BinderStubBase implements ResultCallback8 {
    public final AtomicReference batches;
    public final ServiceConnection2 connection;

    public UploadBatchesCallbackStub(ServiceConnection2 serviceConnection2, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.batches = atomicReference;
        this.connection = serviceConnection2;
    }

    @Override
    public final void onResult(ListHolder listHolder) {
        AtomicReference atomicReference = this.batches;
        // notifyAll needs the reference's monitor to be held. Setting the value inside the same
        // block means a thread woken from wait on this object sees the new holder.
        synchronized (atomicReference) {
            ServiceConnection2 serviceConnection2 = this.connection;
            Logger4 logger = ((DeferredDeepLinkHandler) serviceConnection2.owner).logger;
            DeferredDeepLinkHandler.ensureInitialized(logger);
            logger.sgtmLog.logCount(listHolder.items.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(listHolder);
            atomicReference.notifyAll();
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Any other transaction code returns false, leaving that call unhandled.
        if (code != 2) {
            return false;
        }
        ListHolder listHolder = (ListHolder) ParcelHelper.readParcelable(parcel, ListHolder.CREATOR);
        // The parcel read is completed before the result is handed on.
        ParcelHelper.finishRead(parcel);
        onResult(listHolder);
        return true;
    }
}
