/*
 * Describes one value parameter of a declaration: its position, type, and whether it has a
 * default, is crossinline or is vararg. Each instance links to an original, and
 * getOriginalFunction follows those links to the root, which is its own original. Overridden
 * parameters are found through the containing function, by taking the parameter at the same index
 * from each overridden declaration. Copies start a fresh chain and carry the effective default
 * flag rather than the raw one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ValueParameterImpl extends VariableDeclarationBase implements TagProvider {

    public final boolean hasDefault;
    public final KotlinType2 varargElementType;
    public final boolean isCrossinline;
    public final boolean isVararg;
    public final int index;
    public final ValueParameterImpl original;

    public ValueParameterImpl(
            Declaration containingDeclaration,
            ValueParameterImpl original,
            int index,
            AnnotationList annotations,
            fsb name,
            KotlinType2 type,
            boolean declaresDefault,
            boolean isCrossinline,
            boolean isVararg,
            KotlinType2 varargElementType,
            Defaults7 source
    ) {
        super(containingDeclaration, annotations, name, type, source);
        this.index = index;
        this.hasDefault = declaresDefault;
        this.isCrossinline = isCrossinline;
        this.isVararg = isVararg;
        this.varargElementType = varargElementType;
        // A null original makes this instance the root of its chain, which is where
        // getOriginalFunction stops.
        if (original == null) {
            original = this;
        }

        this.original = original;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    public ValueParameterImpl copy(SubstitutedDescriptor newOwner, fsb newName, int index) {
        AnnotationList annotations = Objects.requireNonNull(this.getAnnotations());
        KotlinType2 type = Objects.requireNonNull(this.getType());
        // usesDefault rather than hasDefault is copied, so a copy drops the default whenever the
        // containing function's kind code is 2.
        boolean declaresDefault = this.usesDefault();
        KotlinType2 varargType = this.varargElementType;
        EmptyDefaults source = Defaults7.DEFAULT;
        return new ValueParameterImpl(
                newOwner,
                null,
                index,
                annotations,
                newName,
                type,
                declaresDefault,
                this.isCrossinline,
                this.isVararg,
                varargType,
                source
        );
    }

    public final boolean usesDefault() {
        // A declared default only counts when the containing function, cast to Candidate, has a
        // kind code other than 2.
        return this.hasDefault && ((Candidate) this.getContainingFunction()).getKindCode() != 2;
    }

    @Override
    public final Declaration getContainingFunction() {
        ContainingDeclaration containing = super.getContainingFunction();
        return (Declaration) containing;
    }

    @Override
    public final ValueParameterImpl getOriginalFunction() {
        if (this.original == this) {
            return this;
        } else {
            return this.original.getOriginalFunction();
        }
    }

    @Override
    public final Declaration getBaseDescriptor() {
        return this.getOriginalFunction();
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        Collection overridden = this.getContainingFunction().getOverriddenDescriptors();
        Iterable declarations = (Iterable) overridden;
        Collection result = (Collection) (new ArrayList(IterableUtils.sizeOrDefault(declarations, 10)));

        for (Declaration declaration : (Iterable<Declaration>) declarations) {
            // Relies on each overridden declaration having a parameter at this same index, which
            // is then cast to ValueParameterImpl.
            result.add((ValueParameterImpl) declaration.getValueParameters().get(this.index));
        }

        return (List) result;
    }

    @Override
    public final uu5 getVisibility() {
        uu5 local = vu5.f;
        return local;
    }

    @Override
    public final Declaration2 findOwner(TypeSubstitutor2 substitutor) {
        // Only an empty substitution is supported and returns this parameter unchanged; any other
        // substitution goes to Failures.raise.
        if (substitutor.substitution.isEmpty()) {
            return (Declaration2) this;
        }
        Failures.raise();
        return null;
    }

    @Override
    public final ValueHolder8 getDefaultValue() {
        return (ValueHolder8) null;
    }

    @Override
    public final Object accept(DeclarationVisitor visitor, Object data) {
        return visitor.visitValueParameter(this, data);
    }
}
