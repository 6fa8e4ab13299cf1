/*
 * Three phases, declared in order: Initial, Main, Final.
 */
package unnamed;

public enum Phase {
    Initial,
    Main,
    Final;

    private Phase() {
    }

}
