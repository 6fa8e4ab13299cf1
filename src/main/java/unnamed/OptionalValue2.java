/*
 * Serializable base that reports whether a value is present and returns it or a default.
 */
package unnamed;

import java.io.Serializable;

public abstract class OptionalValue2 implements Serializable {
    public abstract boolean hasValue();
    public abstract Object getValue();
    public abstract Object getDefaultValue();
}
