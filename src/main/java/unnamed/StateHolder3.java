/*
 * Exposes a SourceMessage source together with an enabled flag.
 */
package unnamed;

public interface StateHolder3 {
    SourceMessage getSource();

    boolean isEnabled();
}
