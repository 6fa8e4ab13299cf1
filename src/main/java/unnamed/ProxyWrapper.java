/*
 * Thin BaseWrapper2 subclass that only forwards its message to the base constructor.
 */
package unnamed;

public final class ProxyWrapper extends BaseWrapper2 {

    public ProxyWrapper(final yei abstractMessage) {
        super(abstractMessage);
    }
}
