/*
 * Extends StatusSource with three boolean queries and an observeStatus method that returns a
 * StatusStream.
 */
package unnamed;

public interface ConnectivityStatusSource extends StatusSource {
    boolean isConnected();

    boolean isWifi();

    boolean isMetered();

    StatusStream observeStatus();
}
