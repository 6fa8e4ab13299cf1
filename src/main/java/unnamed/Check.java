/*
 * Callback with a single method that returns the boolean result of a check.
 */
package unnamed;

public interface Check {
    boolean check();
}
