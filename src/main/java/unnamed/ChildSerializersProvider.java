package unnamed;

public interface ChildSerializersProvider extends ValueSerializer {
    ValueSerializer[] childSerializers();

    /**
     * Defaults to no type-parameter serializers.
     */
    default ValueSerializer[] typeParametersSerializers() {
        return AppUtils2.emptyArray;
    }
}
