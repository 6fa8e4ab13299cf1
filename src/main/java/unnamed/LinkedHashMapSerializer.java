/*
 * Converts between a map and an element sequence described by a MapDescriptor, with KeySerializer
 * handling keys and the supplied ValueSerializer handling values. For decoding, newBuilder
 * supplies an empty LinkedHashMap, readElement adds one key and its value per call, and toResult
 * hands back that same map. Encoding walks the entries, writes each key and value at interleaved
 * element indices and ends with finish. Because the builder is a LinkedHashMap, entries keep the
 * order in which they were read.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkedHashMapSerializer extends CollectionDecoder {
    public final ValueSerializer valueSerializer;
    public final MapDescriptor descriptor;

    public LinkedHashMapSerializer(ValueSerializer valueSerializer) {
        super();
        KeySerializer keySerializer = KeySerializer.INSTANCE;
        this.valueSerializer = valueSerializer;
        // The descriptor pairs the fixed key descriptor with the value serializer's own
        // descriptor, and both directions use it.
        this.descriptor = new MapDescriptor(KeySerializer.DESCRIPTOR, valueSerializer.getDescriptor());
    }

    @Override
    public final Object newBuilder() {
        return new LinkedHashMap();
    }

    @Override
    public final int startIndex(Object obj) {
        AbstractMap map = (LinkedHashMap) obj;
        map.getClass();
        // Each entry occupies two element indices, key then value, so a map with 3 entries gives
        // 6.
        return map.size() * 2;
    }

    @Override
    public final Iterator collectionIterator(Object obj) {
        Map map = (Map) obj;
        map.getClass();
        return map.entrySet().iterator();
    }

    @Override
    public final int collectionSize(Object obj) {
        Map map = (Map) obj;
        map.getClass();
        return map.size();
    }

    @Override
    public final void readElement(ValueDecoder valueDecoder, int i, Object obj) {
        Map map = (Map) obj;
        map.getClass();
        KeySerializer keySerializer = KeySerializer.INSTANCE;
        MapDescriptor mapDescriptor = this.descriptor;
        Object key = valueDecoder.decodeValue(mapDescriptor, i, keySerializer, null);
        // The value's index must be the one directly after its key's index i; any other index
        // fails before the map is touched.
        int valueIndex = valueDecoder.nextIndex(mapDescriptor);
        if (valueIndex != i + 1) {
            ErrorReporter.fail(StringFormatter.format("Value must follow key in a map, index for key: ", i, valueIndex, ", returned index for value: "));
            return;
        }
        boolean containsKey = map.containsKey(key);
        ValueSerializer valueSerializer = this.valueSerializer;
        Object value;
        // a value already in the map is handed over as the previous value unless the value kind is a SectionKind
        if (!containsKey || (valueSerializer.getDescriptor().getKind() instanceof SectionKind)) {
            value = valueDecoder.decodeValue(mapDescriptor, valueIndex, valueSerializer, null);
        } else {
            value = valueDecoder.decodeValue(mapDescriptor, valueIndex, valueSerializer, MapUtils.getValue(map, key));
        }
        // A repeated key replaces the earlier value, and a LinkedHashMap keeps that key at its
        // first position.
        map.put(key, value);
    }

    @Override
    public final Object toResult(Object obj) {
        LinkedHashMap map = (LinkedHashMap) obj;
        map.getClass();
        return map;
    }

    @Override
    public final void serialize(ValueEncoder2 valueEncoder2, Object obj) {
        valueEncoder2.getClass();
        collectionSize(obj);
        MapDescriptor mapDescriptor = this.descriptor;
        mapDescriptor.getClass();
        ValueWriter serializer = valueEncoder2.getSerializer(mapDescriptor);
        Iterator entries = collectionIterator(obj);
        int i = 0;
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Entry n is written with its key at index 2n and its value at 2n+1, e.g. the second
            // entry uses 2 and 3.
            int i2 = i + 1;
            serializer.writeObject(mapDescriptor, i, KeySerializer.INSTANCE, key);
            i += 2;
            serializer.writeObject(mapDescriptor, i2, this.valueSerializer, value);
        }
        serializer.finish(mapDescriptor);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toBuilder(Object obj) {
        throw null;
    }
}
