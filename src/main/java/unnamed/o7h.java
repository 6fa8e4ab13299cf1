/*
 * Type substitution that looks only at a type's constructor: d passes typeToken.m() to the
 * abstract g, which each subclass supplies.
 */
package unnamed;

public abstract class o7h extends TypeSubstitution {
    public static final AnnotationModelMapper b = new AnnotationModelMapper(27);

    @Override // unnamed.TypeSubstitution
    public final TypeProjection d(KotlinType typeToken) {
        return g(typeToken.m());
    }

    public abstract TypeProjection g(TypeConstructor typeConstructor);
}
