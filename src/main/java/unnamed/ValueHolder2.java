/*
 * Base type that stores one value, set at construction and possibly null.
 */
package unnamed;

public abstract class ValueHolder2 {

    public final Object value;

    public ValueHolder2(Object value) {
        this.value = value;
    }

}
