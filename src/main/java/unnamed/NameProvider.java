/*
 * Gives callers a name and an untyped list of items.
 */
package unnamed;

import java.util.List;

public interface NameProvider {
    String getName();

    List getItems();
}
