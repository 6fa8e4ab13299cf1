/*
 * Immutable DocumentLoadedEvent for a seek, carrying a load time, a connection type and
 * diagnostics, with value equality over all three fields.
 */
package unnamed;

public final class SeekState extends DocumentLoadedEvent {

    public final ConnectionType connectionType;
    public final AudioDiagnosticsEntity diagnostics;
    public final long loadTime;

    public SeekState(long loadTime, ConnectionType connectionType, AudioDiagnosticsEntity diagnostics) {
        this.loadTime = loadTime;
        this.connectionType = connectionType;
        this.diagnostics = diagnostics;
    }

    @Override
    public final ConnectionType getConnectionType() {
        return this.connectionType;
    }

    @Override
    public final AudioDiagnosticsEntity getDiagnostics() {
        return this.diagnostics;
    }

    @Override
    public final boolean equals(Object other) {
        // connectionType is compared by reference and diagnostics with equals, so a null
        // diagnostics here throws NullPointerException.
        return this == other ? true : (other instanceof SeekState ? this.loadTime == ((SeekState) other).loadTime && this.connectionType == ((SeekState) other).connectionType && this.diagnostics.equals(((SeekState) other).diagnostics) : false);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit load time into an int.
        int result = Long.hashCode(this.loadTime);
        // Uses the 31-multiplier mix; load time 5, connection hash 7 and diagnostics hash 1 give
        // (5*31+7)*31+1 = 5023. Both object fields must be non-null here.
        return (result * 31 + this.connectionType.hashCode()) * 31
                + this.diagnostics.hashCode();
    }

    @Override
    public final String toString() {
        return "Seek(loadTime=" + this.loadTime + ", connectionType=" + this.connectionType + ", diagnostics=" + this.diagnostics + ')';
    }
}
