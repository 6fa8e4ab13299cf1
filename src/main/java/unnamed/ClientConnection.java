/*
 * Connection that keeps its SessionFactory in a field of its own so that getSession can return the
 * same object that was passed to the base constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class ClientConnection extends BaseConnection {
    public final SessionFactory session;

    public ClientConnection(Context context, SessionFactory sessionFactory, ConnectionConfig connectionConfig, Bundle bundle, Looper looper) {
        super(context, sessionFactory, connectionConfig, bundle, looper);
        this.session = sessionFactory;
    }

    @Override
    public final ConnectionState getSession() {
        return this.session;
    }
}
