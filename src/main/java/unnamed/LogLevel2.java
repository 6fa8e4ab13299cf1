/*
 * Declares three constants whose ordinals run from 0 to 2 in the listed order.
 */
package unnamed;

public enum LogLevel2 {
    STRICT,
    LOG,
    QUIET,
}
