/*
 * Declares start and cancel for implementers; no call order is enforced here.
 */
package unnamed;

public interface Cancelable {
    void start();

    void cancel();
}
