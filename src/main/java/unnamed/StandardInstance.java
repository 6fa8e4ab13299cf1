/*
 * Exposes one shared DEFAULT instance, created when the class initialises.
 */
package unnamed;

public final class StandardInstance extends AbstractModelBase {

    public static final StandardInstance DEFAULT = new StandardInstance();
}
