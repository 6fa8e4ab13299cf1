/*
 * Holds the state for reading from an ElementaryStreamReader2 under a PlaybackClock: closed, end
 * and finished flags, a running byte count and a 64-byte BitBuffer. The flags start false and the
 * count starts at zero.
 */
package unnamed;

public final class ChunkReader {
   public boolean closed;
   public boolean eof;
   public boolean finished;
   public long byteCount;
   public final ElementaryStreamReader2 source;
   public final PlaybackClock timeout;
   public final BitBuffer buffer = new BitBuffer(new byte[64], 64);

   public ChunkReader(ElementaryStreamReader2 source, PlaybackClock timeout) {
      this.source = source;
      this.timeout = timeout;
   }
}
