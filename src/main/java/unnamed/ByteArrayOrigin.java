/*
 * Serves the byte array held as source as a read-only channel, an input stream, a reader, or the
 * array itself.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Objects;

public final class ByteArrayOrigin extends ByteSourceBase {
   @Override
   public final Channel openChannel(OpenOption... options) {
      // Any WRITE option fails with the full options list in the message; other options are
      // ignored.
      for (OpenOption option : options) {
         if (option == StandardOpenOption.WRITE) {
            ArgumentFailures.fail(Arrays.toString(options), "Only READ is supported for byte[] origins: ");
            return null;
         }
      }

      byte[] bytes = (byte[]) this.source;
      Objects.requireNonNull(bytes, "bytes");
      return new ByteArrayChannel(bytes);
   }

   @Override
   public final InputStream openInputStream(OpenOption... options) {
      return new ByteArrayInputStream((byte[]) this.source);
   }

   @Override
   public final Reader openReader(Charset charset) {
      InputStream stream = this.openInputStream();
      int bufferSize = ReaderDefaults.bufferSize;
      // A null charset falls back to the platform default.
      Charset resolved = charset == null ? Charset.defaultCharset() : charset;
      return new InputStreamReader(stream, resolved);
   }

   @Override
   public final byte[] getByteArray() {
      // Returns the held array reference itself, so changes made to it show up in input streams
      // opened later.
      return (byte[]) this.source;
   }

   public ByteArrayOrigin(Object source) {
      super(source);
   }
}
