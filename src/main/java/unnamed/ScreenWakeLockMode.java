/*
 * Two modes: keep the screen on, or let it turn off.
 */
package unnamed;

public enum ScreenWakeLockMode {
  KEEP_SCREEN_ON,
  ALLOW_SCREEN_TO_TURN_OFF;

  private ScreenWakeLockMode() {
  }
}
