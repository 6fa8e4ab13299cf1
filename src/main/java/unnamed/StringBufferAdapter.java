/*
 * Adapter between JSON strings and StringBuffer; a JSON null reads as Java null, and a null buffer
 * is written as a null value.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public class StringBufferAdapter extends TypeAdapter2 {
   @Override
   public final Object read(JsonReader reader) {
      Object result = null;
      if(reader.peek() == JsonToken.NULL) {
         // The null token must be consumed, or the reader would still be on it at the next read.
         reader.nextNull();
         return (StringBuffer)result;
      } else {
         // Gson's nextString also accepts numbers, so 42 becomes the buffer "42".
         StringBuffer buffer = new StringBuffer(reader.nextString());
         return buffer;
      }
   }

   @Override
   public final void write(JsonWriter2 writer, Object value) {
      StringBuffer buffer = (StringBuffer)value;
      String text = buffer == null?null:buffer.toString();
      writer.value(text);
   }
}
