/*
 * Opens streams through a wrapped HTTP source and, after an authorization failure, tries a token
 * refresh at most once per 20-second window, measured from lastRefreshMillis on the shared factory
 * object. The refresh runs the factory's suspend refresh function on the calling thread. If it
 * fails, the factory's tokenProvider supplies the current token for one more try. Every other
 * method forwards to the wrapped source.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Data source wrapper that attempts a token refresh on 400/401/403 responses.
 *
 * When a request fails with one of these codes, the token is refreshed,
 *    handed to the upstream source and the request is retried.
 */
public final class RefreshableHttpDataSource implements DataSource {
   public final HttpDataSource upstream;
   public final RefreshableHttpDataSourceFactory tokenState;
   public final HttpDataSource delegate;

   public RefreshableHttpDataSource(HttpDataSource upstream, RefreshableHttpDataSourceFactory tokenState) {
      this.upstream = upstream;
      this.tokenState = tokenState;
      // delegate and upstream are the same object. Every method other than open() forwards to it.
      this.delegate = this.upstream;
   }


   @Override
   public final long open(DataSpec dataSpec) {
      try {
         dataSpec.getClass();

         try {
            // lets the compiler accept the InvalidResponseCodeException catch clause below
            if (false) {
               throw (HttpDataSource.InvalidResponseCodeException) null;
            }
            return this.upstream.open(dataSpec);
         } catch (HttpDataSource.InvalidResponseCodeException responseException) {
            int code = responseException.responseCode;
            // Other codes, such as 404 or 500, skip both branches and reach the rethrow at the end
            // of this clause without a warning.
            if (code != 400 && code != 401 && code != 403) {
               if (code == 429 || code == 503 || code == 504) {
                  Logger.logWarningWithTag(
                     "RefreshableHttpDataSourceFactory",
                     "Transient server state (" + code + ") for " + dataSpec.uri + "; deferring to LoadErrorHandlingPolicy"
                  );
                  throw responseException;
               }
            } else {
               long now = System.currentTimeMillis();
               // Example: a refresh stamp of 100000 ms and a failure at 115000 ms give 15000,
               // which is not over 20000, so the error is rethrown. The stamp is set before
               // refreshing, so a failed refresh also starts a new window.
               if (now - this.tokenState.lastRefreshMillis > 20000L) {
                  this.tokenState.lastRefreshMillis = now;
                  Logger.logWarningWithTag(
                     "RefreshableHttpDataSourceFactory",
                     "Got " + code + ", attempting token refresh for " + dataSpec.uri
                  );

                  try {
                     // Blocks the thread that called open until the suspend refresh finishes.
                     String token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> this.tokenState.refresh(continuation));
                     setToken(token);
                     Logger.logInfoWithTag(
                        "RefreshableHttpDataSourceFactory",
                        "Token refreshed successfully, retrying request"
                     );
                     // Any failure of this retry, including another bad response code, is caught
                     // below and leads to the existing-token retry.
                     return this.upstream.open(dataSpec);
                  } catch (Exception refreshException) {
                     Logger.logErrorReport(refreshException, "RefreshableHttpDataSourceFactory", "Failed to refresh token");

                     try {
                        String existingToken = (String) this.tokenState.tokenProvider.invoke();
                        setToken(existingToken);
                        Logger.logInfoWithTag(
                           "RefreshableHttpDataSourceFactory",
                           "Retrying request with existing token after refresh failure"
                        );
                        return this.upstream.open(dataSpec);
                     } catch (Exception retryException) {
                        // When the fallback also fails, the caller gets the first response error,
                        // not the later one.
                        throw responseException;
                     }
                  }
               }
               // Reached only when the window blocked a refresh, so the printed gap is at most
               // 20000 ms.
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
         // sneakyThrow always throws the throwable itself, so this throw never runs and only
         // satisfies the compiler.
         throw sneakyThrow(throwable);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /** The stream token the requests carry, as their Authorization header. */
   public final void setToken(String data) {
      data.getClass();
      // The token is set on the wrapped source before the retried open, so the retry carries the
      // new value; a null token throws before this call.
      this.delegate.setRequestProperty("Authorization", data);
   }

   @Override
   public final Uri getUri() {
      return this.delegate.getUri();
   }

   @Override
   public final Map getResponseHeaders() {
      Map headers = this.delegate.getResponseHeaders();
      // A null map from the wrapped source throws NullPointerException here instead of reaching
      // the caller.
      headers.getClass();
      return headers;
   }

   @Override
   public final void addTransferListener(TransferListener transferListener) {
      transferListener.getClass();
      this.delegate.addTransferListener(transferListener);
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) throws IOException {
      buffer.getClass();
      return this.delegate.read(buffer, offset, readLength);
   }

   @Override
   public final void close() throws IOException {
      this.delegate.close();
   }
}
