/*
 * Merges the fields of two SemanticsUtils sources into one read-only map keyed by FieldKey, then
 * replays the entries into a HandlerRegistry. A single-valued key keeps the value from the later
 * source. A repeated key collects every item from both sources, first then second, into a list
 * that is frozen before the map itself is frozen. LinkedHashMap insertion order fixes the order in
 * which dispatch visits keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FieldMap extends TaskRegistry {
    public final Map entries;

    public FieldMap(SemanticsUtils first, SemanticsUtils second) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        collectInto(linkedHashMap, first);
        collectInto(linkedHashMap, second);
        // Lists are wrapped only after both passes, because collectInto appends to them in place.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (((FieldKey) entry.getKey()).repeated) {
                entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
            }
        }
        this.entries = Collections.unmodifiableMap(linkedHashMap);
    }

    @Override
    public final int getSize() {
        return this.entries.size();
    }

    @Override
    public final Set getKeys() {
        return this.entries.keySet();
    }

    @Override
    public final void dispatch(HandlerRegistry handlerRegistry, DispatchContext dispatchContext) {
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            FieldKey fieldKey = (FieldKey) entry.getKey();
            Object value = entry.getValue();
            if (fieldKey.repeated) {
                handlerRegistry.dispatchAll(fieldKey, ((List) value).iterator(), dispatchContext);
                continue;
            }
            handlerRegistry.dispatch(fieldKey, value, dispatchContext);
        }
    }

    /**
     * Each item is cast with the key's accessor class, so an item of the wrong type throws
     * ClassCastException before it is stored. For example, a non-repeated key present in both
     * sources ends up holding the second source's value.
     */
    public static void collectInto(LinkedHashMap map, SemanticsUtils message) {
        for (int i = 0; i < message.getSize(); i++) {
            FieldKey node = message.getNode(i);
            Object existing = map.get(node);
            boolean repeated = node.repeated;
            Class accessor = node.accessor;
            if (repeated) {
                List list = (List) existing;
                if (list == null) {
                    list = new ArrayList();
                    map.put(node, list);
                }
                list.add(accessor.cast(message.getItem(i)));
            } else {
                map.put(node, accessor.cast(message.getItem(i)));
            }
        }
    }
}
