/*
 * Both constructors are empty; the int argument is ignored.
 */
package unnamed;

public class DefaultContainer {

    public DefaultContainer() {}

    public DefaultContainer(int i) {}
}
