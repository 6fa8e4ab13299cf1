/*
 * Converts JSON booleans to and from Boolean objects. A null token reads as null, and a null value
 * is written as the literal text null.
 */
package unnamed;

public class BooleanTypeAdapter extends TypeAdapter2 {
    @Override
    public final Object read(JsonTokenReader reader) {
        // 9 marks a null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        } else {
            return Boolean.valueOf(reader.nextBoolean());
        }
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) {
        Boolean bool = (Boolean) value;
        String text;
        if (bool == null) {
            text = "null";
        } else {
            text = bool.toString();
        }

        // Both cases go through writeValue as raw text, so true is emitted as the bare token true
        // and never as a quoted string.
        writer.writeValue(text);
    }
}
