/*
 * Wraps a non-null item list, throwing on null at construction. TAG holds the simple name of
 * ValidationRuleEventName.
 */
package unnamed;

import java.util.List;

public final class TrackedItemList {
    public static final String TAG = ValidationRuleEventName.class.getSimpleName();
    public final List items;

    public TrackedItemList(List list) {
        list.getClass();
        this.items = list;
    }
}
