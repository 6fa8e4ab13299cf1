/*
 * A stateless singleton; INSTANCE is the only instance this file creates.
 */
package unnamed;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
}
