/*
 * Interface combining Runnable with DatabaseOperation and adding no members.
 */
package unnamed;

public interface UnitTask extends Runnable, DatabaseOperation {
}
