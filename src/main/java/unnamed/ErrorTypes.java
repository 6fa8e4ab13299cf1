/*
 * Shared factory and constants for error types, error scopes and error class descriptors. The
 * static block builds the unknown-class descriptor and two error types of fixed kinds, and
 * createErrorType gives a type an empty argument list, a constructor for its kind and a default
 * scope. isError tests whether a declaration is, or sits inside, an error class, or is the error
 * module itself. Every factory copies the varargs array before passing it on.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {
    public static final ErrorModule anyType;
    public static final ErrorClassDescriptor unknownError;
    public static final ErrorTypes INSTANCE = new ErrorTypes();
    public static final Set errorClasses;
    public static final ErrorType cyclicSupertypesError;
    public static final ErrorType errorPropertyType;

    static {
        anyType = ErrorModule.INSTANCE;
        // The descriptor name is the format string filled with "unknown class", giving "<Error
        // class: unknown class>".
        Name g11 = Name.special(String.format("<Error class: %s>", Arrays.copyOf(new Object[]{"unknown class"}, 1)));
        unknownError = new ErrorClassDescriptor(g11);
        cyclicSupertypesError = createErrorType(TypeErrorKind.CYCLIC_SUPERTYPES);
        errorPropertyType = createErrorType(TypeErrorKind.ERROR_PROPERTY_TYPE);
        errorClasses = SetsBase.setOf(new ErrorPropertyDescriptor());
    }

    public static final ErrorScope createErrorScope(ErrorScopeKind k97Var, boolean z11, String... strArr) {
        String[] copyOf;
        // When z11 is true the result is a ThrowingErrorScope, otherwise a plain ErrorScope of the
        // same kind and strings.
        if (z11) {
            return new ThrowingErrorScope(k97Var, Arrays.copyOf(copyOf = Arrays.copyOf(strArr, strArr.length), copyOf.length));
        }
        return new ErrorScope(k97Var, Arrays.copyOf(strArr, strArr.length));
    }

    public static final ErrorScope createDefaultErrorScope(ErrorScopeKind k97Var, String... strArr) {
        return createErrorScope(k97Var, false, Arrays.copyOf(strArr, strArr.length));
    }

    public static final ErrorType createErrorType(TypeErrorKind kind, String... strArr) {
        EmptyValueList arguments = EmptyValueList.INSTANCE;
        String[] formatParams = Arrays.copyOf(strArr, strArr.length);
        return createErrorTypeWithConstructor(kind, arguments, createErrorTypeConstructor(kind, Arrays.copyOf(formatParams, formatParams.length)), Arrays.copyOf(formatParams, formatParams.length));
    }

    public static ErrorTypeConstructor createErrorTypeConstructor(TypeErrorKind kind, String... strArr) {
        return new ErrorTypeConstructor(kind, Arrays.copyOf(strArr, strArr.length));
    }

    public static ErrorType createErrorTypeWithConstructor(TypeErrorKind errorTypeKind, List arguments, ContentItem constructor, String... formatParams) {
        // The scope is labelled with the constructor's string form, and the type is built with the
        // flag argument false.
        return new ErrorType(constructor, createDefaultErrorScope(ErrorScopeKind.ERROR_TYPE_SCOPE, constructor.toString()), errorTypeKind, arguments, false, Arrays.copyOf(formatParams, formatParams.length));
    }

    /**
     * Null gives false. An ErrorClassDescriptor, a declaration whose container is one, or anyType
     * itself gives true.
     */
    public static final boolean isError(ContainingDeclaration containingDeclaration) {
        if (containingDeclaration != null) {
            if (containingDeclaration instanceof ErrorClassDescriptor) {
                return true;
            }
            if (!(containingDeclaration.getContainingDeclaration() instanceof ErrorClassDescriptor)) {
                if (containingDeclaration == anyType) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }
}
