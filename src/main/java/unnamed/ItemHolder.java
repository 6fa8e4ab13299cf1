package unnamed;

import java.util.ArrayList;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Items are addressed by position. insertAt takes only a position, not an item.
 */
public interface ItemHolder {
    ArrayList getItems();

    PageMatcherB getItemAt(int i);

    MutableSharedFlow getState();

    void removeAt(int i);

    FontListConsumer getOwner();

    void clear();

    void insertAt(int i);
}
