/*
 * Transforms a value, either alone or together with a ValueHolder3.
 */
package unnamed;

public interface Mapper2 {
    Object apply(Object value);

    Object applyWith(ValueHolder3 holder, Object value);
}
