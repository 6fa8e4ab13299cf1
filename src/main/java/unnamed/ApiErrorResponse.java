/*
 * Carries an API failure: the status code handed to ApiResult, plus the error's title, message and
 * type, and an optional numeric error code.
 */
package unnamed;

public final class ApiErrorResponse extends ApiResult {
   public final String errorMessage;
   public final String errorTitle;
   public final String errorType;
   public final Integer errorCode;

   public ApiErrorResponse(int code, String errorTitle, String errorMessage, String errorType, Integer errorCode) {
      super(code);
      this.errorTitle = errorTitle;
      this.errorMessage = errorMessage;
      this.errorType = errorType;
      this.errorCode = errorCode;
   }
}
