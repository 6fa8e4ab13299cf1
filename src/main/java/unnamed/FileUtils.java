/*
 * Writes a string to a file in the platform default charset. Also defines binary size constants
 * from 1024 bytes up to the tenth power of 1024, each set at class load as 1024 times the previous
 * one.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.util.Objects;

public abstract class FileUtils {
  public static final BigInteger KIBIBYTE;
  public static final BigInteger MEBIBYTE;
  public static final BigInteger GIBIBYTE;
  public static final BigInteger TEBIBYTE;
  public static final BigInteger PEBIBYTE;
  public static final BigInteger EXBIBYTE;
  public static final BigInteger ZEBIBYTE;
  public static final BigInteger YOBIBYTE;
  public static final BigInteger ROBIBYTE;
  public static final BigInteger QUEBIBYTE;

  public static void writeStringToFile(File file, String string) throws IOException {
    Charset charset = Charset.defaultCharset();
    Objects.requireNonNull(file, "file");

    // newOutputStream with no options creates the file or truncates an existing one, so any
    // earlier contents are lost.
    OutputStream outputStream = java.nio.file.Files.newOutputStream(file.toPath());

    try {
      WritableByteChannel channel = Channels.newChannel(outputStream);
      // encode turns the whole string into one ByteBuffer, which is written through a channel
      // wrapping the stream.
      channel.write((charset == null ? Charset.defaultCharset() : charset).encode(string));
    } catch (Throwable error) {
      if(outputStream != null) {
        try {
          outputStream.close();
        } catch (Throwable closeError) {
          error.addSuppressed(closeError);
        }
      }

      throw error;
    }

    // On success the stream is closed here, and a failure to close propagates as the method's
    // IOException.
    if(outputStream != null) {
      outputStream.close();
    }
  }

  static {
    // Example: MEBIBYTE is 1048576 and GIBIBYTE 1073741824. BigInteger keeps ZEBIBYTE (2^70) and
    // the larger constants exact even though they exceed the long range.
    KIBIBYTE = BigInteger.valueOf(1024L);
    MEBIBYTE = KIBIBYTE.multiply(KIBIBYTE);
    GIBIBYTE = KIBIBYTE.multiply(MEBIBYTE);
    TEBIBYTE = KIBIBYTE.multiply(GIBIBYTE);
    PEBIBYTE = KIBIBYTE.multiply(TEBIBYTE);
    EXBIBYTE = KIBIBYTE.multiply(PEBIBYTE);
    ZEBIBYTE = KIBIBYTE.multiply(EXBIBYTE);
    YOBIBYTE = KIBIBYTE.multiply(ZEBIBYTE);
    ROBIBYTE = KIBIBYTE.multiply(YOBIBYTE);
    QUEBIBYTE = KIBIBYTE.multiply(ROBIBYTE);
  }
}
