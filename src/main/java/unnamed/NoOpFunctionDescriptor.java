/*
 * Function descriptor whose copy, substitution and candidate operations return this same instance
 * instead of building new descriptors. The getClass calls on arguments serve only as null checks
 * that throw NullPointerException. It reports itself as not suspend, resolves every value to null
 * and creates its state as a NotificationDelegate tagged 17.
 */
package unnamed;

import java.util.Collection;

public final class NoOpFunctionDescriptor extends SimpleFunctionDescriptorImpl {
    @Override
    public final CopyableDescriptor createSubstitutedCopy(
        int kind,
        AnnotationList annotations,
        ContainingDeclaration newOwner,
        FunctionDeclaration original,
        Name name,
        Defaults7 source
    ) {
        // Only newOwner is checked; the other arguments are ignored even when null.
        newOwner.getClass();
        return this;
    }

    @Override
    public final SimpleFunctionDescriptorImpl substituteWith(
        ContainingDeclaration newOwner,
        ClassModifier modality,
        Visibility visibility
    ) {
        newOwner.getClass();
        visibility.getClass();
        return this;
    }

    @Override
    public final CandidateDescriptor createCandidate(
        ClassDescriptor2 newOwner,
        ClassModifier modality,
        Visibility visibility
    ) {
        // Called only for its null checks on newOwner and visibility, since the result is this
        // either way.
        substituteWith(newOwner, modality, visibility);
        return this;
    }

    @Override
    public final Object resolveValue(ValueArguments valueArguments) {
        return null;
    }

    @Override
    public final void validateItems(Collection is) {
        is.getClass();
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final DescriptorState createState() {
        return new NotificationDelegate(17, this);
    }

    public NoOpFunctionDescriptor(
        ContainingDeclaration containingDeclaration,
        SimpleFunctionDescriptorImpl original,
        AnnotationList annotations,
        Name name,
        int kind,
        Defaults7 source
    ) {
        super(containingDeclaration, original, annotations, name, kind, source);
    }
}
