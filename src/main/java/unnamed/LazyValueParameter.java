/*
 * Value parameter that carries a Lazy built from a supplied Function0, on top of what
 * ValueParameterImpl stores. copy makes a new instance for a substituted owner, name and index,
 * reusing this parameter's annotations, type, default, crossinline and vararg settings.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class LazyValueParameter extends ValueParameterImpl {
    public final Lazy lazyValue;

    public LazyValueParameter(Declaration declaration, ValueParameterImpl original, int index, AnnotationList annotationList, Name name, TypeDescriptor type, boolean declaresDefault, boolean crossinline, boolean vararg, TypeDescriptor varargType, ElementSource source, Function0 valueProvider) {
        super(declaration, original, index, annotationList, name, type, declaresDefault, crossinline, vararg, varargType, source);
        // annotationList, name and type are null-checked only after the super call has already
        // received them.
        annotationList.getClass();
        name.getClass();
        type.getClass();
        this.lazyValue = StateFlowFactory.createStateHolder(valueProvider);
    }

    @Override
    public final ValueParameterImpl copy(SubstitutedDescriptor substitutedDescriptor, Name name, int i) {
        name.getClass();
        AnnotationList annotations = getAnnotations();
        Objects.requireNonNull(annotations);
        TypeDescriptor type = getType();
        Objects.requireNonNull(type);
        // The copy has no original and uses ElementSource.DEFAULT, and its value provider is a
        // DescriptorLambda holding this parameter.
        return new LazyValueParameter(substitutedDescriptor, (ValueParameterImpl) null, i, annotations, name, type, usesDefault(), isCrossinline, isVararg, varargElementType, ElementSource.DEFAULT, new DescriptorLambda(13, this));
    }
}
