/*
 * Task that asks the Play Integrity service for a token over a bound binder. execute packs the
 * nonce and cloud project number into a request bundle, writes it to a Parcel, attaches a
 * TokenCallback that will complete the shared completer, and sends a one-way transaction. A
 * RemoteException is logged and set on the completer as an IntegrityApiException with code -100. A
 * ServiceBindException passed to onFailure is wrapped with code -9, and every other failure is
 * passed on unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.fullstory.FS;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class TokenRequestCallback extends TokenTask
{
    public final IntegrityContext client;
    public final byte[] nonce;
    public final Long cloudProjectNumber;
    public final DownloadCallback completer;
    public final IntegrityTokenRequest request;
    public TokenRequestCallback(final IntegrityContext client, final DownloadCallback downloadCallback, final byte[] nonce, final Long cloudProjectNumber, final DownloadCallback completer, final IntegrityTokenRequest request) {
        super(downloadCallback);
        this.client = client;
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
        this.completer = completer;
        this.request = request;
    }
    
    @Override
    public final void onFailure(final Exception ex) {
        if (ex instanceof ServiceBindException) {
            super.onFailure(new IntegrityApiException(-9, ex));
        }
        else {
            super.onFailure(ex);
        }
    }
    
    @Override
    public final void execute() {
        final DownloadCallback completer = this.completer;
        final IntegrityContext client = this.client;
        try {
            final IntegrityService service = client.connection.service;
            final Bundle bundle = IntegrityContext.createRequestBundle(client, this.nonce, this.cloudProjectNumber);
            final TokenCallback binder = new TokenCallback(client, completer);
            final IntegrityServiceStub stub = (IntegrityServiceStub)service;
            stub.getClass();
            final Parcel obtain = Parcel.obtain();
            // Parcel layout: interface token, int 1 marking a present bundle, the bundle, then the
            // callback binder, in the order the service reads them.
            obtain.writeInterfaceToken("com.google.android.play.core.integrity.protocol.IIntegrityService");
            final int flag = IntegrityConstants.flag;
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            obtain.writeStrongBinder(binder);
            try {
                // Transaction code 2 with flag 1 (one-way), so no reply Parcel is used and the
                // result arrives through the callback binder.
                stub.remote.transact(2, obtain, null, 1);
            }
            finally {
                // The request Parcel is recycled whether transact succeeds or throws.
                obtain.recycle();
            }
        }
        catch (RemoteException ex) {
            final ServiceLogger logger = client.logger;
            final Object[] args = { this.request };
            logger.getClass();
            // Logs only when error level (6) is enabled for the PlayCore tag; the completer is
            // failed either way.
            if (Log.isLoggable("PlayCore", 6)) {
                FS.log_e("PlayCore", ServiceLogger.format(logger.tag, "requestIntegrityToken(%s)", args), ex);
            }
            completer.trySetException(new IntegrityApiException(-100, ex));
        }
    }
}
