/*
 * Holds one shared ComposeEmpty instance, built with the argument 11, as DEFAULT.
 */
package unnamed;

public final class Defaults9 {

    public static final ComposeEmpty DEFAULT = new ComposeEmpty(11);
}
