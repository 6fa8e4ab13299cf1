/*
 * Calls a reflected method with a fixed receiver as its first argument. The constructor removes
 * that first parameter from the declared types. call validates the caller's arguments against the
 * remaining types, puts the receiver in front of them, and invokes the method with a null
 * instance, as for a static method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ReflectiveFunctionCaller extends ReflectiveCallable implements BoundCaller {
    public final boolean isSuspend;
    public final Object receiver;

    public ReflectiveFunctionCaller(Method member, boolean isSuspend, Object receiver) {
        super(member, false, parameterTypesAfterFirst(member.getGenericParameterTypes()));
        this.isSuspend = isSuspend;
        this.receiver = receiver;
    }

    // The first parameter is filled by the bound receiver
    private static Type[] parameterTypesAfterFirst(Type[] genericParameterTypes) {
        // Methods with zero or one parameter leave the caller nothing to pass. Otherwise indices 1
        // to the end are copied, so (Receiver, String, int) becomes (String, int).
        return (Type[]) (genericParameterTypes.length <= 1 ? new Type[0]
                : ArrayCopies.copyRange(1, genericParameterTypes.length, genericParameterTypes));
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        validateArgs(args);

        LocalVarLoad loader = new LocalVarLoad(2);
        loader.append(receiver);
        loader.appendSpread(args);
        ArrayList finalParameters = (ArrayList) loader.items;
        // The receiver fills the first slot, so the array is one longer than args.
        return invokeMethod(null, finalParameters.toArray(new Object[finalParameters.size()]));
    }
}
