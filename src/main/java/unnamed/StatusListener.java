/*
 * Callback that receives a status change as an integer code plus a message.
 */
package unnamed;

public interface StatusListener {
    void onStatusChanged(int code, String message);
}
