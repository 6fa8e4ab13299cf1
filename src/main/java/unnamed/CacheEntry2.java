package unnamed;

import android.graphics.Bitmap;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * Line-based record: sent time, received time, TLS flag, header count, then one "name: value" line
 * per header. Each line ends with byte 10, a newline. The reading constructor and writeTo must
 * keep the same order.
 */
public final class CacheEntry2 {

   public final Headers headers;
   public final long sentRequestAtMillis;
   public final long receivedResponseAtMillis;
   public final boolean isTls;
   public final l3a lazyCacheControl;
   public final l3a lazyContentType;

   public CacheEntry2(lod source) {
      super();
      d7a mode = d7a.NONE;
      l3a lazyValue = u4a.a(mode, new tu1(this, 0));
      this.lazyCacheControl = lazyValue;
      lazyValue = u4a.a(mode, new tu1(this, 1));
      this.lazyContentType = lazyValue;

      // Fields are parsed in the order writeTo writes them. A malformed number throws
      // NumberFormatException.
      this.sentRequestAtMillis = Long.parseLong(source.J(Long.MAX_VALUE));
      this.receivedResponseAtMillis = Long.parseLong(source.J(Long.MAX_VALUE));

      // Any positive value counts as TLS. writeTo only writes 1 or 0.
      this.isTls = Integer.parseInt(source.J(Long.MAX_VALUE)) > 0;

      int size = Integer.parseInt(source.J(Long.MAX_VALUE));
      Headers.Builder builder = new Headers.Builder();

      for (int index = 0; index < size; ++index) {
         String line = source.J(Long.MAX_VALUE);
         Bitmap.Config[] configs = l.a;
         // The line is split at the first colon, so a value may itself contain colons. Only the
         // name is passed through StringsKt.d0.
         int colon = StringsKt.G(line, ':', 0, 6);
         if (colon != -1) {
            String headerName = line.substring(0, colon);
            headerName = StringsKt.d0(headerName).toString();
            String headerValue = line.substring(colon + 1);
            builder.addUnsafeNonAscii(headerName, headerValue);
         } else {
            // A header line without a colon ends construction with an exception.
            cjh.h("Unexpected header: " + line);
            throw null;
         }
      }

      this.headers = builder.build();
   }

   public CacheEntry2(Response response) {
      super();
      d7a mode = d7a.NONE;
      l3a lazyValue = u4a.a(mode, new tu1(this, 0));
      this.lazyCacheControl = lazyValue;
      lazyValue = u4a.a(mode, new tu1(this, 1));
      this.lazyContentType = lazyValue;
      this.sentRequestAtMillis = response.sentRequestAtMillis();
      this.receivedResponseAtMillis = response.receivedResponseAtMillis();
      // A response counts as TLS exactly when it has a handshake.
      this.isTls = response.handshake() != null;
      this.headers = response.headers();
   }

   public final void writeTo(BufferedSink sink) {
      sink.x0(this.sentRequestAtMillis).writeByte(10);
      sink.x0(this.receivedResponseAtMillis).writeByte(10);
      long tlsFlag;
      if (this.isTls) {
         tlsFlag = 1L;
      } else {
         tlsFlag = 0L;
      }

      sink.x0(tlsFlag).writeByte(10);
      Headers headers = this.headers;
      int headerCount = headers.size();
      // The count goes before the header lines so a reader knows how many lines follow.
      sink.x0((long) headerCount).writeByte(10);

      int count = headers.size();

      for(int i = 0; i < count; ++i) {
         // Example line: "Content-Type: text/html" followed by a newline.
         sink.S(headers.name(i)).S(": ").S(headers.value(i)).writeByte(10);
      }

   }
}
