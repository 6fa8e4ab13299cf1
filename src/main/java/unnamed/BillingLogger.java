/*
 * Builds billing analytics records and short exception strings without letting an exception reach
 * the caller. getTruncatedExceptionInfo and createLoggingPayload catch any Throwable, while
 * createLoggingEvent catches Exception; on failure each logs through BillingLog.warn and returns
 * null. createLoggingPayload copies a ResponseInfo's code, debug message and status into a
 * response proto and wraps it in an AnalyticsMessage with a message type. createLoggingEvent
 * builds a SessionEvent around an index. Both set the broadcast action only when it isn't
 * BROADCAST_ACTION_UNSPECIFIED.
 */
package unnamed;

public abstract class BillingLogger {
  public static final int DEFAULT_FLAGS;

  /**
   * Formats as SimpleName:message, reading a null message as empty. Example: an
   * IllegalStateException with message "Billing service disconnected" gives a 50-character string,
   * which is cut to its first 40.
   */
  public static String getTruncatedExceptionInfo(Exception e) {
    if (e == null) {
      return null;
    }
    try {
      String className = e.getClass().getSimpleName();
      String message = e.getMessage();
      if (message == null) {
        message = "";
      }
      String exceptionInfo = className + ":" + message;
      int logLevel = BillingLog.level;
      if (exceptionInfo.length() > 40) {
        return exceptionInfo.substring(0, 40);
      }
      return exceptionInfo;
    } catch (Throwable t) {
      BillingLog.warn(t, "BillingLogger", "Unable to get truncated exception info");
      return null;
    }
  }

  public static AnalyticsMessage createLoggingPayload(
      int clientMessageId,
      int messageType,
      ResponseInfo h1TNetworkResponse,
      String tag,
      BroadcastAction eEnumLiteclientType) {
    AnalyticsMessage analyticsMessage = null;
    try {
      ResponseProtoBuilder enumLiteNetworkResponse = ResponseProto.newBuilder();
      int shallowCopy = h1TNetworkResponse.responseCode;
      // copyOnWrite runs before every static setter, so the builder's instance is its own mutable
      // copy when it is written.
      enumLiteNetworkResponse.copyOnWrite();
      ResponseProto.setResponseCode((ResponseProto) enumLiteNetworkResponse.instance, shallowCopy);
      String httpResponseInfo = h1TNetworkResponse.debugMessage;
      enumLiteNetworkResponse.copyOnWrite();
      ResponseProto.setDebugMessage((ResponseProto) enumLiteNetworkResponse.instance, httpResponseInfo);
      int initiatorFrame = h1TNetworkResponse.status;
      // A zero status, a zero clientMessageId and a null tag are left unset, so the proto keeps
      // its defaults for them.
      if (initiatorFrame != 0) {
        enumLiteNetworkResponse.copyOnWrite();
        ResponseProto.setStatus((ResponseProto) enumLiteNetworkResponse.instance, initiatorFrame);
      }
      if (clientMessageId != 0) {
        enumLiteNetworkResponse.copyOnWrite();
        ResponseProto.setClientMessageId((ResponseProto) enumLiteNetworkResponse.instance, clientMessageId);
      }
      if (tag != null) {
        enumLiteNetworkResponse.copyOnWrite();
        ResponseProto.setTag((ResponseProto) enumLiteNetworkResponse.instance, tag);
      }

      AnalyticsMessageBuilder businessEvent = AnalyticsMessage.newBuilder();
      businessEvent.setResponse(enumLiteNetworkResponse);
      businessEvent.copyOnWrite();
      AnalyticsMessage.setMessageType((AnalyticsMessage) businessEvent.instance, messageType);

      // A null response or null action throws inside the try; the error is logged and null is
      // returned.
      if (eEnumLiteclientType.equals(BroadcastAction.BROADCAST_ACTION_UNSPECIFIED)) {
        return (AnalyticsMessage) businessEvent.build();
      }

      businessEvent.copyOnWrite();
      AnalyticsMessage.setBroadcastAction((AnalyticsMessage) businessEvent.instance, eEnumLiteclientType);
      return (AnalyticsMessage) businessEvent.build();

    } catch (Throwable t) {
      BillingLog.warn(t, "BillingLogger", "Unable to create logging payload");
    }
    return analyticsMessage;
  }

  /**
   * Only Exception is caught here, so an Error thrown while building propagates to the caller.
   */
  public static SessionEvent createLoggingEvent(int index, BroadcastAction eEnumLiteclientType) {
    SessionEvent sessionEvent = null;
    try {
      ContextWrapperBase sessionEventBuilder = SessionEvent.newBuilder();

      sessionEventBuilder.copyOnWrite();
      SessionEvent.setIndex((SessionEvent) sessionEventBuilder.instance, index);
      if (eEnumLiteclientType.equals(BroadcastAction.BROADCAST_ACTION_UNSPECIFIED)) {
        return (SessionEvent) sessionEventBuilder.build();
      }

      sessionEventBuilder.copyOnWrite();
      SessionEvent.setTypeId((SessionEvent) sessionEventBuilder.instance, eEnumLiteclientType);
      return (SessionEvent) sessionEventBuilder.build();

    } catch (Exception e) {
      BillingLog.warn(e, "BillingLogger", "Unable to create logging payload");
    }
    return sessionEvent;
  }

  static {
    DEFAULT_FLAGS = 0;
    // Reading the field initializes BillingConstants.
    int flags = BillingConstants.defaultFlags;
  }
}
