/*
 * Flow that wraps a source flow and collects it through an EpubViewerEventCollector. That
 * collector is built from the downstream collector, the repository and a variant number. The index
 * fixed at construction selects the variant: 0 to 3 are passed as they are, and any other value
 * becomes 4. A suspension returned by the source's collect is passed straight back to the caller.
 * If the source returns anything else, collection has finished and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class IndexedFlow implements Flow {

    /**
     * Selects the collector variant; any value outside 0 to 3 behaves like 4, so index 7 and index
     * 4 collect the same way.
     */
    public final int index;
    public final Flow source;
    public final EpubViewerRepository transform;

    public IndexedFlow(Flow source, EpubViewerRepository transform, int index) {
        this.index = index;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(Emitter collector, Continuation continuation) {
        int index = this.index;
        EpubViewerRepository transform = this.transform;
        Flow source = this.source;

        CoroutineSingletons resultState;
        Object resultValue;
        switch(index) {
            case 0:
                resultValue = source
                        .collect(new EpubViewerEventCollector(collector, transform, 0), continuation);
                // COROUTINE_SUSPENDED must be returned as it is. Returning Unit instead would tell
                // the caller that collection had finished while it is still running.
                resultState = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (resultValue == resultState){
                    return resultValue;
                }
                break;
            case 1:
                resultValue = source
                        .collect(new EpubViewerEventCollector(collector, transform, 1), continuation);
                resultState = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (resultValue == resultState){
                    return resultValue;
                }
                break;
            case 2:
                resultValue = source
                        .collect(new EpubViewerEventCollector(collector, transform, 2), continuation);
                resultState = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (resultValue == resultState){
                    return resultValue;
                }
                break;
            case 3:
                resultValue = source
                        .collect(new EpubViewerEventCollector(collector, transform, 3), continuation);
                resultState = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (resultValue == resultState){
                    return resultValue;
                }
                break;
            // Catch-all for any index other than 0 to 3, negatives included, which uses variant 4.
            default:
                resultValue = source
                        .collect(new EpubViewerEventCollector(collector, transform, 4), continuation);
                resultState = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (resultValue == resultState){
                    return resultValue;
                }
        }

        return Unit.INSTANCE;
    }
}
