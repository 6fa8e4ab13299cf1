package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Data source wrapper that attempts a token refresh on 400/401/403 responses.
 *
 * When a request fails with one of these codes, the token is refreshed,
 *    handed to the upstream source and the request is retried.
 */
public final class RefreshableHttpDataSource implements js8 {
   public final js8 upstream;
   public final RefreshableHttpDataSourceFactory tokenState;
   public final js8 delegate;

   public RefreshableHttpDataSource(js8 upstream, RefreshableHttpDataSourceFactory tokenState) {
      this.upstream = upstream;
      this.tokenState = tokenState;
      // delegate and upstream are the same object. Every method other than a() forwards to it.
      this.delegate = this.upstream;
   }


   /**
    * On 400, 401 or 403, retries once with a refreshed token, or with the existing token if the
    * refresh fails. Other codes, and failed retries, surface the original response exception.
    */
   @Override
   public final long a(de5 dataSpec) {
      try {
         dataSpec.getClass();

         try {
            // lets the compiler accept the is8 catch clause below
            if (false) {
               throw (is8) null;
            }
            return this.upstream.a(dataSpec);
         } catch (is8 responseException) {
            int code = responseException.v;
            if (code != 400 && code != 401 && code != 403) {
               if (code == 429 || code == 503 || code == 504) {
                  Logger.logWarningWithTag(
                     "RefreshableHttpDataSourceFactory",
                     "Transient server state (" + code + ") for " + dataSpec.a + "; deferring to LoadErrorHandlingPolicy"
                  );
                  throw responseException;
               }
            } else {
               long now = System.currentTimeMillis();
               // Refreshes are spaced at least 20 s apart across sources sharing tokenState.
               // Example: a refresh at 10 000 ms and a failure at 25 000 ms is skipped.
               if (now - this.tokenState.lastRefreshMillis > 20000L) {
                  // The timestamp is set before refreshing, so a failed refresh also starts the 20
                  // s window.
                  this.tokenState.lastRefreshMillis = now;
                  Logger.logWarningWithTag(
                     "RefreshableHttpDataSourceFactory",
                     "Got " + code + ", attempting token refresh for " + dataSpec.a
                  );

                  try {
                     String token = (String) hlh.r0(kotlin.coroutines.g.d, new tud(this.tokenState, null, 1));
                     // The new token reaches upstream before the retry.
                     this.upstream.d(token);
                     Logger.logInfoWithTag(
                        "RefreshableHttpDataSourceFactory",
                        "Token refreshed successfully, retrying request"
                     );
                     // An exception from this retry also lands in the catch below, triggering the
                     // existing-token retry.
                     return this.upstream.a(dataSpec);
                  } catch (Exception refreshException) {
                     Logger.logErrorReport(refreshException, "RefreshableHttpDataSourceFactory", "Failed to refresh token");

                     try {
                        String existingToken = (String) this.tokenState.tokenProvider.invoke();
                        this.upstream.d(existingToken);
                        Logger.logInfoWithTag(
                           "RefreshableHttpDataSourceFactory",
                           "Retrying request with existing token after refresh failure"
                        );
                        return this.upstream.a(dataSpec);
                     } catch (Exception retryException) {
                        // Retry failures are dropped, so the caller sees the first response code.
                        throw responseException;
                     }
                  }
               }
               Logger.logDebugWithTag(
                  "RefreshableHttpDataSourceFactory",
                  "Skipping token refresh due to debounce (last attempt: " + (now - this.tokenState.lastRefreshMillis) + "ms ago)"
               );
            }
            throw responseException;
         } catch (Exception openException) {
            Logger.logErrorReport(
               openException,
               "RefreshableHttpDataSourceFactory",
               "Error opening data source: " + openException.getMessage()
            );
            throw openException;
         }
      } catch (Throwable throwable) {
         // Rethrows unchanged, so checked exceptions propagate without a throws clause.
         throw sneakyThrow(throwable);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void d(String data) {
      data.getClass();
      this.delegate.d(data);
   }

   @Override
   public final Uri getUri() {
      return this.delegate.getUri();
   }

   @Override
   public final Map getResponseHeaders() {
      Map headers = this.delegate.getResponseHeaders();
      // A null header map fails fast with NullPointerException.
      headers.getClass();
      return headers;
   }

   @Override
   public final void g(y1h transferListener) {
      transferListener.getClass();
      this.delegate.g(transferListener);
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) {
      buffer.getClass();
      return this.delegate.read(buffer, offset, readLength);
   }

   @Override
   public final void close() {
      this.delegate.close();
   }
}
