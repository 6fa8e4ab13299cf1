/*
 * Streams Java values as JSON through an Android JsonWriter, serving both as the field sink that
 * encoders call and as the value writer. encodeValue picks a form by trying, in order: null,
 * Number, arrays, collections, maps, a per-class object encoder, a per-class value encoder, enums,
 * and finally the fallback encoder. Field methods write a name and then a value, and maps and
 * object encoders recurse back through encodeField. Each name or value write first passes through
 * checkActive.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter2 implements DataWriter, JsonValueWriter {
    public final boolean parentActive;
    public final JsonWriter writer;
    /**
     * When true, encodeField drops fields whose value is null, writing neither their name nor a
     * null.
     */
    public final boolean skipNulls;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Encoder fallbackEncoder;

    public JsonValueWriter2(Writer writer,
                            HashMap objectEncoders,
                            HashMap valueEncoders,
                            ObjectEncoderImpl fallbackEncoder,
                            boolean z) {
        this.parentActive = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = z;
    }

    @Override
    public final DataWriter inlineField(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        String str = fieldDescriptor.name;
        encodeField(value, str);
        return this;
    }

    @Override
    public final JsonValueWriter value(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    public final JsonValueWriter value(boolean z) throws IOException {
        checkActive();
        writer.value(z);
        return this;
    }

    @Override
    public final DataWriter boolField(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final DataWriter intField(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final DataWriter doubleField(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final DataWriter longField(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    /**
     * Returns this so calls can be chained; nested values recurse through this method, so the
     * output depth follows the depth of the input.
     */
    public final JsonValueWriter2 encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Number comes before the array check, so boxed numbers are written directly as JSON
        // numbers.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkActive();
                // Byte arrays become one Base64 string rather than a JSON array; flag 2 is
                // NO_WRAP, so no line breaks appear, for example {1,2,3} becomes "AQID".
                writer.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            // Other arrays become JSON arrays: primitive arrays are written element by element,
            // and object arrays recurse per element, so new int[]{1,2} gives [1,2].
            jsonWriter.beginArray();
            int i = 0;
            if (obj instanceof int[]) {
                int[] array = (int[]) obj;
                int length = array.length;
                while (i < length) {
                    jsonWriter.value(array[i]);
                    i++;
                }
            } else if (obj instanceof long[]) {
                long[] array2 = (long[]) obj;
                int length2 = array2.length;
                while (i < length2) {
                    long j = array2[i];
                    checkActive();
                    writer.value(j);
                    i++;
                }
            } else if (obj instanceof double[]) {
                double[] array3 = (double[]) obj;
                int length3 = array3.length;
                while (i < length3) {
                    jsonWriter.value(array3[i]);
                    i++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] zArr = (boolean[]) obj;
                int length4 = zArr.length;
                while (i < length4) {
                    jsonWriter.value(zArr[i]);
                    i++;
                }
            } else if (obj instanceof Number[]) {
                Number[] numberArr = (Number[]) obj;
                int length5 = numberArr.length;
                while (i < length5) {
                    encodeValue(numberArr[i]);
                    i++;
                }
            } else {
                Object[] objArr = (Object[]) obj;
                int length6 = objArr.length;
                while (i < length6) {
                    encodeValue(objArr[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Every key must be a String; for instance an Integer key fails the cast and is
            // rethrown as an EncodingException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup uses the exact runtime class, so a subclass does not pick up an encoder
        // registered for its parent. Object encoders add fields to an enclosing JSON object
        // written here.
        Encoder objectEncoder = (Encoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        // Value encoders write a bare value with no surrounding object, unlike the object encoders
        // above.
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // Enums reach this branch only when no per-class encoder matched; VolumeSource2 values are
        // written as the number from getValue, and other enums as their constant name.
        if (obj instanceof Enum) {
            if (obj instanceof VolumeSource2) {
                int value = ((VolumeSource2) obj).getValue();
                checkActive();
                writer.value((long) value);
                return this;
            }
            String name = ((Enum) obj).name();
            checkActive();
            writer.value(name);
            return this;
        }
        // Anything left is treated as an object and handed to the fallback encoder inside braces.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * Without skipNulls the name is always written, followed by null or the encoded value; with
     * skipNulls a null value leaves no trace in the output.
     */
    public final JsonValueWriter2 encodeField(Object obj, String str) throws IOException {
        boolean z = this.skipNulls;
        JsonWriter jsonWriter = writer;
        if (!z) {
            checkActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            encodeValue(obj);
            return this;
        }
        if (obj == null) {
            return this;
        }
        checkActive();
        jsonWriter.name(str);
        encodeValue(obj);
        return this;
    }

    /**
     * Reports through ErrorReporter.fail when parentActive is false; the return value of that call
     * is not used, so what happens next depends on fail itself.
     */
    public final void checkActive() {
        if (parentActive) {
            return;
        }
        ErrorReporter.fail("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
