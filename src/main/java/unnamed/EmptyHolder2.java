/*
 * Keeps one shared EmptyHolder2, built once when the class initializes and exposed as instance.
 */
package unnamed;

public final class EmptyHolder2 extends HolderBase {
    public static final EmptyHolder2 instance;

    static {
        EmptyHolder2 emptyHolder2 = new EmptyHolder2();
        instance = emptyHolder2;
    }
}
