/*
 * Externalizable serialized form that holds a count and a timestamp. writeExternal writes the long
 * timestamp and then the int count, and readExternal reads them back in that same order.
 * readResolve replaces the deserialized holder with the object AppContainer.of builds from the two
 * fields.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class CompactLongInt implements Externalizable {
   public int count;
   public long timestamp;

   private final Object readResolve() {
      ResourceArrayDescriptor instance = ResourceArrayDescriptor.instance;
      return AppContainer.of(this.count, this.timestamp);
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException {
      this.timestamp = input.readLong();
      this.count = input.readInt();
   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      output.writeLong(this.timestamp);
      output.writeInt(this.count);
   }
}
