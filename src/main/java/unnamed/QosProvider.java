/*
 * Exposes an integer quality-of-service level.
 */
package unnamed;

public interface QosProvider {
    int getQos();
}
