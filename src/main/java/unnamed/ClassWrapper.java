/*
 * Wraps a ClassDescriptor2 as a TypeHolder, exposing the descriptor's default type and delegating
 * equality and hashing to the descriptor, so two wrappers of equal descriptors are equal.
 */
package unnamed;

public final class ClassWrapper implements TypeHolder {

    public final ClassDescriptor2 type;

    public ClassWrapper(ClassDescriptor2 classDescriptor) {
        type = classDescriptor;
    }

    @Override
    public final boolean equals(Object other) {
        ClassWrapper wrapper = other instanceof ClassWrapper ? (ClassWrapper) other : null;
        ClassDescriptor2 type_ = wrapper != null ? wrapper.type : null;
        // An argument that is not a ClassWrapper passes null to the descriptor's equals.
        return type.equals(type_);
    }

    @Override
    public final BaseType getType() {
        SimpleType result = type.getDefaultType();
        return result;
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        // The text shows the default type, not the descriptor itself.
        SimpleType type_ = type.getDefaultType();
        return "Class{" + type_ + "}";
    }
}
