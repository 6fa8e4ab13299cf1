/*
 * Returns the ValueSerializer held by PlayableBase's shared lazySerializer.
 */
package unnamed;

public final class SerializerHolder4 {
    public final ValueSerializer serializer() {
        return (ValueSerializer) PlayableBase.lazySerializer.getValue();
    }
}
