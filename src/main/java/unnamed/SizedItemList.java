/*
 * Exposes a count and an array of BaseRenderer items.
 */
package unnamed;

public interface SizedItemList {
  int size();

  BaseRenderer[] getItems();
}
