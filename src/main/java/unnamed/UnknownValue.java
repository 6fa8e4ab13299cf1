/*
 * Singleton standing for an unknown value. Every UnknownValue equals every other, hashes to one
 * fixed constant and prints as Unknown. serializer() returns one serializer held by a Lazy in
 * PUBLICATION mode, so concurrent first calls may each build it, but one result is kept.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class UnknownValue extends LazyHolder2 {
    public static final UnknownValue INSTANCE = new UnknownValue();
    public static final Lazy $cachedSerializer$delegate = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, () -> AudioStatusSerializer.UnknownSerializer.INSTANCE);

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnknownValue);
    }

    @Override
    public final int hashCode() {
        return 1069115371;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
