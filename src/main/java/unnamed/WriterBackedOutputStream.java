/*
 * Turns written bytes into characters for a Writer. Bytes are staged in a 128-byte buffer and
 * decoded with the builder's CharsetDecoder, or the platform default charset when the builder
 * gives none. Decoded characters go to the writer whenever the char buffer fills, on flush and on
 * close. close decodes the remaining bytes with end of input set before closing the writer. The
 * constructor first checks that UTF-16 can be decoded one byte at a time and fails if it cannot.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;

public final class WriterBackedOutputStream extends OutputStream {
   public static final int ZERO;
   public final ByteBuffer byteBuffer;
   public final Writer writer;
   public final CharsetDecoder decoder;
   public final CharBuffer charBuffer;

   public final void flushChars() throws IOException {
      // Writes only the filled part of the char buffer, then rewinds so the next decode starts at
      // index 0. The limit stays at capacity because this buffer is never flipped.
      if (this.charBuffer.position() > 0) {
         this.writer.write(this.charBuffer.array(), 0, this.charBuffer.position());
         ((Buffer) this.charBuffer).rewind();
      }
   }

   @Override
   public final void close() throws IOException {
      this.decodeBytes(true);
      this.flushChars();
      this.writer.close();
   }

   /**
    * Flips the byte buffer for reading and decodes, emptying the char buffer each time it
    * overflows. It then compacts the byte buffer so any undecoded tail stays at the front for the
    * next write, such as part of a multi-byte character.
    */
   public final void decodeBytes(boolean flush) throws IOException {
      ((Buffer) this.byteBuffer).flip();

      CoderResult result;
      do {
         result = this.decoder.decode(this.byteBuffer, this.charBuffer, flush);
         if (!result.isOverflow()) {
            break;
         }

         this.flushChars();
      } while(true);

      // Any other result is reported, such as malformed input from a decoder that reports errors
      // instead of replacing them.
      if (result.isUnderflow()) {
         this.byteBuffer.compact();
      } else {
         ErrorReporter3.report("Unexpected coder result");
      }

   }

   @Override
   public final void flush() throws IOException {
      this.flushChars();
      this.writer.flush();
   }

   @Override
   public final void write(byte[] b, int off, int len) throws IOException {
      StreamCopier.checkBounds(off, b, len);

      while (len > 0) {
         // Copies only as many bytes as the buffer has room for. When each chunk decodes fully,
         // writing 300 bytes takes chunks of 128, 128 and 44, with a decode after each.
         int c = Math.min(len, this.byteBuffer.remaining());
         this.byteBuffer.put(b, off, c);
         this.decodeBytes(false);
         len -= c;
         off += c;
      }

   }

   @Override
   public final void write(byte[] b) throws IOException {
      this.write(b, 0, b.length);
   }

   @Override
   public final void write(int b) throws IOException {
      // Only the low 8 bits of b are written, as OutputStream specifies.
      this.write(new byte[]{(byte)b}, 0, 1);
   }

   public WriterBackedOutputStream(WriterStreamBuilder builder) throws IOException {
      super();
      // The byte buffer stays in write mode between calls; decodeBytes flips it for reading and
      // compacts it back.
      this.byteBuffer = ByteBuffer.allocate(128);
      Writer writer = builder.getWriter();
      CharsetDecoder builderDecoder = builder.charsetDecoder;
      int bufferSize = builder.getBufferSize();
      int marker = WriterStreamBuilder.MARKER;
      CharsetDecoder effectiveDecoder = builderDecoder != null ? builderDecoder : Charset.defaultCharset().newDecoder();
      Charset charset = effectiveDecoder.charset();
      // Some JDKs cannot decode UTF-16 when it is fed one byte at a time; detect that up front.
      if (StandardCharsets.UTF_16.name().equals(charset.name())) {
         // Encodes a three-character sample that contains an accented letter.
         byte[] sampleBytes = "v\u00e9s".getBytes(charset);
         CharsetDecoder sampleDecoder = charset.newDecoder();
         ByteBuffer sampleIn = ByteBuffer.allocate(16);
         CharBuffer sampleOut = CharBuffer.allocate(3);
         int length = sampleBytes.length;

         // Feeds the sample to a fresh decoder one byte per call, flipping before and compacting
         // after each call so partial code units carry over. End of input is signalled only on the
         // last byte.
         for(int index = 0; index < length; ++index) {
            sampleIn.put(sampleBytes[index]);
            ((Buffer) sampleIn).flip();
            boolean endOfInput = index == length - 1;

            try {
               sampleDecoder.decode(sampleIn, sampleOut, endOfInput);
            } catch (IllegalArgumentException e) {
               Logger5.error("UTF-16 requested when running on an IBM JDK with broken UTF-16 support. Please find a JDK that supports UTF-16 if you intend to use UF-16 with WriterOutputStream");
               throw null;
            }

            sampleIn.compact();
         }

         ((Buffer) sampleOut).rewind();
         // The decoded text must match the sample exactly. Either failure is logged and ends
         // construction with the NullPointerException that throw null raises.
         if (!"v\u00e9s".equals(sampleOut.toString())) {
            Logger5.error("UTF-16 requested when running on an IBM JDK with broken UTF-16 support. Please find a JDK that supports UTF-16 if you intend to use UF-16 with WriterOutputStream");
            throw null;
         }
      }

      this.writer = writer;
      // The decoder is chosen by the same rule as effectiveDecoder, so without a builder decoder a
      // second default-charset decoder is created here.
      this.decoder = builderDecoder != null ? builderDecoder : Charset.defaultCharset().newDecoder();
      // The char buffer's size comes from the builder and sets how many characters are batched
      // into each writer call.
      this.charBuffer = CharBuffer.allocate(bufferSize);
   }

   static {
      ZERO = 0;
   }
}
