/*
 * Binder base for a receiver service. Its asInterface returns the local implementation when the
 * binder belongs to this process, and otherwise wraps the binder in a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class PpmlReceiverStub extends Binder implements ReceiverService {
    public static ReceiverService asInterface(IBinder binder) {
        // This descriptor string must match the one the service was attached with, or the local
        // lookup misses and a proxy is returned.
        IInterface local = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (local != null && local instanceof ReceiverService) {
            return (ReceiverService) local;
        }
        ReceiverServiceProxy proxy = new ReceiverServiceProxy();
        proxy.remote = binder;
        return proxy;
    }
}
