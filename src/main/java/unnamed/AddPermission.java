/*
 * Enum with two constants, CAN_ADD and NEEDS_LOGIN, for whether an add is permitted.
 */
package unnamed;

public enum AddPermission {
    CAN_ADD,
    NEEDS_LOGIN
}
