/*
 * Converts between a JSON array of integers and an AtomicIntegerArray. Reading first collects the
 * values into a list, because the array's length must be fixed when it is created. Writing emits
 * each element in index order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;
import com.google.gson.stream.JsonReader;

public class AtomicIntegerArrayAdapter extends TypeAdapter2<AtomicIntegerArray> {
   @Override
   public AtomicIntegerArray read(JsonReader reader) throws IOException {
      ArrayList list = new ArrayList();
      reader.beginArray();

      while(reader.hasNext()) {
         try {
            list.add(reader.nextInt());
         } catch (NumberFormatException e) {
            // A token that cannot be read as an int reaches the caller wrapped in
            // ExtractionException.
            throw new ExtractionException(e);
         }
      }

      reader.endArray();
      int size = list.size();
      AtomicIntegerArray array = new AtomicIntegerArray(size);

      for(int i = 0; i < size; ++i) {
         array.set(i, (Integer)list.get(i));
      }

      return array;
   }

   @Override
   public void write(JsonWriter2 writer, AtomicIntegerArray array) {
      writer.beginArray();
      int length = array.length();

      for(int i = 0; i < length; ++i) {
         writer.value(array.get(i));
      }

      writer.endArray();
   }
}
