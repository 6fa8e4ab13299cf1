/*
 * Three outcome values; declaration order fixes ordinals 0, 1 and 2.
 */
package unnamed;

public enum ResultStatus {
    SUCCESS,
    FAILURE,
    UNKNOWN;

    private ResultStatus() {
    }
}
