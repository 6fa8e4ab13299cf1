/*
 * Describes a reflected constructor as a JVM-style method descriptor: its parameter types, each
 * rendered by TypeDescriptors.CLASS_DESCRIPTOR, joined with no separator between "<init>(" and
 * ")V".
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorDescriptor extends Analytics {
    public final Constructor constructor;

    public ConstructorDescriptor(Constructor constructor) {
        super();
        this.constructor = constructor;
    }

    @Override
    public final String describeSignature() {
        Class<?>[] parameterTypes = this.constructor.getParameterTypes();
        return ArrayUtils.joinToString(parameterTypes, "", "<init>(", ")V", TypeDescriptors.CLASS_DESCRIPTOR, 24);
    }
}
