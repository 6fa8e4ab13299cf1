/*
 * Keeps one shared NodeSet, built with argument zero at class load.
 */
package unnamed;

public abstract class EmptyPoolHolder {
    public static final NodeSet empty = new NodeSet(0);
}
