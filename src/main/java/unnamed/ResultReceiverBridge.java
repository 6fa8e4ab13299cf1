/*
 * Delivers result codes and bundles either within the process or across a binder. An instance
 * created with a Handler runs onReceiveResult on that handler, or directly when the handler is
 * null. When parcelled, it writes a stub binder built around itself. A copy rebuilt from a parcel
 * has no handler and forwards send to the binder it read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiverBridge implements Parcelable {
    public final boolean useHandler;
    public final Handler handler;

    public ResultReceiverInterface remote;

    public ResultReceiverBridge(Handler handler) {
        this.useHandler = true;
        this.handler = handler;
    }

    /**
     * Reads the binder written by writeToParcel. A null binder leaves remote null, and send then
     * does nothing.
     */
    public ResultReceiverBridge(Parcel in) {
        this.useHandler = false;
        this.handler = null;
        IBinder binder = in.readStrongBinder();
        ResultReceiverInterface remote = null;
        if (binder != null) {
            // A binder in the same process yields its local interface, which is used directly and
            // skips the proxy.
            IInterface existing = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
            if (existing == null || !(existing instanceof ResultReceiverInterface)) {
                // Binder lives in another process: wrap it in a proxy
                SessionCallbackProxy proxy = new SessionCallbackProxy();
                remote = proxy;
                proxy.remote = binder;
            } else {
                remote = (ResultReceiverInterface) existing;
            }
        }
        this.remote = remote;
    }

    /**
     * Override point for subclasses; the default ignores every result.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public final void send(int resultCode, Bundle resultData) {
        if (this.useHandler) {
            Handler handler = this.handler;
            if (handler != null) {
                // Posting runs the callback on the handler's thread instead of the caller's
                // thread.
                handler.post(new DispatchRunnable(this, resultCode, resultData));
                return;
            } else {
                onReceiveResult(resultCode, resultData);
                return;
            }
        }
        ResultReceiverInterface remote = this.remote;
        if (remote != null) {
            try {
                // A RemoteException is swallowed, so send returns normally even when the remote
                // call fails.
                remote.onResult(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock makes concurrent parcelling create only one stub, so every written copy refers
        // to the same binder.
        synchronized (this) {
            if (this.remote == null) {
                this.remote = new ResultReceiverStub(this);
            }
            dest.writeStrongBinder(this.remote.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiverBridge> CREATOR = new TypedParcelCreator(6);
}
