/*
 * Describes a parameter with fixed answers: instance kind, not optional, not vararg, not nullable,
 * no name and index 0. The callable is the descriptor given, and the type is computed once from
 * the owning class descriptor.
 */
package unnamed;

import java.util.List;

public final class ReflectionPropertyStub extends ParameterBase {
    public final ReflectMember member;
    public final TypeRef type;

    @Override
    public final ParameterKind getKind() {
        return ParameterKind.INSTANCE;
    }

    @Override
    public final boolean isOptional() {
        return false;
    }

    @Override
    public final boolean isVararg() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final int getIndex() {
        return 0;
    }

    @Override
    public final ReflectMember getCallable() {
        return this.member;
    }

    @Override
    public final ReflectType getType() {
        return this.type;
    }

    @Override
    public final List getAnnotations() {
        // Calling this always fails with a NullPointerException, since throw null throws one.
        throw null;
    }

    public ReflectionPropertyStub(ModalityDescriptor descriptor, ClassDescriptor owner) {
        super();
        // Both getClass calls throw NullPointerException for a null argument before any field is
        // set.
        descriptor.getClass();
        owner.getClass();
        this.member = descriptor;
        // The type is computed here, so every getType call returns the same object.
        this.type = ComposeFunctions.typeOf(owner);
    }
}
