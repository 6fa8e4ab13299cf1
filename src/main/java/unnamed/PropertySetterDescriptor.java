/*
 * Describes the setter of a property. Its name is the special form <set-NAME> built from the
 * corresponding property, and its single value parameter is assigned after construction. original
 * points at the descriptor passed in, or at itself; getCandidate, getContentMarker and getOriginal
 * all return it, and accept dispatches to visitPropertySetter. Null checks report failures through
 * throwNotNullException with a numeric code, and that method always throws.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PropertySetterDescriptor
extends PropertyDescriptor {
    public final PropertySetterDescriptor original;
    /**
     * Must be set before getValueParameters is called; until then that method fails through
     * TypedDispatcher.throwIllegalState.
     */
    public ValueParameterImpl parameter;

    @Override
    public final Object accept(DeclarationVisitor declarationVisitor, Object data) {
        return declarationVisitor.visitPropertySetter(this, data);
    }

    @Override
    public final Candidate getCandidate() {
        return this.getOriginal();
    }

    @Override
    public final ContentMarker getContentMarker() {
        return this.getOriginal();
    }

    @Override
    public final PropertySetterDescriptor getOriginal() {
        PropertySetterDescriptor original = this.original;
        if (original == null) {
            // throwNotNullException never returns; the throw null only ends the branch for Java's
            // flow rules.
            PropertySetterDescriptor.throwNotNullException(13);
            throw null;
        }
        return original;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return this.collectOverridden(false);
    }

    @Override
    public final List getValueParameters() {
        ValueParameterImpl parameter = this.parameter;
        if (parameter != null) {
            // A setter has exactly one value parameter, so the result is a one-element list.
            List list = Collections.singletonList(parameter);
            if (list != null) {
                return list;
            }
            PropertySetterDescriptor.throwNotNullException(11);
            throw null;
        }
        TypedDispatcher.throwIllegalState();
        return null;
    }

    @Override
    public final KotlinType2 getReturnType() {
        return TypeResolver.typeProviderOf(this).defaultResultType().toKotlinType();
    }

    // Reports a violated @NotNull contract on a parameter or a return value.
    public static void throwNotNullException(int index) {
        // Codes 10 to 13 are return-value checks from getOverriddenDescriptors,
        // getValueParameters, getReturnType and getOriginal; they build a two-argument message and
        // throw IllegalStateException. Every other code is a parameter check that uses three
        // arguments and throws IllegalArgumentException.
        String format;
        switch (index) {
            case 10: 
            case 11: 
            case 12: 
            case 13: {
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            default: {
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
            }
        }
        Object[] args;
        switch (index) {
            case 10: 
            case 11: 
            case 12: 
            case 13: {
                args = new Object[2];
                break;
            }
            default: {
                args = new Object[3];
                break;
            }
        }
        // Parameter codes map to names as follows: 0 and any unlisted code give
        // correspondingProperty, 1 and 9 annotations, 2 modality, 3 visibility, 4 kind, 5 source,
        // 6 parameter, 7 setterDescriptor and 8 type.
        switch (index) {
            case 1: 
            case 9: {
                args[0] = "annotations";
                break;
            }
            case 2: {
                args[0] = "modality";
                break;
            }
            case 3: {
                args[0] = "visibility";
                break;
            }
            case 4: {
                args[0] = "kind";
                break;
            }
            case 5: {
                args[0] = "source";
                break;
            }
            case 6: {
                args[0] = "parameter";
                break;
            }
            case 7: {
                args[0] = "setterDescriptor";
                break;
            }
            case 8: {
                args[0] = "type";
                break;
            }
            case 10: 
            case 11: 
            case 12: 
            case 13: {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/PropertySetterDescriptorImpl";
                break;
            }
            default: {
                args[0] = "correspondingProperty";
                break;
            }
        }
        switch (index) {
            case 10: {
                args[1] = "getOverriddenDescriptors";
                break;
            }
            case 11: {
                args[1] = "getValueParameters";
                break;
            }
            case 12: {
                args[1] = "getReturnType";
                break;
            }
            case 13: {
                args[1] = "getOriginal";
                break;
            }
            default: {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/PropertySetterDescriptorImpl";
                break;
            }
        }
        // The third argument names the checking method: 6 is initialize, 7 to 9 are
        // createSetterParameter, and the remaining parameter codes are the constructor.
        // Return-value codes have no third slot.
        switch (index) {
            case 6: {
                args[2] = "initialize";
                break;
            }
            case 7: 
            case 8: 
            case 9: {
                args[2] = "createSetterParameter";
                break;
            }
            case 10: 
            case 11: 
            case 12: 
            case 13: {
                break;
            }
            default: {
                args[2] = "<init>";
                break;
            }
        }
        // For code 3 the message reads: Argument for @NotNull parameter 'visibility' of
        // kotlin/reflect/jvm/internal/impl/descriptors/impl/PropertySetterDescriptorImpl.<init>
        // must not be null.
        String message = String.format(format, args);
        RuntimeException exception;
        switch (index) {
            case 10: 
            case 11: 
            case 12: 
            case 13: {
                exception = new IllegalStateException(message);
                break;
            }
            default: {
                exception = new IllegalArgumentException(message);
                break;
            }
        }
        throw exception;
    }

    /**
     * Builds the setter's value parameter at index 0, using the fixed setter parameter name and
     * the given type and annotations. A null type is reported with code 8 and a null annotation
     * list with code 9.
     */
    public static ValueParameterImpl createSetter(PropertySetterDescriptor propertySetterDescriptor, KotlinType2 kotlinType2, AnnotationList annotationList) {
        if (kotlinType2 == null) {
            PropertySetterDescriptor.throwNotNullException(8);
            throw null;
        }
        if (annotationList == null) {
            PropertySetterDescriptor.throwNotNullException(9);
            throw null;
        }
        return new ValueParameterImpl(propertySetterDescriptor, null, 0, annotationList, Empty.SETTER_PARAMETER_NAME, kotlinType2, false, false, false, null, Defaults7.DEFAULT);
    }

    public PropertySetterDescriptor(Transformable correspondingProperty, AnnotationList annotationList, ClassModifier classModifier, Visibility visibility, boolean isDefault, boolean isExternal, boolean isInline, int kind, PropertySetterDescriptor original, Defaults7 source) {
        if (correspondingProperty == null) {
            PropertySetterDescriptor.throwNotNullException(0);
            throw null;
        }
        if (annotationList == null) {
            PropertySetterDescriptor.throwNotNullException(1);
            throw null;
        }
        if (classModifier == null) {
            PropertySetterDescriptor.throwNotNullException(2);
            throw null;
        }
        if (visibility == null) {
            PropertySetterDescriptor.throwNotNullException(3);
            throw null;
        }
        // A kind of 0 counts as missing and is reported with code 4.
        if (kind == 0) {
            PropertySetterDescriptor.throwNotNullException(4);
            throw null;
        }
        if (source == null) {
            PropertySetterDescriptor.throwNotNullException(5);
            throw null;
        }
        // The name comes from the property's name, so a property whose name renders as count gives
        // the special name <set-count>.
        super(classModifier, visibility, correspondingProperty, annotationList, Name.special("<set-" + correspondingProperty.getName() + ">"), isDefault, isExternal, isInline, kind, source);
        // A null original makes this descriptor its own original.
        this.original = original != null ? original : this;
    }
}
