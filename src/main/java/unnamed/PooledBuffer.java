/*
 * Lends each thread one shared scratch array from the thread local. obtain marks it busy and
 * returns EMPTY, whose getBuffer reads that array; closing EMPTY zeroes the array and marks it
 * free. A nested obtain while the array is busy gets a fresh 8192-byte array, which close leaves
 * alone.
 */
package unnamed;

import java.util.Arrays;

public final class PooledBuffer implements AutoCloseable {

   public static final SuppliedThreadLocal threadLocal = new SuppliedThreadLocal(new wh7(14), 0);
   public static final PooledBuffer EMPTY = new PooledBuffer(null);
   public final byte[] buffer;

   public PooledBuffer(byte[] buffer) {
      this.buffer = buffer;
   }

   public static PooledBuffer obtain() {
      Object[] state = (Object[]) threadLocal.get();
      // state[0] is the busy flag and state[1] is the shared array.
      if ((Boolean) state[0]) {
         // read only to initialize StreamCopier
         byte[] unused = StreamCopier.a;
         return new PooledBuffer(new byte[8192]);
      }
      state[0] = Boolean.TRUE;
      return EMPTY;
   }

   public final byte[] getBuffer() {
      byte[] buffer = this.buffer;
      if (buffer != null) {
         return buffer;
      }
      return (byte[]) ((Object[]) threadLocal.get())[1];
   }

   @Override
   public final void close() {
      if (this.buffer == null) {
         Object[] state = (Object[])threadLocal.get();
         Arrays.fill((byte[])state[1], (byte) 0);
         state[0] = Boolean.FALSE;
      }
   }
}
