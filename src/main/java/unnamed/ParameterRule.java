/*
 * Checks a function descriptor against one of two rules about its value parameters and gives a
 * fixed description for each. Rule 0 requires KProperty<*> to be a subtype of the second
 * parameter's type with nullability removed. Any other kind requires that no parameter declares a
 * default value or has a vararg element type.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ParameterRule implements ValueChecker {
    public static final ParameterRule PROPERTY_ARG = new ParameterRule(0);
    public static final ParameterRule NO_VARARGS_DEFAULTS = new ParameterRule(1);
    /**
     * Picks the rule in check and the text in getDescription. Kind 0 is the KProperty check, and
     * any other value, such as 1, is the varargs and defaults check.
     */
    public final int kind;

    public ParameterRule(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean check(FunctionDescriptorInfo origin) {
        int kind = this.kind;
        boolean matches = false;
        switch (kind) {
            case 0:
                {
                    // The second parameter's type must be a supertype of KProperty<*>.
                    VariableInfo parameter = (ValueParameterInfo) origin.getValueParameters().get(1);
                    // The get(1) above throws IndexOutOfBoundsException when the function has
                    // fewer than two parameters. The built-ins used for the KProperty lookup come
                    // from the parameter itself.
                    BuiltInsLookup builtInsLookup = BuiltInsHolder.DEFAULT;
                    parameter.getClass();
                    int flags = ParameterChecks.FLAGS;
                    BuiltInsInfo builtIns = BuiltInsAccess.getBuiltIns(parameter);
                    builtIns.getClass();
                    builtInsLookup.getClass();
                    ClassDescriptorInfo propertyClass = DataUtils.findClassDescriptor(builtIns, KnownClassIds.K_PROPERTY);
                    SimpleTypeInfo propertyStarType;
                    // If the KProperty class is not found among the built-ins, no star type is
                    // built and the check returns false.
                    if (propertyClass == null) {
                        propertyStarType = null;
                    } else {
                        TypeAttributesInfo.Companion.getClass();
                        TypeAttributesInfo attributes = TypeAttributesInfo.EMPTY;
                        // The star type is built with empty attributes from the type parameter of
                        // KProperty's type constructor, wrapped in a StarProjection.
                        List parameters = propertyClass.getTypeConstructor().getParameters();
                        parameters.getClass();
                        Object typeParameter = CollectionsKt.d0(parameters);
                        typeParameter.getClass();
                        TypeParameterInfo typeParameterInfo = (TypeParameterInfo) typeParameter;
                        propertyStarType = ComponentGallery.createSimpleType(attributes, propertyClass, kotlin.collections.a.c(new StarProjection(typeParameterInfo)));
                    }
                    if (propertyStarType != null) {
                        TypeInfo type = parameter.getType();
                        type.getClass();
                        // KProperty<*> must be a subtype of the parameter type after calling
                        // withNullability(type, false) on it. For example, a KProperty<*>? or Any
                        // parameter matches.
                        matches = TypeComparison.isSubtypeOf(propertyStarType, RequiresErrorHandlerModule.withNullability(type, false));
                    }
                    return matches;
                }
            default:
                {
                    List valueParameters = origin.getValueParameters();
                    valueParameters.getClass();
                    // An empty parameter list skips the loop and returns true.
                    if (!valueParameters.isEmpty()) {
                        for (ValueParameterInfo valueParameter : (List<ValueParameterInfo>) valueParameters) {
                            valueParameter.getClass();
                            // A parameter passes when it neither declares a default value nor has
                            // a vararg element type. The first parameter that fails ends the loop
                            // with false, because matches is still false here. For example, (a:
                            // Int, vararg b: String) fails on b.
                            if (!ParameterChecks.declaresDefaultValue(valueParameter) && valueParameter.varargElementType == null) {
                                continue;
                            }
                            return matches;
                        }
                    }
                    return true;
                }
        }
    }

    @Override
    public final String explain(FunctionDescriptorInfo origin) {
        // Both kinds build their explanation through the same call; the kind only changes the text
        // that getDescription returns.
        switch (kind) {
            case 0:
                return ImageUrlBuilder.describeFailure(this, origin);
            default:
                return ImageUrlBuilder.describeFailure(this, origin);
        }
    }

    @Override
    public final String getDescription() {
        switch (kind) {
            case 0:
                return "second parameter must be of type KProperty<*> or its supertype";
            default:
                return "should not have varargs or parameters with default values";
        }
    }
}
