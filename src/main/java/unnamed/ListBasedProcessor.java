/*
 * Abstract base that holds a list of items. Each subclass returns a processor bound to the given
 * DeviceSettings.
 */
package unnamed;

import java.util.List;

public abstract class ListBasedProcessor {
    public final List items;

    public ListBasedProcessor(List list) {
        this.items = list;
    }

    public abstract ListBasedProcessor bindHolder(DeviceSettings deviceSettings);
}
