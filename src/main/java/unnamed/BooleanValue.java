/*
 * FlagHolder for a boolean, with one shared TRUE instance built at class load.
 */
package unnamed;

public final class BooleanValue extends FlagHolder
{
    public static final BooleanValue TRUE;
    public BooleanValue(final boolean b) {
        super(b);
    }
    
    static {
        TRUE = new BooleanValue(true);
    }
}
