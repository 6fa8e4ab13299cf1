/*
 * Provides one shared INSTANCE of a CallbackBase subclass that adds no members.
 */
package unnamed;

public final class SharedEmptyCallback extends CallbackBase {
    public static final SharedEmptyCallback INSTANCE = new SharedEmptyCallback();
}
