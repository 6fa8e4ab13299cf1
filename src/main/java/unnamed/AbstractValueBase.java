/*
 * Abstract subclass of ValueHolder that adds no members or behavior of its own.
 */
package unnamed;

public abstract class AbstractValueBase extends ValueHolder {
}
