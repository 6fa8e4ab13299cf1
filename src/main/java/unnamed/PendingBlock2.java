/*
 * Mutable holder of an offset, a done flag and a BufferedChange buffer.
 */
package unnamed;

public final class PendingBlock2 extends AppUtils3 {
   public long offset;
   public boolean done;
   public BufferedChange buffer;
}
