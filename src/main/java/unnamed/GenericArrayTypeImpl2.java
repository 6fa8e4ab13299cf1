/*
 * Represents an array type with a given component type, in two variants chosen by kind. Kind 0
 * needs a non-null component, canonicalizes it, and compares and prints through
 * LifecycleOwnerScopeKt helpers. Kind 1 stores the component as given, compares with Gson's
 * $Gson$Types.equals and prints with GeneralUtils.typeName. Hashing and getGenericComponentType
 * act the same for both kinds.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl2 implements GenericArrayType {
    public final int kind;
    public final Type componentType;

    public GenericArrayTypeImpl2(int kind, Type type) {
        this.kind = kind;
        // Any kind other than 1 canonicalizes, but equals and toString send only kind 0 to the
        // first branch. For example, kind 2 canonicalizes yet compares and prints like kind 1.
        switch(kind) {
            case 0:
            default:
                Objects.requireNonNull(type);
                type = LifecycleOwnerScopeKt.canonicalize(type);
                this.componentType = type;
                return;
            case 1:
                // There is no null check on this path, so if a null is stored here, hashCode later
                // throws NullPointerException.
                this.componentType = type;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        switch(this.kind) {
            case 0:
                if (other instanceof GenericArrayType && LifecycleOwnerScopeKt.typesEqual(this, (GenericArrayType)other)) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            default:
                if (other instanceof GenericArrayType && com.google.gson.internal.$Gson$Types.equals(this, (GenericArrayType)other)) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
        }
    }

    @Override
    public final Type getGenericComponentType() {
        switch(this.kind) {
            case 0:
                return this.componentType;
            default:
                return this.componentType;
        }
    }

    @Override
    public final int hashCode() {
        switch(this.kind) {
            case 0:
                // The hash is just the component's hash, so arrays with equal components hash
                // alike.
                return this.componentType.hashCode();
            default:
                return this.componentType.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch(this.kind) {

            case 0:
                Type type = this.componentType;
                StringBuilder builder = new StringBuilder();
                builder.append(LifecycleOwnerScopeKt.typeToString(type));
                // Appends [] after the component, e.g. a component printed as String gives
                // String[].
                builder.append("[]");
                return builder.toString();
            default:
                Type otherType = this.componentType;
                StringBuilder otherBuilder = new StringBuilder();
                otherBuilder.append(GeneralUtils.typeName(otherType));
                otherBuilder.append("[]");
                return otherBuilder.toString();
        }
    }
}
