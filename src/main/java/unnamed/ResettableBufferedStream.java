/*
 * A BufferedOutputStream that can be reused after close. close marks it closed, flushes and closes
 * the underlying stream, and reset then attaches a new stream with an emptied buffer.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ResettableBufferedStream extends BufferedOutputStream {

   public boolean closed;

   public ResettableBufferedStream(OutputStream stream) {
      super(stream);
   }

   public ResettableBufferedStream(OutputStream stream, int size) {
      super(stream, size);

   }

   public final void reset(OutputStream stream) {
      // Throws IllegalStateException unless close ran first; setting count to 0 discards any bytes
      // still buffered.
      Preconditions.checkState(this.closed);
      this.out = stream;
      this.count = 0;
      this.closed = false;
   }

   @Override
   public final void close() {
      // The stream is marked closed before flushing, so reset is allowed even if flush or the
      // inner close throws.
      this.closed = true;
      Throwable error;
      try {
         this.flush();
         error = null;
      } catch (Throwable flushError) {
         error = flushError;
      }
      try {
         this.out.close();
      } catch (Throwable closeError) {
         // A flush failure takes precedence, and a later close failure is dropped when one is
         // already held.
         if (error == null) {
            error = closeError;
         }
      }
      if (error != null) {
         String tag = BundleUtils.TAG;
         // Rethrows the first failure unchecked, checked IOExceptions included, because close
         // declares no exceptions.
         throw sneakyThrow(error);
      }
   }

   // Rethrows the throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
