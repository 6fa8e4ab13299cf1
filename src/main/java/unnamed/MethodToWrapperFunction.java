/*
 * Turns a reflective Method into a ReflectedMethod wrapper as a one-argument function;
 * METHOD_TO_WRAPPER is a shared instance described as that class's constructor.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public final class MethodToWrapperFunction extends ReflectiveBinding2 implements Function1 {
    public static final MethodToWrapperFunction METHOD_TO_WRAPPER = new MethodToWrapperFunction(1, ReflectedMethod.class, "<init>", "<init>(Ljava/lang/reflect/Method;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        Method method = (Method) obj;
        // A null argument fails here, before any wrapper is built.
        method.getClass();
        return new ReflectedMethod(method);
    }

    public MethodToWrapperFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
