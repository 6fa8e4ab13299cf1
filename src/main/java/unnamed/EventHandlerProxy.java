/*
 * Binder stub that receives event calls under the given interface descriptor and forwards them to
 * a local EventCallback. onTransact dispatches by transaction code: 1 unpacks an event and passes
 * it through onEvent, 2 replies with the listener's identity hash, and any other code returns
 * false as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerProxy extends BinderStub implements EventHandlerInterface {

    public final EventCallback listener;

    public EventHandlerProxy(EventCallback listener) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.listener = listener;
    }

    @Override
    public final boolean onTransact(int what, Parcel data, Parcel reply) {
        if (what != 1) {
            if (what == 2) {
                int identityHashCode = System.identityHashCode(this.listener);
                reply.writeNoException();
                reply.writeInt(identityHashCode);
                return true;
            } else {
                return false;
            }
        } else {
            // Fields are read in the order the caller wrote them: origin, name, a typed Bundle,
            // then the timestamp; reading them in another order would misread each later field.
            String origin = data.readString();
            String name = data.readString();
            Bundle bundle = (Bundle) ParcelCodec.readTyped(data, Bundle.CREATOR);
            long readLong = data.readLong();
            ParcelCodec.ensureFullyRead(data);
            onEvent(origin, name, bundle, readLong);
            // The reply carries only the no-exception header; an event has no return value.
            reply.writeNoException();
            return true;
        }
    }

    @Override
    public final int getIdentityHash() {
        return System.identityHashCode(this.listener);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        this.listener.onEvent(origin, name, bundle, timestamp);
    }
}
