/*
 * Calls a Java Method or sets a Java Field through reflection, with mode 1 for methods and mode 0
 * for fields. Each constructor records whether a receiver is needed by passing the declaring class
 * only in that case. validateArgs runs the base check and, for fields, can also reject a null
 * value, while call uses the first argument as the receiver and the last as the value.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;

import kotlin.Unit;

public abstract class ReflectiveCallable extends MemberCaller {
    public final boolean unitResult;

    public ReflectiveCallable(final Method method, final boolean b, final Type[] array) {
        // The declaring class is passed only when b is true, which makes the caller expect a
        // receiver.
        super(method, method.getGenericReturnType(), b ? method.getDeclaringClass() : null, array);
        this.mode = 1;
        // True for void methods, so invokeMethod returns Unit.INSTANCE instead of the reflective
        // null.
        this.unitResult = method.getGenericReturnType().equals(Void.TYPE);
    }

    public ReflectiveCallable(final Method method, final boolean b, final int n) {
        // When bit 0x2 of n is set, a receiver is needed exactly when the method is not static
        // (0x8 is the static modifier); for example, n = 2 with a static method gives false, and
        // otherwise b is used.
        this(method, (n & 0x2) != 0x0 ? (method.getModifiers() & 0x8) != 0x8 : b, method.getGenericParameterTypes());
    }

    public Object invokeMethod(final Object o, final Object[] array) throws IllegalAccessException, InvocationTargetException {
        array.getClass();
        // The argument array is copied before it is handed to Method.invoke.
        final Object invoke = ((Method)this.member).invoke(o, Arrays.copyOf(array, array.length));
        Object result;
        if (this.unitResult) {
            result = Unit.INSTANCE;
        }
        else {
            result = invoke;
        }
        return result;
    }

    // 0 for field setters, 1 for method calls
    public int mode;

    @Override
    public Object call(final Object[] array) throws IllegalAccessException, InvocationTargetException {
        array.getClass();
        this.validateArgs(array);
        final Field field = (Field)this.member;
        Object o;
        if (this.instanceClass != null) {
            // With no instance class, the receiver passed to Field.set is null.
            o = ArrayUtils.first(array);
        }
        else {
            o = null;
        }
        field.set(o, ArrayUtils.last(array));
        return Unit.INSTANCE;
    }

    @Override
    public void validateArgs(final Object[] array) {
        switch (this.mode) {
            case 0: {
                array.getClass();
                super.validateArgs(array);
                // For fields, unitResult holds the constructor's flag, so a null last argument is
                // rejected only when that flag is true.
                if (this.unitResult && ArrayUtils.last(array) == null) {
                    ErrorReporter.illegalArgument("null is not allowed as a value for this property.");
                }
                return;
            }
            default:
                super.validateArgs(array);
                return;
        }
    }

    public ReflectiveCallable(final Field field, final boolean unitResult, final boolean b) {
        super(field, Void.TYPE, b ? field.getDeclaringClass() : null, new Type[] { field.getGenericType() });
        this.mode = 0;
        this.unitResult = unitResult;
    }
}
