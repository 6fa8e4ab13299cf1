/*
 * Handle that can be synced, which may fail with IOException, or cancelled.
 */
package unnamed;

import java.io.IOException;

public interface SyncableHandle {
  void sync() throws IOException;

  void cancel();
}
