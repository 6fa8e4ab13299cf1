/*
 * Implements three JSON adapters in one class, chosen by a kind that each constructor fixes. Kind
 * 0 reads and writes a ZonedDateTime as an object with dateTime, offset and zone fields, each
 * handled by its own delegate adapter. Kind 1 reads a map from either an object of name-value
 * pairs or an array of two-element arrays, rejects repeated keys, and always writes the object
 * form. Kind 2 reads through its delegate but, when writing, may switch to the adapter for the
 * value's runtime class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.Map;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class MultiTypeAdapter extends TypeAdapter2 {
    /**
     * 0 for date-time, 1 for map, 2 for runtime type; read and write both switch on it.
     */
    public final int kind;

    /**
     * Meaning depends on kind: the offset adapter, the map value adapter, or the context that
     * looks up adapters by type.
     */
    public final Object secondAdapter;
    /**
     * The zone adapter for kind 0, the map supplier for kind 1, the declared Type for kind 2.
     */
    public final Object typeOrAdapter;
    /**
     * The date-time adapter for kind 0, the key adapter for kind 1, the delegate for kind 2.
     */
    public final TypeAdapter2 firstAdapter;

    public MultiTypeAdapter(TypeAdapter2 firstAdapter, TypeAdapter2 secondAdapter, TypeAdapter2 thirdAdapter) {
        this.kind = 0;
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
        this.typeOrAdapter = thirdAdapter;
    }

    @Override
    public final Object read(JsonReader in) {
        switch (this.kind) {
            case 0: {
                in.beginObject();
                LocalDateTime dateTime = null;
                ZoneOffset offset = null;
                ZoneId zone = null;

                // Fields may come in any order; unknown names are skipped, and a repeated name
                // keeps the last value read.
                while (true) {
                    if (in.peek() == JsonToken.END_OBJECT) {
                        in.endObject();

                        // Each of the three parts is passed to requirePresent before the value is
                        // built, so an object missing one is caught here.
                        ReaderChecks.requirePresent(dateTime, "dateTime", in);
                        ReaderChecks.requirePresent(offset, "offset", in);
                        ReaderChecks.requirePresent(zone, "zone", in);
                        // The local date-time and offset fix an instant, which is then expressed
                        // in the zone.
                        return ZonedDateTime.ofInstant(dateTime, offset, zone);
                    }

                    String name = in.nextName();
                    switch (name) {
                        case "dateTime":
                            dateTime = (LocalDateTime) this.firstAdapter.read(in);
                            continue;
                        case "offset":
                            offset = (ZoneOffset) ((TypeAdapter2) this.secondAdapter).read(in);
                            continue;
                        case "zone":
                            zone = (ZoneId) ((TypeAdapter2) this.typeOrAdapter).read(in);
                            continue;
                        default:
                            in.skipValue();
                    }
                }
            }
            case 1: {
                JsonToken token = in.peek();
                // A JSON null yields a null map rather than an empty one.
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // A fresh map from the supplier receives the entries, so the supplier decides the
                // map type.
                Map<Object, Object> map = (Map<Object, Object>) ((MapSupplier) this.typeOrAdapter).get();
                // BEGIN_ARRAY: entries written as an array of [key, value] arrays
                if (token != JsonToken.BEGIN_ARRAY) {
                    in.beginObject();
                    while (in.hasNext()) {
                        // Expose the next property name as a value so that it can be read as the key
                        if (in instanceof ElementTreeReader) {
                            ElementTreeReader treeReader = (ElementTreeReader) in;
                            treeReader.expect(5);
                            Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                            treeReader.push(entry.getValue());
                            treeReader.push(new PrimitiveValue((String) entry.getKey()));
                        } else {
                            // A streaming reader has its peeked name state switched to a
                            // string-value state, so the key adapter reads the name as an ordinary
                            // string; any other token is not a name and fails.
                            int peeked = in.peeked;
                            if (peeked == 0) {
                                peeked = in.doPeek();
                            }
                            if (peeked == 13) {
                                in.peeked = 9;
                            } else if (peeked == 12) {
                                in.peeked = 8;
                            } else {
                                if (peeked != 14) {
                                    throw in.unexpectedToken("a name");
                                }
                                in.peeked = 10;
                            }
                        }
                        // Keys and values are read by the adapters wrapped inside the key and
                        // value adapters.
                        Object key = ((MultiTypeAdapter) this.firstAdapter).firstAdapter.read(in);
                        Object entryValue = ((MultiTypeAdapter) this.secondAdapter).firstAdapter.read(in);
                        // A repeated key fails the read: {"a":1,"a":2} throws on the second "a"
                        // instead of overwriting the first.
                        if (map.containsKey(key)) {
                            throw new ExtractionException(StringBuilderUtils.withPrefix(key, "duplicate key: "));
                        }
                        map.put(key, entryValue);
                    }
                    in.endObject();
                    return map;
                }
                // Array form, such as [[k1,v1],[k2,v2]], where each pair is an inner array read
                // key first.
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    Object key = ((MultiTypeAdapter) this.firstAdapter).firstAdapter.read(in);
                    Object entryValue = ((MultiTypeAdapter) this.secondAdapter).firstAdapter.read(in);
                    if (map.containsKey(key)) {
                        throw new ExtractionException(StringBuilderUtils.withPrefix(key, "duplicate key: "));
                    }
                    map.put(key, entryValue);
                    in.endArray();
                }
                in.endArray();
                return map;
            }
            default:
                // Reading uses only the delegate, since no runtime value exists yet to choose by.
                return firstAdapter.read(in);
        }
    }

    @Override
    public final void write(JsonWriter2 out, Object value) {
        int kind = this.kind;
        TypeAdapter2 firstAdapter = this.firstAdapter;
        Object secondAdapter = this.secondAdapter;
        Object typeOrAdapter = this.typeOrAdapter;
        switch (kind) {
            case 0: {
                ZonedDateTime dateTime = (ZonedDateTime) value;
                // A null value writes JSON null; otherwise the three fields are written in a fixed
                // order.
                if (dateTime == null) {
                    out.nullValue();
                } else {
                    out.beginObject();
                    out.name("dateTime");
                    firstAdapter.write(out, dateTime.toLocalDateTime());
                    out.name("offset");
                    ((TypeAdapter2) secondAdapter).write(out, dateTime.getOffset());
                    out.name("zone");
                    ((TypeAdapter2) typeOrAdapter).write(out, dateTime.getZone());
                    out.endObject();
                }

                return;
            }
            case 1: {
                Map<Object, Object> map = (Map<Object, Object>) value;
                if (map == null) {
                    out.nullValue();
                } else {
                    out.beginObject();
                    // Keys are written with String.valueOf, so a key 42 becomes the name "42" and
                    // a null key becomes "null"; values go through the value adapter itself rather
                    // than its inner adapter.
                    for (Object obj : map.entrySet()) {
                        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
                        out.name(String.valueOf(entry.getKey()));
                        ((MultiTypeAdapter) secondAdapter).write(out, entry.getValue());
                    }
                    out.endObject();
                }

                return;
            }
            default: {

                Type type = (Type) this.typeOrAdapter;
                // A declared Class or TypeVariable is replaced by the value's runtime class, while
                // other declared types, such as parameterized ones, and null values keep the
                // declared type. For example, a declared Object holding a String is written with
                // the String adapter.
                if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
                    type = value.getClass();
                }
                if (type != this.typeOrAdapter) {
                    TypeAdapter2 chosen = ((AnalyticsEvent) this.secondAdapter).getAdapter(TypeToken.get(type));
                    // A runtime adapter that is an ObjectTypeAdapter is used only when the
                    // unwrapped delegate is also one; otherwise the delegate for the declared type
                    // is kept.
                    if (chosen instanceof ObjectTypeAdapter) {

                        TypeAdapter2 delegate = firstAdapter;
                        // Unwraps nested delegates until a non-delegate is reached, stopping early
                        // when one returns itself, which would otherwise loop forever.
                        while (delegate instanceof AbstractDelegate) {
                            TypeAdapter2 current = delegate;
                            delegate = ((AbstractDelegate) delegate).delegate();
                            if (delegate == current) {
                                break;
                            }
                        }

                        if (delegate instanceof ObjectTypeAdapter) {
                            firstAdapter = chosen;
                        }
                    } else {
                        firstAdapter = chosen;
                    }
                }

                firstAdapter.write(out, value);
            }
        }
    }

    public MultiTypeAdapter(CollectionMapAdapterFactory factory, MultiTypeAdapter keyAdapter, MultiTypeAdapter valueAdapter, MapSupplier constructor) {
        this.kind = 1;
        this.firstAdapter = keyAdapter;
        this.secondAdapter = valueAdapter;
        this.typeOrAdapter = constructor;
    }

    public MultiTypeAdapter(AnalyticsEvent context, TypeAdapter2 delegate, Type type) {
        this.kind = 2;
        this.secondAdapter = context;
        this.firstAdapter = delegate;
        this.typeOrAdapter = type;
    }
}
