/*
 * Abstract contract exposing two flags, enabled and supported, for subclasses to report.
 */
package unnamed;

public abstract class StatusChecks {
    public abstract boolean getEnabled();

    public abstract boolean getSupported();
}
