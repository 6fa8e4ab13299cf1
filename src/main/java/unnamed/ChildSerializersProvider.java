/*
 * A serializer that lists its child serializers; its type-parameter serializers default to none.
 */
package unnamed;

public interface ChildSerializersProvider extends ValueSerializer {
    ValueSerializer[] childSerializers();

    default ValueSerializer[] typeParametersSerializers() {
        return new ValueSerializer[0];
    }
}
