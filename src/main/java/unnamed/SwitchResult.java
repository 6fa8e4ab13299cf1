/*
 * Outcome of a switch attempt: to V3, to V2, or none.
 */
package unnamed;

public enum SwitchResult {
  SWITCHED_TO_V3,
  SWITCHED_TO_V2,
  NO_SWITCH,
}
