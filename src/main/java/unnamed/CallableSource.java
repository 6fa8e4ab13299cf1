package unnamed;

import java.util.concurrent.Callable;

/**
 * A value source read when a stream is subscribed (DictionaryPopup's definition lookup, the
 * single-value producer of SubscribeDispatcher kind 2). Kind 0 gives what its source callable
 * returns.
 */
public final class CallableSource implements Callable<Object> {
    public final int kind;
    public final Object source;

    public CallableSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        return ((Callable<?>) this.source).call();
    }
}
