/*
 * Holds a mutable response code, status and debug message, and its string form names the code
 * through ResponseCode's lookup table.
 */
package unnamed;

public final class ResponseInfo {
   public int responseCode;
   public int status;
   public String debugMessage;

   /**
    * The builder starts with code 0 and an empty debug message.
    */
   public static ResponseInfoBuilder newBuilder() {
      ResponseInfoBuilder builder = new ResponseInfoBuilder();
      builder.responseCode = 0;
      builder.debugMessage = "";
      return builder;
   }

   @Override
   public final String toString() {
      int responseCode = this.responseCode;
      int logLevel = BillingLog.level;
      ResponseCodeMap codes = ResponseCode.byCode;
      Integer code = responseCode;
      StringBuilder builder = new StringBuilder();
      builder.append("Response Code: ");
      // Codes that are missing from the map print as RESPONSE_CODE_UNSPECIFIED instead of failing.
      builder.append((!codes.containsKey(code) ? ResponseCode.RESPONSE_CODE_UNSPECIFIED : (ResponseCode)codes.get(code)).toString());
      builder.append(", Debug Message: ");
      builder.append(this.debugMessage);
      return builder.toString();
   }
}
