/*
 * Message holding optional metadata plus at most one payload out of six kinds, stored in value and
 * tagged by valueCase. The static setters write the fields directly. dynamicMethod maps an integer
 * code to the default instance, a new instance, a Builder or a MessageInfo2.
 */
package unnamed;

public final class SignalMessage extends DelegateTarget {
    private static final SignalMessage DEFAULT_INSTANCE;
    private int bitField;
    private ExtraMessage extra;
    private MetadataMessage metadata;
    private Object value;
    /**
     * Tags what value holds: 0 nothing, 2 analytics, 3 SessionEvent, 4 settings, 5 event, 7
     * request, 8 timeline. Each payload setter replaces both the previous payload and its tag.
     */
    private int valueCase = 0;

    static {
        // Runs once when the class loads, so DEFAULT_INSTANCE exists before newBuilder or
        // dynamicMethod uses it.
        SignalMessage sessionMessage = new SignalMessage();
        DEFAULT_INSTANCE = sessionMessage;
        DelegateTarget.registerDefaultInstance(SignalMessage.class, sessionMessage);
    }

    public static void setTimeline(SignalMessage sessionMessage, TimelineMessage timelineMessage) {
        sessionMessage.value = timelineMessage;
        sessionMessage.valueCase = 8;
    }

    public static void setSettings(SignalMessage sessionMessage, SettingsMessage settingsMessage) {
        sessionMessage.value = settingsMessage;
        sessionMessage.valueCase = 4;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAnalytics(SignalMessage sessionMessage, AnalyticsMessage analyticsMessage) {
        sessionMessage.value = analyticsMessage;
        sessionMessage.valueCase = 2;
    }

    public static void setAlert(SignalMessage sessionMessage, SessionEvent event) {
        sessionMessage.value = event;
        sessionMessage.valueCase = 3;
    }

    /**
     * This is the only payload setter that null-checks its argument through getClass(); the other
     * payload setters accept null.
     */
    public static void setRequest(SignalMessage sessionMessage, RequestMessage requestMessage) {
        requestMessage.getClass();
        sessionMessage.value = requestMessage;
        sessionMessage.valueCase = 7;
    }

    public static void setEvent(SignalMessage sessionMessage, EventMessage event) {
        sessionMessage.value = event;
        sessionMessage.valueCase = 5;
    }

    public static void setMetadata(SignalMessage sessionMessage, MetadataMessage metadataMessage) {
        metadataMessage.getClass();
        sessionMessage.metadata = metadataMessage;
        // Metadata is kept outside the payload slot, so changing the payload keeps it; bit 0 of
        // bitField marks it as set.
        sessionMessage.bitField |= 1;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted by one. Code 1 gives byte 1, 3 gives a MessageInfo2 built from the
        // default instance and the six payload classes, 4 gives a new empty message, 5 gives a new
        // Builder and 6 gives the default instance. Any other code throws.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new Builder(DEFAULT_INSTANCE);
                }
                return new SignalMessage();
            }
            Object[] objArr = {"", "", "", "", AnalyticsMessage.class, SessionEvent.class, SettingsMessage.class, EventMessage.class, "", RequestMessage.class, TimelineMessage.class};
            SignalMessage sessionMessage = DEFAULT_INSTANCE;
            return new MessageInfo2(sessionMessage, "", objArr);
        }
        return (byte) 1;
    }
}
