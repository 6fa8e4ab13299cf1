/*
 * Adapter that exposes one of two requester objects as a DatabaseHolder and SuspendingRequester.
 * It forwards request calls and database reads to the delegate type picked by kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class DelegatingFlow implements DatabaseHolder, SuspendingRequester {
    // Selects which requester type the delegate is: 0 for SqlRequester, otherwise AlternateSqlRequester.
    public final int kind;
    public final Object delegate;

    public DelegatingFlow(int i, Object obj) {
        kind = i;
        delegate = obj;
    }

    @Override
    public final Object request(String str, Function1 function1, Continuation continuation) {
        switch (kind) {
            case 0:
                // A delegate whose type does not match kind is not caught at construction; it
                // fails with ClassCastException on the first call.
                return ((SqlRequester) delegate).request(str, function1, continuation);
            default:
                return ((AlternateSqlRequester) delegate).request(str, function1, continuation);
        }
    }

    @Override
    public final SqlDatabase getDatabase() {
        switch (kind) {
            case 0:
                return ((SqlRequester) delegate).database;
            default:
                return ((AlternateSqlRequester) delegate).database;
        }
    }
}
