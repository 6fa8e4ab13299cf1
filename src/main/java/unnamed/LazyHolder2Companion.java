package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * LazyHolder2's companion (the device monitor's audio status): its kotlinx serializer, the one lazyValue holds.
 */
public final class LazyHolder2Companion {
    public final KSerializer serializer() {
        return (KSerializer) LazyHolder2.lazyValue.getValue();
    }
}
