package unnamed;

import java.util.ArrayList;

/**
 * A mutable holder with no constructor logic; all fields start null.
 */
public final class Holder2 {
    public Object value;
    public ArrayList items;
    public cqd scope;
}
