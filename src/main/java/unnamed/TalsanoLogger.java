/*
 * Writes SDK log lines through FS.log_i and FS.log_e under one fixed tag, but only when enabled is
 * true; otherwise messages are dropped.
 */
package unnamed;

import com.fullstory.FS;

import java.net.UnknownHostException;

public final class TalsanoLogger {
   public final boolean enabled;

   public TalsanoLogger(boolean enabled) {
      this.enabled = enabled;
   }

   public final void logInfo(String message) {
      // Throws NullPointerException for a null message even when logging is disabled.
      message.getClass();
      if (this.enabled) {
         FS.log_i("TalsanoSDK/7.1.1", message);
      }
   }

   public final void logException(Exception exception) {
      if (this.enabled) {
         String message = exception.getMessage();
         FS.log_e("TalsanoSDK/7.1.1", "Talsano Sdk Exception: ".concat(message == null ? "" : message), exception);
      }
   }

   public final void logError(String message, Throwable error) {
      error.getClass();
      if (this.enabled) {
         StringBuilder builder = new StringBuilder("Talsano Sdk Exception: ");
         builder.append(message);
         // A failed host lookup is the only failure marked as a lost connection.
         if (error instanceof UnknownHostException) {
            builder.append(" (no network connection)");
         }

         FS.log_e("TalsanoSDK/7.1.1", builder.toString(), error);
      }
   }
}
