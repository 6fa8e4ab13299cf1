/*
 * Holds the metadata of a cached HTTP response: when the request was sent and the response
 * received, whether a TLS handshake took place, and the response headers. One constructor takes
 * these from a live okhttp Response. The other reads them back from the newline-separated text
 * that writeTo produces, so both must keep the same field order. Two further values are built
 * lazily by ResponseParser from this entry on first access.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSink;

public final class CacheEntry2 {

   public final Headers headers;
   public final long sentRequestAtMillis;
   public final long receivedResponseAtMillis;
   public final boolean isTls;
   public final kotlin.Lazy lazyCacheControl;
   public final kotlin.Lazy lazyContentType;

   public CacheEntry2(okio.BufferedSource source) throws java.io.IOException {
      super();
      // NONE mode does no locking, so the lazy values are not guarded if one entry is read from
      // several threads.
      kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.NONE;
      kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(mode, new ResponseParser(this, 0));
      this.lazyCacheControl = lazyValue;
      lazyValue = kotlin.LazyKt.lazy(mode, new ResponseParser(this, 1));
      this.lazyContentType = lazyValue;

      this.sentRequestAtMillis = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
      this.receivedResponseAtMillis = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));

      // Any positive number reads as TLS; writeTo only ever writes 1 or 0.
      this.isTls = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE)) > 0;

      // A count line is followed by exactly that many header lines; input that ends early makes
      // readUtf8LineStrict throw an EOFException.
      int size = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE));
      Headers.Builder builder = new Headers.Builder();

      for (int index = 0; index < size; ++index) {
         String line = source.readUtf8LineStrict(Long.MAX_VALUE);
         // The line is split at the first colon, so a value may itself contain colons. Only the
         // name is trimmed.
         int colon = StringsKt.indexOf(line, ':', 0, false);
         if (colon != -1) {
            // Example: the line "Accept: a:b" splits at index 6 into the name "Accept" and the
            // value " a:b".
            String headerName = line.substring(0, colon);
            headerName = StringsKt.trim((CharSequence) headerName).toString();
            String headerValue = line.substring(colon + 1);
            builder.addUnsafeNonAscii(headerName, headerValue);
         } else {
            throw new IllegalArgumentException("Unexpected header: " + line);
         }
      }

      this.headers = builder.build();
   }

   public CacheEntry2(Response response) {
      super();
      kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.NONE;
      kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(mode, new ResponseParser(this, 0));
      this.lazyCacheControl = lazyValue;
      lazyValue = kotlin.LazyKt.lazy(mode, new ResponseParser(this, 1));
      this.lazyContentType = lazyValue;
      this.sentRequestAtMillis = response.sentRequestAtMillis();
      this.receivedResponseAtMillis = response.receivedResponseAtMillis();
      this.isTls = response.handshake() != null;
      this.headers = response.headers();
   }

   public final void writeTo(BufferedSink sink) throws java.io.IOException {
      // Byte 10 is the newline that ends each field, matching the line-by-line reads of the stream
      // constructor.
      sink.writeDecimalLong(this.sentRequestAtMillis).writeByte(10);
      sink.writeDecimalLong(this.receivedResponseAtMillis).writeByte(10);
      long tlsFlag;
      if (this.isTls) {
         tlsFlag = 1L;
      } else {
         tlsFlag = 0L;
      }

      sink.writeDecimalLong(tlsFlag).writeByte(10);
      Headers headers = this.headers;
      int headerCount = headers.size();
      sink.writeDecimalLong((long) headerCount).writeByte(10);

      int count = headers.size();

      for(int i = 0; i < count; ++i) {
         sink.writeUtf8(headers.name(i)).writeUtf8(": ").writeUtf8(headers.value(i)).writeByte(10);
      }

   }
}
