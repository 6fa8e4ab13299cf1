/*
 * Response body over a file. source() opens a buffered Okio source through fileSystem on first use
 * and caches it. close() sets closed and quietly closes both the cached source and the extra
 * resource. Every stateful method is synchronized on the instance. contentType, trailers and
 * source throw IllegalStateException once closed.
 */
package unnamed;

import java.io.Closeable;

import okio.BufferedSource;
import okio.Okio;

public final class FileResponseBody extends ResponseBodyWrapper {
   public BufferedSource cachedSource;
   public boolean closed;
   public final Action2 contentType;
   public final PackageMapper fileSystem;
   public final String path;
   public final Closeable resource;

   public FileResponseBody(Action2 contentType, PackageMapper fileSystem, String path, Closeable resource) {
      this.contentType = contentType;
      this.fileSystem = fileSystem;
      this.path = path;
      this.resource = resource;
   }

   public final synchronized Action2 contentType() {
      Action2 result;
      if (!this.closed) {
         result = this.contentType;
      } else {
         throw new IllegalStateException("closed");
      }

      return result;
   }

   public final synchronized void close() {
      // The flag is set before anything is closed, so any later call to source or contentType
      // fails instead of reopening the file.
      this.closed = true;
      BufferedSource source = this.cachedSource;
      if (source != null) {
         ImageUtils.closeQuietly(source);
      }

      Closeable resource = this.resource;
      if (resource != null) {
         ImageUtils.closeQuietly(resource);
      }

   }

   public final AnalyticsMapper timeline() {
      return null;
   }

   /**
    * Returns the same value as contentType and shares its closed check, so it also throws after
    * close.
    */
   public final Action2 trailers() {
      return this.contentType();
   }

   public final synchronized BufferedSource source() {
      BufferedSource source;
      if (!this.closed) {
         source = this.cachedSource;
         // All callers share this one buffered source, including its read position and buffer.
         if (source != null) {
            return source;
         }

         // The source is created only on the first call and stored, so close can release it.
         source = Okio.a(this.fileSystem.source(this.contentType));
         this.cachedSource = source;
      } else {
         throw new IllegalStateException("closed");
      }

      return source;
   }
}
