/*
 * OkHttp ResponseBody wrapper that takes its length and content type from the delegate and closes
 * the delegate, but serves reads through a PeekingSource over a ForwardingSource2 built with this
 * wrapper. The error field can hold an IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class ProgressResponseBody extends ResponseBody {
   public final ResponseBody delegate;
   public final PeekingSource bufferedSource;
   public IOException error;

   public ProgressResponseBody(ResponseBody delegate) {
      this.delegate = delegate;
      // The source chain is built once here, so every source() call returns the same buffered
      // source, not a new one.
      PeekingSource source = new PeekingSource(new ForwardingSource2(this, delegate.source()));
      this.bufferedSource = source;
   }

   @Override
   public final long contentLength() {
      long length = delegate.contentLength();
      return length;
   }

   @Override
   public final MediaType contentType() {
      MediaType type = delegate.contentType();
      return type;
   }

   @Override
   public final BufferedSource source() {
      return bufferedSource;
   }

   @Override
   public final void close() {
      delegate.close();
   }
}
