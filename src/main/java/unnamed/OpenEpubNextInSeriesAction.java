/*
 * Stateless singleton reader action whose serializer is built lazily on first request. All
 * instances compare equal and share one constant hash.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@ImplementedBy
public final class OpenEpubNextInSeriesAction extends ReaderAction {
    public static final OpenEpubNextInSeriesAction INSTANCE = new OpenEpubNextInSeriesAction();
    /**
     * PUBLICATION mode lets several threads run the initializer at once, but only the first result
     * is published and kept.
     */
    public static final Lazy serializerLazy = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(24));

    public final ValueSerializer serializer() {
        return (ValueSerializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OpenEpubNextInSeriesAction);
    }

    @Override
    public final int hashCode() {
        return -2092493973;
    }

    @Override
    public final String toString() {
        return "OpenEpubNextInSeries";
    }
}
