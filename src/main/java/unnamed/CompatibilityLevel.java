/*
 * Enumerates three compatibility outcomes, in ordinal order: overridable, incompatible, unknown.
 */
package unnamed;

public enum CompatibilityLevel {
    OVERRIDABLE,
    INCOMPATIBLE,
    UNKNOWN;

    CompatibilityLevel() {
    }

}
