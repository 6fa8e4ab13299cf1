/*
 * Calls a reflected Method in one of three ways chosen by mode. Mode 0 uses the first argument as
 * the receiver, mode 1 passes checkReceiver the first argument and then calls with a null receiver
 * and the remaining arguments, and the default calls with a null receiver and every argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker3 extends ReflectiveCallable {
    public final int mode;

    public MethodInvoker3(Method method) {
        // This constructor always selects mode 0 and passes false and 6 to the base class.
        super(method, false, 6);
        method.getClass();
        this.mode = 0;
    }

    @Override
    public final Object call(Object[] objArr) throws InvocationTargetException, IllegalAccessException {
        int i = this.mode;
        // Throws NullPointerException for a null argument array.
        objArr.getClass();
        switch (i) {
            case 0:
                // First argument is the receiver, the rest are the call arguments.
                validateArgs(objArr);
                // For example, [r, a, b] calls the method on r with [a, b], and a one-element
                // array calls it with no arguments.
                return invokeMethod(objArr[0], objArr.length <= 1 ? new Object[0] : ArrayCopies.copyOfRange(1, objArr.length, objArr));
            case 1:
                validateArgs(objArr);
                checkReceiver(ArrayUtils.firstOrNull(objArr));
                return invokeMethod(null, objArr.length <= 1 ? new Object[0] : ArrayCopies.copyOfRange(1, objArr.length, objArr));
            default:
                validateArgs(objArr);
                return invokeMethod(null, objArr);
        }
    }

    public MethodInvoker3(int i, int i1, Method method, boolean z) {
        super(method, z, i);
        this.mode = i1;
    }
}
