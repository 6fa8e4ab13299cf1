/*
 * Lists six connection states, from connecting through unreachable.
 */
package unnamed;

public enum ConnectionState2 {
   CONNECTING,
   CONNECTED,
   RECONNECTING,
   FAILED,
   DISCONNECTED,
   UNREACHABLE;
}
