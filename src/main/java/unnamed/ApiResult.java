/*
 * Immutable outcome of an API call: a success flag, code, message and JSON body, plus an error
 * message that success always sets to null and failure lets the caller supply.
 */
package unnamed;

import org.json.JSONObject;

public final class ApiResult {
   public final boolean isSuccess;
   public final int code;
   public final String message;
   public final JSONObject body;
   public final String errorMessage;

   public ApiResult(boolean isSuccess, int code, String message, JSONObject body, String errorMessage) {
      this.isSuccess = isSuccess;
      this.code = code;
      this.message = message;
      this.body = body;
      this.errorMessage = errorMessage;
   }

   /**
    * Failure keeps the code and body as given, so a failed result can still carry a response body.
    */
   public static ApiResult failure(int code, String message, JSONObject body, String errorMessage) {
      return new ApiResult(false, code, message, body, errorMessage);
   }

   public static ApiResult success(int code, String message, JSONObject body) {
      return new ApiResult(true, code, message, body, null);
   }
}
