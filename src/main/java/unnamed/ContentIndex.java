/*
 * Read-only view of indexed content: its entries, keys, size and source.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface ContentIndex {
  Map getEntries();

  Set getKeys();

  int getSize();

  IntentNavHandler getSource();
}
