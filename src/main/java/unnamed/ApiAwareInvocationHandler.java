/*
 * Supplies reflection behaviour for proxied interface calls, chosen by the variant code: it
 * detects default methods, invokes them, and describes a method parameter for messages. Variant 0
 * invokes default methods only on API 26 or newer, and logs an unsupported notice below that. Any
 * other variant always delegates the invocation. Only variant 1 uses the compiled parameter name.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class ApiAwareInvocationHandler extends ArticleMetadataSizeCompanion {
    public final int variant;

    public ApiAwareInvocationHandler(int i) {
        super();
        this.variant = i;
    }

    @Override
    public final boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    @Override
    public final Object invokeDefaultMethod(Class cls, Object obj, Method method, Object[] objArr) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Any nonzero variant skips the API level check entirely.
        if (variant != 0) {
            return ComposeFunctions.invokeDefaultMethod(cls, obj, method, objArr);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return ComposeFunctions.invokeDefaultMethod(cls, obj, method, objArr);
        }
        Logger5.unsupported("Calling default methods on API 24 and 25 is not supported");
        // This null is returned only if the logger call returns normally.
        return null;
    }

    @Override
    public String describeMethodParameter(Method method, int i) {
        if (variant != 1) {
            return super.describeMethodParameter(method, i);
        }
        Parameter[] parameters = method.getParameters();
        // An index outside the method's parameter count throws ArrayIndexOutOfBoundsException.
        Parameter parameter = parameters[i];
        // Names are present only when the class kept parameter metadata (javac -parameters);
        // otherwise the generic description is used.
        if (!parameter.isNamePresent()) {
            return super.describeMethodParameter(method, i);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("parameter '");
        sb.append(parameter.getName());
        sb.append('\'');
        return sb.toString();
    }
}
