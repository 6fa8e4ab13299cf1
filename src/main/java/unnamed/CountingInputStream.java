/*
 * Abstract input stream base that keeps a running total of bytes read. Subclasses report reads
 * through count and take back unread bytes through pushedBackBytes.
 */
package unnamed;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
   private long bytesRead;

   public void count(long bytes) {
      // -1, the end-of-stream result of read, is not added.
      if (bytes != -1L) {
         this.bytesRead += bytes;
      }
   }

   public long getBytesRead() {
      return this.bytesRead;
   }

   @Deprecated
   public int getCount() {
      // The cast truncates totals above Integer.MAX_VALUE.
      return (int)this.bytesRead;
   }

   public long getUncompressedCount() {
      return this.getBytesRead();
   }

   public void pushedBackBytes(long bytes) {
      this.bytesRead -= bytes;
   }

   public void count(int bytes) {
      this.count((long)bytes);
   }
}
