/*
 * Groups static helpers that each build a message from their arguments and throw an unchecked
 * exception, an AssertionError or a ZipException, so a caller can fail in one call; none of them
 * returns normally. An instance also works as a small callback: its type field picks what accept
 * does with an error or an account value, and apply passes a Boolean through unchanged.
 */
package unnamed;

import com.solvirel.api.models.UserAccountInfo;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;
import java.util.zip.ZipException;

public final class ErrorThrower
  implements ProducerParent
{
  /**
   * Chooses the branch in accept: 0 reports an account-refresh error, 2 reports a fatal
   * account-update error, and any other value treats the argument as a UserAccountInfo.
   */
  public final int type;
  
  public ErrorThrower(int paramInt)
  {
    this.type = paramInt;
  }
  
  
  /**
   * The caller's builder is changed in place: the int is appended to whatever prefix it already
   * holds, and that whole text becomes the message.
   */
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
  
  
  public static void throwLengthTooLarge(int paramInt1, int paramInt2)
  {
    throw new IllegalArgumentException("Length too large: " + paramInt1 + paramInt2);
  }
  
  
  
  public static void throwNoSuchElement()
  {
    throw new NoSuchElementException();
  }
  
  public static void throwThreadAssertion(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    throw new AssertionError("Thread " + paramObject1 + paramObject2 + paramObject3);
  }
  
  public static void throwUtf8TooLong(long paramLong)
  {
    throw new IllegalArgumentException("UTF-8 length does not fit in int: " + paramLong);
  }
  
  /**
   * The int is printed as a char, so throwWriteFailure(65, 3) gives the message "Failed writing A
   * at index 3".
   */
  public static void throwWriteFailure(int paramInt1, int paramInt2)
  {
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
  
  
  /**
   * Both error branches cast the argument to Throwable, so a non-Throwable passed with type 0 or 2
   * throws ClassCastException before anything is logged.
   */
  public void accept(Object paramObject)
  {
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
  
  /**
   * Unboxes the argument only to check it: a null throws NullPointerException and a non-Boolean
   * throws ClassCastException; otherwise the same object is returned.
   */
  @Override
  public Object apply(Object paramObject)
  {
    ((Boolean)paramObject).booleanValue();
    return paramObject;
  }
}
