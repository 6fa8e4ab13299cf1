/*
 * Produces one of three type-related values for a TypeOwner when invoked, chosen by kind. Kind 0
 * builds a simple type with empty attributes from the owner's type constructor, with that
 * constructor's parameters as arguments and the owner's member scope. If the owner is itself an
 * error, kind 0 returns an error type instead. Kind 1 wraps the member scope in a TypeAdapter, and
 * any other kind returns a ReceiverParameterDescriptor for the owner.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyTypeProvider implements Function0 {
    public final int kind;
    public final TypeOwner owner;

    public LazyTypeProvider(TypeOwner typeOwner, int i) {
        this.kind = i;
        this.owner = typeOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MemberScope memberScope = this.owner.getMemberScope();
                ScopeFunction scopeFunction = new ScopeFunction(1, this);
                TypeSubstitutor substitutor = TypeUtils.EMPTY_SUBSTITUTOR;
                TypeProjection typeProjection;
                if (ErrorTypes.isError(this.owner)) {
                    typeProjection = ErrorTypes.createErrorType(TypeErrorKind.UNABLE_TO_SUBSTITUTE_TYPE, this.owner.toString());
                } else {
                    ContentItem typeConstructor = this.owner.getTypeConstructor();
                    if (typeConstructor != null) {
                        if (memberScope != null) {
                            List list = TypeUtils.toArguments(typeConstructor.getParameters());
                            TypeAttributes.Companion.getClass();
                            typeProjection = ComponentGallery.simpleType(TypeAttributes.EMPTY, typeConstructor, list, false, memberScope, scopeFunction);
                        } else {
                            // A null member scope or type constructor is passed to
                            // TypeUtils.reportNull and then ends in throw null, which raises
                            // NullPointerException if reportNull returns.
                            TypeUtils.reportNull(13);
                            throw null;
                        }
                    } else {
                        TypeUtils.reportNull(12);
                        throw null;
                    }
                }
                return typeProjection;
            case 1:
                return new TypeAdapter(this.owner.getMemberScope());
            default:
                return new ReceiverParameterDescriptor(this.owner);
        }
    }
}
