/*
 * Stateless reader action with one shared instance. Equality is by type, the hash and string are
 * fixed, and the serializer is built once, lazily, on first use.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializableMarker
public final class OpenNonEpubNextInSeries extends ReaderAction {
    public static final OpenNonEpubNextInSeries INSTANCE = new OpenNonEpubNextInSeries();
    /**
     * PUBLICATION mode lets racing threads each build a serializer, but all of them then see the
     * first one stored.
     */
    public static final Lazy serializerLazy = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new IndexedFactory(25));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OpenNonEpubNextInSeries;
    }

    @Override
    public final int hashCode() {
        return -1531077552;
    }

    @Override
    public final String toString() {
        return "OpenNonEpubNextInSeries";
    }

    public final ValueSerializer serializer() {
        return (ValueSerializer) serializerLazy.getValue();
    }
}
