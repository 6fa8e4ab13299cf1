/*
 * A List that also exposes an underlying List through getList.
 */
package unnamed;

import java.util.List;

public interface ListHolder extends List {
    List getList();
}
