/*
 * Lists the five battery charging states, with UNKNOWN first.
 */
package unnamed;

public enum BatteryState {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL;

    private BatteryState() {
    }
}
