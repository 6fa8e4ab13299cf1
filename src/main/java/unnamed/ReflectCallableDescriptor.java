/*
 * Answers descriptor queries for a reflected callable by combining two sources that subclasses
 * supply. The first is an optional extension property, whose flags override visibility, return
 * type, external and inline. The second is a base descriptor that supplies the fallback for those
 * and every other answer. Annotations come from the signature's member only when it is a Method.
 * Infix, operator and suspend are always false, and there is no dispatch receiver. Both abstract
 * getters are called again on each query rather than cached.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ReflectCallableDescriptor extends ModalityDescriptor implements AnnotatedDescriptor, ValueProvider {
    @Override
    public final List getAnnotations() {
        List list;
        // When the descriptor opts out, the empty list is returned directly, without passing
        // through AnnotationUtils.normalize.
        if (FilterBase2.skipsAnnotations(getDescriptor())) {
            return EmptyListHolder.INSTANCE;
        } else {
            AccessibleObject accessibleObject;
            Member member = getSignature().getMember();
            // Any member that is not a Method yields no annotations.
            if (member instanceof Method) {
                accessibleObject = (AccessibleObject) member;
            } else {
                accessibleObject = null;
            }
            if (accessibleObject != null) {
                Annotation[] annotationArr = ((Method) accessibleObject).getAnnotations();
                if (annotationArr != null) {
                    list = ArrayUtils.asList(annotationArr);
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            // A null annotation array and a non-method member both end here as the empty list, so
            // normalize never receives null.
            if (list == null) {
                list = EmptyListHolder.INSTANCE;
            }
        }
        return AnnotationUtils.normalize(list);
    }

    @Override
    public final List getTypeParameters() {
        return getDescriptor().getTypeParameters();
    }

    @Override
    public final Visibility2 getVisibility() {
        Visibility2 visibility;
        DescriptorProto extensionProperty = getExtensionProperty();
        if (extensionProperty != null) {
            VisibilityValue visibilityValue = (VisibilityValue) DescriptorFlags.visibilityFlag.getValue(DescriptorFlags.flagKeys[44], extensionProperty);
            // Falls back to the descriptor when there is no extension property, its flag holds no
            // value, or the value converts to null.
            if (visibilityValue != null && (visibility = ColorConverter.toVisibility(visibilityValue)) != null) {
                return visibility;
            }
        }
        return getDescriptor().getVisibility();
    }

    @Override
    public final Classifier getDispatchReceiverParameter() {
        return null;
    }

    @Override
    public final boolean isExternal() {
        DescriptorProto extensionProperty = getExtensionProperty();
        if (extensionProperty != null) {
            // Without an extension property, isExternal and isInline report false rather than
            // asking the descriptor.
            return DescriptorFlags.externalFlag.isSet(DescriptorFlags.flagKeys[47], extensionProperty);
        }
        return false;
    }

    @Override
    public final boolean isInfix() {
        return false;
    }

    @Override
    public final boolean isInline() {
        DescriptorProto extensionProperty = getExtensionProperty();
        if (extensionProperty != null) {
            return DescriptorFlags.inlineFlag.isSet(DescriptorFlags.flagKeys[48], extensionProperty);
        }
        return false;
    }

    @Override
    public final boolean isOperator() {
        return false;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final SortPatterns getKind() {
        return getDescriptor().kind;
    }

    @Override
    public final Object getConstantValue() {
        return getDescriptor().constantValue;
    }

    @Override
    public final ReturnTypeValue getReturnType() {
        ReturnTypeValue returnTypeValue;
        DescriptorProto extensionProperty = getExtensionProperty();
        // Uses the same override order as visibility: the extension property's flag value if there
        // is one, otherwise the descriptor's return type.
        if (extensionProperty != null && (returnTypeValue = (ReturnTypeValue) DescriptorFlags.returnTypeFlag.getValue(DescriptorFlags.flagKeys[45], extensionProperty)) != null) {
            return returnTypeValue;
        }
        return getDescriptor().getReturnType();
    }

    public abstract DescriptorProto getExtensionProperty();

    public abstract DescriptorBase getDescriptor();
}
