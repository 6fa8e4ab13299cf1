/*
 * Callback interface with one method that receives a list of items.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback
{
    public abstract void onItems(List list);
}
