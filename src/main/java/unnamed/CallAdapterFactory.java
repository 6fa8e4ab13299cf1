/*
 * Abstract factory that builds CallHandler instances from a type, annotations and a client config;
 * adapt returns null unless overridden.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class CallAdapterFactory {
    public abstract CallHandler create(Type type, Annotation[] annotationArr, ClientConfig config);

    public CallHandler adapt(Type type) {
        return null;
    }
}
