/*
 * Lends a database client to a suspending block, so calls on this session share one connection and
 * nested calls on one coroutine share one client. The connection comes from a lazy value whose
 * result is cast to SQLiteConnection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;

/**
 * Opens the SQLiteConnection lazily on first use and keeps one per session.
 */
public final class ResourceSession implements ClientPool
{
    public final DatabaseSource source;
    public final String name;
    public final Function2 function;
    public final Lazy lazyClient;

    public ResourceSession(DatabaseSource source, String name, Function2 function) {
        this.source = source;
        this.name = name;
        this.function = function;
        this.lazyClient = LazyFactory.lazy(new InitializerLambda(6, this));
    }

    @Override
    public final void close() throws Exception {
        final Lazy lazyClient = this.lazyClient;
        // Closing a session that was never used does not create a connection.
        if (lazyClient.isInitialized()) {
            ((SQLiteConnection)lazyClient.getValue()).close();
        }
    }

    @Override
    public final Object useClient(final boolean b, final Function2 function2, final Continuation continuation) {
        final ClientContextElement element = (ClientContextElement)continuation.getContext().get(ClientContextElement.KEY);
        SessionClient client2;
        if (element != null) {
            client2 = element.client;
        }
        else {
            client2 = null;
        }
        // Reuse the client already bound to the current coroutine context
        if (client2 != null) {
            return function2.invoke(client2, continuation);
        }
        // The first call here creates the connection; later calls get the same one.
        final SQLiteConnection database = (SQLiteConnection)this.lazyClient.getValue();
        final SessionClient client = new SessionClient(this.function, database);
        // Running the block in a context that carries the new client lets nested useClient calls
        // take the reuse path above.
        return CoroutineLauncher.withContext(new ClientContextElement(client), new MultiCaseSuspendLambda(function2, client, null, 5), continuation);
    }
}
