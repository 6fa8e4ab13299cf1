/*
 * Serializes an enum array by keeping only its enum class; readResolve turns the proxy back into
 * an EnumConstantList of all that enum's constants in declaration order, not the original array's
 * contents.
 */
package unnamed;

import java.io.Serializable;

public final class EnumArrayProxy implements Serializable {
    private static final ProxyCompanion Companion = new ProxyCompanion(null);
    public final Class enumClass;

    public EnumArrayProxy(Enum[] enumArr) {
        Class componentType = enumArr.getClass().getComponentType();
        this.enumClass = componentType;
    }

    private final Object readResolve() {
        Object[] enumConstants = this.enumClass.getEnumConstants();
        return new EnumConstantList((Enum[]) enumConstants);
    }
}
