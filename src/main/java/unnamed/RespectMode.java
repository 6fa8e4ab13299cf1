/*
 * Enum of three modes, declared without fields or methods.
 */
package unnamed;

public enum RespectMode {
    IGNORE,

    RESPECT_PERFORMANCE,

    RESPECT_ALL
}
