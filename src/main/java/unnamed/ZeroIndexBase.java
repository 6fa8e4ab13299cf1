/*
 * IndexBase whose two constructors both pass 0 to super; the int argument is ignored.
 */
package unnamed;

public class ZeroIndexBase extends IndexBase {
    public ZeroIndexBase() {
        super(0);
    }

    public ZeroIndexBase(int i) {
        super(0);
    }
}
