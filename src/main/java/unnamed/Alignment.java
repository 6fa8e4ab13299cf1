package unnamed;

import rx.functions.Action1;

/**
 * The analytics module SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in alignment. kind is the number it is built with and is fixed for
 * the life of the module.
 *
 * SolvirelApp also subscribes one to the transaction queue as its onNext: each transaction has
 * been processed by then (QueueProcessFunction), so the emitted result needs nothing more.
 */
public final class Alignment implements Action1<Object> {
    public final int kind;

    public Alignment(int kind) {
        this.kind = kind;
    }

    @Override
    public void call(Object processed) {
    }
}
