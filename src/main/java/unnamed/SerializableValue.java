/*
 * Serializable base for a value paired with a validity check.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableValue implements Serializable {

    public abstract Object getValue();

    public abstract boolean isValid();
}
