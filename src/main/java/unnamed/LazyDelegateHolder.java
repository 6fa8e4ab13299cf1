/*
 * Abstract base for type objects that hold a lazily computed delegate and build equality, hashing
 * and text rendering on shared helpers. Subclasses supply the owner, the descriptor, the flag
 * queries and the copy variants. equals defers to Preconditions2.isEqual under the default
 * type-check context, and toString to AnnotationModelMapper.render.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class LazyDelegateHolder implements TypeNode, TypeElement, TypeHandle, TypeView, TypeRef {

    public final LazyReference delegate;

    /**
     * An initializer that is already a LazyReference is reused as it is. Any other non-null
     * initializer is wrapped with AnalyticsMapper.createLazy, and null leaves delegate null.
     */
    public LazyDelegateHolder(Function0 initializer) {
        LazyReference provided;
        if (initializer instanceof LazyReference) {
            provided = (LazyReference) initializer;
        } else {
            provided = null;
        }

        provided = provided == null ? ((initializer != null) ? AnalyticsMapper.createLazy(null, initializer) : null) : provided;
        this.delegate = provided;
    }

    public abstract TypeRef owner();
    public abstract ClassDescriptor type();
    public abstract boolean isEnabled();
    public abstract boolean isDeleted();
    public abstract boolean isVisible();
    public abstract boolean isLocked();
    public abstract LazyDelegateHolder asUnmodifiable();
    public abstract LazyDelegateHolder withFlag(boolean flag);
    public abstract LazyDelegateHolder withState(boolean state);
    public abstract LazyDelegateHolder copy();

    @Override
    public boolean equals(Object other) {
        return (other instanceof LazyDelegateHolder) && Preconditions2.isEqual(TypeCheckers.DEFAULT_CONTEXT, this, (TypeMarker) other);
    }

    /**
     * Combines the declaration hash (0 when there is none), the arguments hash and the nullable
     * flag, using multiplier 31. Objects that isEqual treats as equal must also agree on these
     * three parts.
     */
    @Override
    public int hashCode() {
        TypeDeclaration declaration = this.declaration();
        int result;
        if (declaration != null) {
            result = declaration.hashCode();
        } else {
            result = 0;
        }

        result = result * 31 + this.arguments().hashCode();
        result = result * 31 + Boolean.hashCode(this.isMarkedNullable());
        return result;
    }

    @Override
    public String toString() {
        return AnnotationModelMapper.render(this, false);
    }
}
