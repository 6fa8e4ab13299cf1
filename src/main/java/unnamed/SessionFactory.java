/*
 * A ConnectionState that passes all its constructor arguments up unchanged. When asked for a
 * session, it picks the session kind from the params' descriptor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.util.Objects;

public final class SessionFactory extends ConnectionState {

    public SessionFactory(Context context, SessionParams params,
                                         Bundle data, EventListener3 listeners,
                                         Looper looper,
                                         ConnectionController controller,
                                         VariantHolder pageController) {
        super(context, params, data, listeners, looper, controller, pageController);
    }

    @Override
    public final HostConnection createSession(Context context,
                                                  SessionParams params,
                                                  Bundle data,
                                                  Looper handlerLooper,
                                                  ImageRequestLoader layer) {
        // An extended descriptor builds an ExtendedSession, which requires layer, so a null layer
        // throws NullPointerException. Otherwise a BasicSession is built, layer is ignored and may
        // be null. Both sessions receive this object as their second argument.
        return
                params.descriptor.isExtended()
                        ? new ExtendedSession(context, this, params, data, handlerLooper,
                                Objects.requireNonNull(layer))
                        : new BasicSession(context, this, params, data, handlerLooper);
    }
}
