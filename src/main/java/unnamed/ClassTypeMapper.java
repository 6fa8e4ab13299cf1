/*
 * Maps a source type by converting it with the shared converter, then running the result through
 * the held TypeMapping with invariant variance.
 */
package unnamed;

public final class ClassTypeMapper extends AbstractHolder {
    public final TypeMapping mapper;

    public ClassTypeMapper(TypeMapping mapper) {
        this.mapper = mapper;
    }

    @Override
    public final MappedType mapType(MappingContext context, SourceType javaType) {
        // The getClass() calls throw NullPointerException on a null argument before any conversion
        // runs.
        context.getClass();
        javaType.getClass();
        TypeRef converted = (TypeRef) TypeConverters.INSTANCE.convert(javaType);
        TypeMapping defaultMapping = TypeMapping.DEFAULT;
        Variance2 variance2 = Variance2.INVARIANT;
        TypeRef mapped = this.mapper.map(converted, variance2).type;
        mapped.getClass();
        // The mapped type must be a LazyDelegateHolder, or this cast throws ClassCastException.
        return (LazyDelegateHolder) mapped;
    }
}
