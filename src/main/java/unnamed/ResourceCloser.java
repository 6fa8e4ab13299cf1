/*
 * An AutoCloseable whose close action depends on kind. With 0 it subscribes the secondary
 * FlowListener to the primary FlowSource. With any other value it closes the primary FileLock and
 * then deletes the secondary File.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileLock;

public final class ResourceCloser implements AutoCloseable {
   public final int kind;
   public final Object primary;
   public final Object secondary;

   @Override
   public final void close() throws IOException {
      int kind = this.kind;
      Object secondary = this.secondary;
      Object primary = this.primary;
      // The objects are held untyped, so a kind that does not match them fails with
      // ClassCastException only when close runs.
      switch (kind) {
         case 0:
            ((FlowSource) primary).subscribe((FlowListener) secondary);
            break;
         default:
            ((FileLock) primary).close();
            ((File) secondary).delete();
      }
   }

   public ResourceCloser(int kind, Object primary, Object secondary) {
      super();
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }
}
