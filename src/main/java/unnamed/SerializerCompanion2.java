/*
 * Returns the value serializer held in ConfigStore.lazySerializer, cast to ValueSerializer.
 */
package unnamed;

public final class SerializerCompanion2 {
    public final ValueSerializer serializer() {
        return (ValueSerializer) ConfigStore.lazySerializer.getValue();
    }
}
