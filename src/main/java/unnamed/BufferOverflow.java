/*
 * Declares three constants, SUSPEND, DROP_OLDEST and DROP_LATEST, with no other members.
 */
package unnamed;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
