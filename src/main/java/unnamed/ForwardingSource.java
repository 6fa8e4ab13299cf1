/*
 * DataSource that delegates to an upstream source, returning its data flow unchanged and wrapping
 * the collector function in a CollectorAdapter before collecting.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ForwardingSource implements DataSource {

    public final DataSource upstream;

    public ForwardingSource(DataSource dataSource) {
        upstream = dataSource;
    }

    @Override
    public final DataFlow getData() {
        return upstream.getData();
    }

    @Override
    public final Object collect(Function2 function2, ContinuationImpl frame) {
        // The caller's frame passes straight through, so upstream's result, including a suspension
        // marker, is returned as is.
        return upstream.collect(new CollectorAdapter(function2, null, 1), frame);
    }
}
