/*
 * ZeroIndexBase subclass whose two constructors both pass 0 to the base constructor.
 */
package unnamed;

public class DefaultCapacityBuffer extends ZeroIndexBase {
    public DefaultCapacityBuffer() {
        super(0);
    }

    public DefaultCapacityBuffer(int i) {
        super(0);
    }
}
