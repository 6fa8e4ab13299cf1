/*
 * Receives a result bundle for a media controller and installs the session binder and token it
 * carries. The controller is held weakly, so a collected controller or a null bundle ends handling
 * at once. Under the controller's lock, the binder becomes a session object, which is stored on
 * the controller's token under that token's lock, then the parcelable token read from the bundle
 * is stored the same way, and finally controller.a() runs.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public final class MediaControllerResultReceiver extends ResultReceiver {

    /**
     * A weak reference lets the controller be collected while the receiver is still registered.
     */
    public final WeakReference controllerRef;

    public MediaControllerResultReceiver(mza controller) {
        // With a null handler, results are delivered on the thread that sends them instead of
        // being posted to a looper.
        super(null);
        this.controllerRef = new WeakReference(controller);
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        mza controller = (mza) this.controllerRef.get();
        if (controller == null || bundle == null) {
            return;
        }
        synchronized (controller.b) {
            SessionToken sessionToken = controller.e;
            IBinder binder = bundle.getBinder("android.support.v4.media.session.EXTRA_BINDER");
            int i2 = MediaSessionStub.VERSION;
            MediaSessionBinder session = null;
            // A bundle without a binder leaves session null, and that null is still stored,
            // replacing any earlier value.
            if (binder != null) {
                IInterface queryLocalInterface = binder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
                // A binder in the same process yields its local interface directly; any other
                // binder is wrapped in a proxy that forwards to the remote object.
                if (queryLocalInterface != null && (queryLocalInterface instanceof MediaSessionBinder)) {
                    session = (MediaSessionBinder) queryLocalInterface;
                } else {
                    MediaSessionProxy proxy = new MediaSessionProxy();
                    proxy.remote = binder;
                    session = proxy;
                }
            }
            // The token's own lock is held only for the assignment, nested inside the controller's
            // lock.
            synchronized (sessionToken.lock) {
                sessionToken.extraBinder = session;
            }
            SessionToken sessionToken2 = controller.e;
            ParcelableToken parcelableToken = ColorConverter.fromBundle(bundle);
            synchronized (sessionToken2.lock) {
                sessionToken2.sessionToken = parcelableToken;
            }
            // Runs after both values are stored, still inside the controller's lock.
            controller.a();
        }
    }
}
