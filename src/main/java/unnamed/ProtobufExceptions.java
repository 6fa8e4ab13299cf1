package unnamed;

import com.solvirel.api.models.UserAccountInfo;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;
import java.util.zip.ZipException;

/**
 * Library twin, moved word for word out of the union class ErrorThrower
 * (protobuf-lite InvalidProtocolBufferException factories (invalid wire type, parse failure, stream format)). It stays out of the build.
 */
public abstract class ProtobufExceptions {
  // Lets a checked exception pass without being declared
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable paramThrowable)
    throws T
  {
    // Because of erasure the cast does nothing at runtime, so a checked exception leaves
    // undeclared. The return type lets callers write "throw".
    throw (T)paramThrowable;
  }

  public static void throwKeyFormatException()
    throws InvalidWireTypeException
  {
    throw new InvalidWireTypeException();
  }

  public static void throwMessageParseException(String paramString)
    throws MessageParseException
  {
    throw new MessageParseException(paramString);
  }

  public static void throwStreamFormatException(String paramString)
  {
    try
    {
      // Thrown and caught only so the same exception leaves through rethrowUnchecked without a
      // throws clause.
      throw new StreamFormatException(paramString);
    }
    catch (Throwable localThrowable)
    {
      throw rethrowUnchecked(localThrowable);
    }
  }
}
