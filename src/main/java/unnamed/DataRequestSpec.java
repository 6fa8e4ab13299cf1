/*
 * Describes one data request as an immutable value: URI, HTTP method, optional body and headers, a
 * byte range given by position and length, an optional key and flag bits. The full constructor
 * checks the range arguments and copies the header map. The shorter constructors default to method
 * 1, no body, empty headers and absolutePosition 0. buildUpon hands every field to a builder,
 * while subrangeWithLength and withPosition derive narrower specs that keep all the other fields.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataRequestSpec {
   public final long absolutePosition;
   public final String key;
   public final byte[] httpBody;
   public final int flags;
   public final long length;
   public final long position;
   public final Uri uri;
   public final int httpMethod;
   public final Map httpRequestHeaders;

   static {
      // Runs once when the class is loaded and registers this module name with the media3 library
      // info.
      androidx.media3.common.MediaLibraryInfo.registerModule("media3.datasource");
   }

   public DataRequestSpec(Uri uri) {
      // Covers the whole resource: position 0 and length -1, where -1 is the unset length that the
      // checks and withPosition treat specially.
      this(uri, 0L, -1L);
   }

   public DataRequestSpec(Uri uri, long absolutePosition, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key, int flags) {
      // Preconditions: absolutePosition plus position and position itself must be non-negative,
      // and length must be positive or exactly -1, so a zero length is rejected.
      androidx.media3.common.util.Assertions.checkArgument(absolutePosition + position >= 0L);
      androidx.media3.common.util.Assertions.checkArgument(position >= 0L);
      androidx.media3.common.util.Assertions.checkArgument(length > 0L || length == -1L);
      // Forces a NullPointerException when uri is null.
      uri.getClass();
      this.uri = uri;
      this.absolutePosition = absolutePosition;
      this.httpMethod = httpMethod;
      // An empty body is turned into null, so readers only need a null check.
      this.httpBody = httpBody != null && httpBody.length != 0 ? httpBody : null;
      // The headers are copied into a new map and wrapped read-only, so later changes to the
      // caller's map do not show here. A null map makes the HashMap constructor throw.
      this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
      this.position = position;
      this.length = length;
      this.key = key;
      this.flags = flags;
   }

   public DataRequestSpec(Uri uri, long position, long length) {
      // Method 1 is the value methodName prints as GET.
      this(uri, 0L, 1, (byte[])null, Collections.emptyMap(), position, length, (String)null, 0);
   }

   /**
    * Maps 1, 2 and 3 to GET, POST and HEAD; any other value goes to throwIllegalState, and the
    * null return is reached only if that call returns.
    */
   public static String methodName(int method) {
      if(method == 1) {
         return "GET";
      } else if(method == 2) {
         return "POST";
      } else if(method == 3) {
         return "HEAD";
      } else {
         TypedDispatcher.throwIllegalState();
         return null;
      }
   }

   public final DataRequestSpecBuilder buildUpon() {
      DataRequestSpecBuilder builder = new DataRequestSpecBuilder();
      builder.uri = this.uri;
      builder.absolutePosition = this.absolutePosition;
      builder.httpMethod = this.httpMethod;
      builder.httpBody = this.httpBody;
      // The builder receives the same read-only header map and the same body array, not copies of
      // them.
      builder.httpRequestHeaders = this.httpRequestHeaders;
      builder.position = this.position;
      builder.length = this.length;
      builder.key = this.key;
      builder.flags = this.flags;
      return builder;
   }

   public final boolean isFlagSet(int flag) {
      // True only when every bit of flag is set: flags 0b101 with flag 0b100 gives true, and with
      // flag 0b110 gives false. A flag of 0 always gives true.
      return (this.flags & flag) == flag;
   }

   public final DataRequestSpec subrangeWithLength(long offset, long length) {
      // Returns this unchanged when the range would be identical, so no new object is built.
      if(offset == 0L && this.length == length) {
         return this;
      }

      // offset counts from the current position; for example, position 100 with offset 20 and
      // length 50 gives a spec at 120 for 50 bytes. The constructor checks still apply to the
      // result.
      long newPosition = this.position + offset;
      return new DataRequestSpec(this.uri, this.absolutePosition, this.httpMethod, this.httpBody, this.httpRequestHeaders, newPosition, length, this.key, this.flags);
   }

   public final DataRequestSpec withPosition(long offset) {
      long remaining = this.length;
      // A known length shrinks by offset, so length 500 with offset 200 leaves 300, while an unset
      // -1 stays -1. An offset that leaves zero or less fails the constructor's length check.
      if(remaining != -1L) {
         remaining -= offset;
      } else {
         remaining = -1L;
      }

      return this.subrangeWithLength(offset, remaining);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DataSpec[");
      // The method name comes from methodName, so an unknown method value takes the same
      // throwIllegalState path here.
      builder.append(methodName(this.httpMethod));
      builder.append(" ");
      builder.append(this.uri);
      builder.append(", ");
      builder.append(this.position);
      builder.append(", ");
      builder.append(this.length);
      builder.append(", ");
      builder.append(this.key);
      builder.append(", ");
      builder.append(this.flags);
      builder.append("]");
      return builder.toString();
   }
}
