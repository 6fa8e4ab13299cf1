/*
 * Gson-style adapter that reads any JSON value into plain Java values and writes arbitrary objects
 * by delegating to the adapter for their runtime class. Reading builds nested ArrayList and
 * JsonStringMap trees without recursion, keeping open containers on a deque. readTerminal handles
 * the non-container tokens, and objectPolicy only affects the value read for one token kind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.gson.stream.JsonReader;

public final class ObjectTypeAdapter extends TypeAdapter2 {
    public static final TypeFactory FACTORY = new TypeFactory(1);
    public final AnalyticsEvent3 gson;
    public final int objectPolicy;

    public ObjectTypeAdapter(AnalyticsEvent3 gson, int objectPolicy) {
        this.gson = gson;
        this.objectPolicy = objectPolicy;
    }

    /**
     * Reads one non-container value chosen by the token kind: a string, a value read through
     * HashUtils.readValue with objectPolicy, a boolean, or a consumed null.
     */
    public final Serializable readTerminal(int token, JsonReader reader) {
        switch (AnalyticsTracker3.tokenKind(token)) {
            case 5:
                return reader.nextString();
            case 6:
                return HashUtils.readValue(objectPolicy, reader);
            case 7:
                return reader.nextBoolean();
            case 8:
                reader.nextNull();
                return null;
            default:
                // Any other kind is reported through ErrorReporter.warn; if that call returns, the
                // value becomes null.
                ErrorReporter.warn("Unexpected token: ".concat(StringFormatter.tokenName(token)));
                return null;
        }
    }

    @Override // unnamed.TypeAdapter2
    public final Object read(JsonReader reader) {
        Object current;
        Object containerValue;
        String key;
        int token = reader.peek();
        // Only kinds 0 and 2 open a container; every other kind leaves current null, and the whole
        // document is then read as a single terminal value.
        switch (AnalyticsTracker3.tokenKind(token)) {
            case 0:
                reader.beginArray();
                current = new ArrayList();
                break;
            case 1:
            case 3:
            case 4:
            default:
                current = null;
                break;
            case 2:
                reader.beginObject();
                current = new JsonStringMap(true);
                break;
        }
        if (current == null) {
            return readTerminal(token, reader);
        }
        // Holds the enclosing containers, so nesting depth grows this deque instead of the call
        // stack.
        ArrayDeque deque = new ArrayDeque();
        while (true) {
            if (reader.hasNext()) {
                // Only objects have member names; array elements use a null key that is never
                // stored.
                if (current instanceof Map) {
                    key = reader.nextName();
                } else {
                    key = null;
                }
                int nextToken = reader.peek();
                int kind = AnalyticsTracker3.tokenKind(nextToken);
                if (kind == 0) {
                    reader.beginArray();
                    containerValue = new ArrayList();
                } else if (kind != 2) {
                    containerValue = null;
                } else {
                    reader.beginObject();
                    containerValue = new JsonStringMap(true);
                }
                // A child container is added to its parent while still empty and filled in the
                // following iterations.
                Object element = containerValue == null ? readTerminal(nextToken, reader) : containerValue;
                if (current instanceof List) {
                    ((List) current).add(element);
                } else {
                    ((Map) current).put(key, element);
                }
                // When a container was opened, the parent is pushed and the child becomes current.
                // For ["s",{"a":true}], the string is added, the new map is added and the list is
                // pushed; after "a" is stored, endObject pops the list, endArray follows, and the
                // empty deque ends the read.
                if (containerValue != null) {
                    deque.addLast(current);
                    current = element;
                }
            } else {
                if (current instanceof List) {
                    reader.endArray();
                } else {
                    reader.endObject();
                }
                // An empty deque means the outermost container has just closed, so it is the
                // finished result.
                if (deque.isEmpty()) {
                    return current;
                }
                current = deque.removeLast();
            }
        }
    }

    @Override // unnamed.TypeAdapter2
    public final void write(JsonWriter2 writer, Object value) {
        if (value == null) {
            writer.nullValue();
            return;
        }
        AnalyticsEvent3 analyticsEvent = gson;
        Class clazz = value.getClass();
        TypeAdapter2 delegate = analyticsEvent.getAdapter(clazz);
        // When the lookup resolves back to this adapter type, an empty object is written instead
        // of delegating, which would otherwise call this method again without end.
        if (delegate instanceof ObjectTypeAdapter) {
            writer.beginObject();
            writer.endObject();
        } else {
            delegate.write(writer, value);
        }
    }
}
