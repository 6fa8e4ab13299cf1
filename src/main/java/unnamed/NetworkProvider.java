/*
 * Reports whether the network is available and its current status.
 */
package unnamed;

public interface NetworkProvider {

    boolean isNetworkAvailable();

    FileInfo getNetworkStatus();
}
