/*
 * Holds one object reference fixed at construction; null is accepted.
 */
package unnamed;

public final class ValueHolder6 {
    public final Object value;

    public ValueHolder6(Object value) {
        this.value = value;
    }
}
