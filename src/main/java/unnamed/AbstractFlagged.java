/*
 * Abstract message base whose constructor always passes zero up and which exposes a zero flag
 * constant.
 */
package unnamed;

public abstract class AbstractFlagged extends AbstractMessage implements FlagHolder {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected AbstractFlagged() {
        super(0);
    }
}
