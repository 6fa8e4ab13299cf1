/*
 * Serializes kotlin.Unit by delegating to an object-instance serializer named kotlin.Unit. One
 * shared instance is exposed as INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UnitSerializer implements ValueSerializer {
    public static final UnitSerializer INSTANCE;
    public final ObjectInstanceSerializer delegate = new ObjectInstanceSerializer("kotlin.Unit", Unit.INSTANCE);

    static {
        INSTANCE = new UnitSerializer();
    }

    @Override
    public final Object deserialize(final ValueDecoder decoder) {
        // The decoded value is discarded and Unit.INSTANCE is returned.
        this.delegate.deserialize(decoder);
        return Unit.INSTANCE;
    }

    @Override
    public final void serialize(final ValueEncoder2 valueEncoder2, final Object o) {
        // A non-Unit value fails the cast, and a null encoder or value throws
        // NullPointerException.
        final Unit unit = (Unit)o;
        valueEncoder2.getClass();
        unit.getClass();
        this.delegate.serialize(valueEncoder2, unit);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }
}
