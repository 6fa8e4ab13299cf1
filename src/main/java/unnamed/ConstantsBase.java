/*
 * Holds one shared integer constant, DEFAULT_VALUE, fixed at zero.
 */
package unnamed;

public abstract class ConstantsBase extends BaseObject {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
