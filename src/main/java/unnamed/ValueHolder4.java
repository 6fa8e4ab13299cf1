/*
 * Mutable serializable holder of one Object; toString gives the value's text, or "null" when
 * unset.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder4 implements Serializable {
    public Object value;

    public ValueHolder4() {}

    public ValueHolder4(int unused) {}

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
