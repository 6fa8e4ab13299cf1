/*
 * Four visibility levels: public, protected, internal and private, in that declaration order.
 */
package unnamed;

public enum Visibility2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private Visibility2() {
    }
}
