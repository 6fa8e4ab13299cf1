/*
 * Three feature states, with UNKNOWN for when neither enabled nor disabled applies.
 */
package unnamed;

public enum FeatureState {
    ENABLED,
    DISABLED,
    UNKNOWN
}
