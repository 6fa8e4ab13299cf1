/*
 * Declares the callbacks a remote binder service can deliver, since it extends IInterface and
 * every method may throw RemoteException. Every method but onCompletion takes a leading int first;
 * the rest of each signature carries a Bundle, list, flag, codes with a message, or a
 * PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface CallbackService extends IInterface {
    void onBundleEvent(int seq, Bundle bundle) throws RemoteException;

    void onBundleUpdate(int seq, Bundle bundle) throws RemoteException;

    void onCompleteWithCode(int seq, int code, Bundle bundle, String message) throws RemoteException;

    /**
     * The only callback with no arguments at all.
     */
    void onCompletion() throws RemoteException;

    void onErrorWithMessage(int seq, int code, Bundle bundle, String message) throws RemoteException;

    void onFlagUpdate(int seq, Bundle bundle, boolean flag) throws RemoteException;

    void onIntTriple(int seq, int first, int second) throws RemoteException;

    /**
     * The list is raw-typed, so this interface fixes no element type for it.
     */
    void onListResult(int seq, List list) throws RemoteException;

    void onListUpdate(int seq, List list) throws RemoteException;

    void onPendingIntent(int seq, PendingIntent pendingIntent) throws RemoteException;

    void onProgress(int seq, Bundle bundle) throws RemoteException;

    void onResultBundles(int seq, Bundle bundle, Bundle extras) throws RemoteException;

    /**
     * Has the same signature as onResultBundles, so only the method invoked tells the two apart.
     */
    void onResultPair(int seq, Bundle bundle, Bundle extras) throws RemoteException;

    void onSessionUpdate(int seq, Bundle bundle) throws RemoteException;

    void onStateCode(int seq) throws RemoteException;

    void onStatusChanged(int seq, Bundle bundle) throws RemoteException;
}
