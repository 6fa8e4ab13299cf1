/*
 * Wraps an InputStream and passes every call through while watching for end of stream. available
 * reports a large preset count until any read returns -1, and zero after that. Both kinds behave
 * the same in every method.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class EndTrackingInputStream extends InputStream {
   public final int kind;
   public final InputStream delegate;
   /**
    * Starts at 1073741824 (2^30), and this class only ever sets it to 0, on a read that returns
    * -1.
    */
   public int remaining;

   public EndTrackingInputStream(InputStream delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
      this.remaining = 1073741824;
   }

   /**
    * This is not a count of buffered bytes: callers see 1073741824 until end of stream and 0
    * afterwards, so a loop on available() > 0 runs until a read returns -1.
    */
   public final int available() {
      switch(this.kind) {
      case 0:
         return this.remaining;
      default:
         return this.remaining;
      }
   }

   public final void close() throws IOException {
      switch(this.kind) {
      case 0:
         this.delegate.close();
         return;
      default:
         this.delegate.close();
         return;
      }
   }

   public final int read() throws IOException {
      switch(this.kind) {
      case 0:
         int first = this.delegate.read();
         if (first == -1) {
            this.remaining = 0;
         }

         return first;
      default:
         int second = this.delegate.read();
         if (second == -1) {
            this.remaining = 0;
         }

         return second;
      }
   }

   /**
    * Skips go straight to the delegate without touching remaining, so skipping to the end leaves
    * available() non-zero until a read returns -1.
    */
   public final long skip(long count) throws IOException {
      switch(this.kind) {
      case 0:
         return this.delegate.skip(count);
      default:
         return this.delegate.skip(count);
      }
   }

   public final int read(byte[] buffer) throws IOException {
      switch(this.kind) {
      case 0:
         int first = this.delegate.read(buffer);
         if (first == -1) {
            this.remaining = 0;
         }

         return first;
      default:
         int second = this.delegate.read(buffer);
         if (second == -1) {
            this.remaining = 0;
         }

         return second;
      }
   }

   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int read;
      switch(this.kind) {
      case 0:
         read = this.delegate.read(buffer, offset, length);
         // A read with length 0 returns 0, not -1, so it never marks the end.
         if (read == -1) {
            this.remaining = 0;
         }

         return read;
      default:
         read = this.delegate.read(buffer, offset, length);
         if (read == -1) {
            this.remaining = 0;
         }

         return read;
      }
   }
}
