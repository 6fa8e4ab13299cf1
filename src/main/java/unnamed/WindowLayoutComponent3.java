/*
 * Subinterface of WindowLayoutComponent2 that declares no members of its own.
 */
package unnamed;

public interface WindowLayoutComponent3 extends WindowLayoutComponent2 {
}
