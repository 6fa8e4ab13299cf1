/*
 * A tagged error that wraps a service response. Its string form lists the HTTP response code, the
 * service's error code and type, and the response message.
 */
package unnamed;

public final class FacebookServiceError extends si7 {
   public final ti7 response;

   public FacebookServiceError(ti7 response, String errorTag) {
      super(errorTag);
      this.response = response;
   }

   @Override
   public final String toString() {
      ti7 response = this.response;
      return "{FacebookServiceException: httpResponseCode: " + response.d + ", facebookErrorCode: " + response.e
            + ", facebookErrorType: " + response.v + ", message: " + response.a() + "}";
   }
}
