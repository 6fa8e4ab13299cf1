/*
 * Two choices, unpause and renew, with ordinals 0 and 1.
 */
package unnamed;

public enum RenewalAction {
    UNPAUSE,
    RENEW
}
