/*
 * Enumerates three layer modes: AUTOMATIC, HARDWARE and SOFTWARE.
 */
package unnamed;

public enum LayerType {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
