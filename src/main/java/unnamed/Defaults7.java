/*
 * Holds one shared default Alignment constant.
 */
package unnamed;

public interface Defaults7 {
    Alignment DEFAULT = new Alignment(25);
}
