/*
 * Contract for an indexed item list exposing per-item state flows, a shared flow and an owner
 * flow.
 */
package unnamed;

import java.util.ArrayList;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface ItemHolder {
    ArrayList getItems();

    MutableStateFlow getItemAt(int i);

    MutableSharedFlow getState();

    void removeAt(int i);

    MutableStateFlow getOwner();

    void clear();

    void insertAt(int i);
}
