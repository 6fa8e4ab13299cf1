package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class GeneratorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UseCaseHandler handler;

    public GeneratorContinuation(UseCaseHandler handler, Continuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.navigateToAllEpisodes((PodcastSeriesKey) null, this);
    }
}
