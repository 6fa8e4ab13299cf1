/*
 * Singleton that hands out one serializer built lazily on first request; PUBLICATION mode lets
 * racing threads each run the initializer, but all of them then see the first published value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializableType
public final class CollectionSerializerHolder extends SerializerBase {
    public static final CollectionSerializerHolder INSTANCE = new CollectionSerializerHolder();
    public static final Lazy serializerLazy = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new SwitchSupplier(4));

    public final ValueSerializer serializer() {
        return (ValueSerializer) serializerLazy.getValue();
    }
}
