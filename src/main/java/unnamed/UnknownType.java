/*
 * Serializable singleton status with the text "Unknown", equal to any UnknownType.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class UnknownType extends PowerStatus {
    public static final UnknownType INSTANCE = new UnknownType();
    /**
     * Serializer is created lazily in PUBLICATION mode: concurrent first calls may each build one,
     * but all get the first stored value.
     */
    public static final Lazy serializerLazy = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new LazyServiceFactory(29));

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Any UnknownType instance is equal; the constant hashCode below keeps this
            // consistent.
            return !(obj instanceof UnknownType) ? false : true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1721919863;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy.getValue();
    }

    @Override
    public String toString() {
        return "Unknown";
    }
}
