package unnamed;

import com.solvirel.api.models.UserAccountInfo;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;
import java.util.zip.ZipException;

/**
 * Serves three interfaces. type only affects accept.
 */
public final class ErrorThrower
  implements ProtoKeyParser, ProducerParent, ValueMapper
{
  public final int type;
  
  public ErrorThrower(int paramInt)
  {
    this.type = paramInt;
  }
  
  // Lets a checked exception pass without being declared
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable paramThrowable)
    throws T
  {
    // Because of erasure the cast does nothing at runtime, so a checked exception leaves
    // undeclared. The return type lets callers write "throw".
    throw (T)paramThrowable;
  }
  
  public static void throwIllegalArgument(int paramInt, StringBuilder paramStringBuilder)
  {
    paramStringBuilder.append(paramInt);
    throw new IllegalArgumentException(paramStringBuilder.toString());
  }
  
  public static void throwIllegalArgumentAppend(StringBuilder paramStringBuilder, Object paramObject1, Object paramObject2)
  {
    paramStringBuilder.append(paramObject1);
    paramStringBuilder.append(paramObject2);
    throw new IllegalArgumentException(paramStringBuilder.toString());
  }
  
  public static void throwIllegalArgumentConcat(String paramString, Object paramObject1, Object paramObject2, Object paramObject3)
  {
    throw new IllegalArgumentException(new StringBuilder(paramString).append(paramObject1).append(paramObject2).append(paramObject3).toString());
  }
  
  public static void throwIllegalArgumentValue(Object paramObject)
  {
    throw new IllegalArgumentException(paramObject.toString());
  }
  
  public static void throwIllegalStateConcat(String paramString, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4)
  {
    throw new IllegalStateException(new StringBuilder(paramString).append(paramObject1).append(paramObject2).append(paramObject3).append(paramObject4).toString());
  }
  
  public static void throwIllegalStateValue(Object paramObject, StringBuilder paramStringBuilder)
  {
    paramStringBuilder.append(paramObject);
    throw new IllegalStateException(paramStringBuilder.toString());
  }
  
  public static void throwKeyFormatException()
    throws InvalidWireTypeException
  {
    throw new InvalidWireTypeException();
  }
  
  public static void throwLengthTooLarge(int paramInt1, int paramInt2)
  {
    // Both numbers are joined without a separator, so 12 and 34 print as "Length too large: 1234".
    throw new IllegalArgumentException("Length too large: " + paramInt1 + paramInt2);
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
  
  public static void throwNoSuchElement()
  {
    throw new NoSuchElementException();
  }
  
  public static void throwThreadAssertion(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    // The three values are joined directly after "Thread ", with no separators.
    throw new AssertionError("Thread " + paramObject1 + paramObject2 + paramObject3);
  }
  
  public static void throwUtf8TooLong(long paramLong)
  {
    throw new IllegalArgumentException("UTF-8 length does not fit in int: " + paramLong);
  }
  
  public static void throwWriteFailure(int paramInt1, int paramInt2)
  {
    // The first value prints as a char, so 65 prints as 'A'.
    throw new ArrayIndexOutOfBoundsException("Failed writing " + (char)paramInt1 + " at index " + paramInt2);
  }
  
  public static void throwWriteFailureAt(int paramInt, long paramLong)
  {
    throw new ArrayIndexOutOfBoundsException("Failed writing " + (char)paramInt + " at index " + paramLong);
  }
  
  public static void throwWriteFailureMessage(int paramInt1, int paramInt2)
  {
    throw new ArrayIndexOutOfBoundsException("Failed writing " + (char)paramInt1 + " at index " + paramInt2);
  }
  
  public static void throwZipException(String paramString)
    throws ZipException
  {
    throw new ZipException(paramString);
  }
  
  @Override
  public DensityConverter parseKey(DependencyContainer paramDependencyContainer)
    throws GeneralSecurityException
  {
    // Only this type URL is parsed. Any other URL goes to throwWrongType.
    if (((String)paramDependencyContainer.owner).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      try
      {
        XChaChaKeyProto localKeyProto = XChaChaKeyProto.parseFrom((ByteSequence)paramDependencyContainer.registry, ProtoExtensionRegistry.emptyRegistry());
        // Keys with a version other than 0 are rejected.
        if (localKeyProto.getVersion() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        PrefixType localPrefixType = (PrefixType)paramDependencyContainer.providers;
        int ordinal = localPrefixType.ordinal();
        ErrorInstanceCreator localVariant;
        // Ordinals 2 and 4 both map to CRUNCHY. Any ordinal outside 1 to 4 is rejected with its
        // number in the message.
        if (ordinal == 1) {
          localVariant = ErrorInstanceCreator.TINK;
        } else if (ordinal == 2) {
          localVariant = ErrorInstanceCreator.CRUNCHY;
        } else if (ordinal == 3) {
          localVariant = ErrorInstanceCreator.NO_PREFIX;
        } else if (ordinal == 4) {
          localVariant = ErrorInstanceCreator.CRUNCHY;
        } else {
          throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + localPrefixType.getNumber());
        }
        byte[] keyBytes = localKeyProto.getKeyValue().toByteArray();
        return XChaChaKey.create(localVariant, new TaskDispatcher2(12, BytesValue.of(keyBytes)), (Integer)paramDependencyContainer.parent);
      }
      catch (ProtoParseException localParseException)
      {
        ResultCallback7.throwParseFailure("Parsing XChaCha20Poly1305Key failed");
        // The null return is reached only if the call above returns.
        return null;
      }
    }
    ErrorReporter.throwWrongType("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
    return null;
  }
  
  @Override
  public void accept(Object paramObject)
  {
    // Type 0 logs a refresh error and type 2 reports a fatal error. Any other type only casts the
    // value, which throws ClassCastException if it is not a UserAccountInfo.
    switch (this.type)
    {
    case 0: 
      Logger.logErrorReport((Throwable)paramObject, "UserManager", "Error refreshing account info");
      return;
    case 2: 
      Logger.reportFatal((Throwable)paramObject, "UserManager", "Error in updating account info");
      return;
    default: 
      UserAccountInfo info = (UserAccountInfo)paramObject;
      return;
    }
  }
  
  @Override
  public Object apply(Object paramObject)
  {
    ((Boolean)paramObject).booleanValue();
    return paramObject;
  }
}
