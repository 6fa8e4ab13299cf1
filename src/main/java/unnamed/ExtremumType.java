/*
 * Two-value enum that tells a minimum apart from a maximum.
 */
package unnamed;

public enum ExtremumType {
    Min,
    Max;

    private ExtremumType() {
    }
}
