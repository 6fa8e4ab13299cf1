/*
 * Immutable pair of two int values; equality is by identity, because equals is not overridden.
 */
package unnamed;

public final class IntPair3 {
  public final int first;
  public final int second;

  public IntPair3(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
