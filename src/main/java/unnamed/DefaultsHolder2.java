/*
 * Value holder interface exposing one shared default implementation instance as a constant.
 */
package unnamed;

@SuppressWarnings("InterfaceNeverImplemented")
public interface DefaultsHolder2 extends ValueHolder {
    DefaultsHolder2DefaultImpls DEFAULT = DefaultsHolder2DefaultImpls.INSTANCE;
}
