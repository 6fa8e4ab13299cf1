package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers for the int-coded enums the analytics and view code pass around, where constant n of an
 * enum is stored as n + 1 and 0 stands for null, and the library filter analytics values.
 */
public final class AnalyticsTracker3 {

    private AnalyticsTracker3() {
    }

    /** The codes of an enum with count constants, in declaration order: 1, 2, ... count. */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** Same as values: the codes of an enum with count constants. */
    public static int[] ordinals(int count) {
        return values(count);
    }

    /**
     * The name of a coded download status, as the DOWNLOAD_CANCELLED event reports it: code 1 a
     * document still downloading, code 2 one downloaded; code 0 is null and throws.
     */
    public static String downloadStatusName(int code) {
        switch (ordinal(code)) {
            case 0:
                return "DOWNLOADING";
            case 1:
                return "DOWNLOADED";
            default:
                throw new IllegalArgumentException("unknown download status code " + code);
        }
    }

    /**
     * Logs a title redeemed with a credit (AutomaticRedeemTitleUtils): stage 2 the redeem succeeded,
     * any other its failure; source is the coded CreditPurchaseSource (the player or the reader).
     */
    public static void trackRedeem(String documentType, int stage, int docId, int source) {
        (stage == 2 ? com.solvirel.app.constants.Analytics.CreditPurchaseAnalytics.redeemed_confirmation_success : com.solvirel.app.constants.Analytics.CreditPurchaseAnalytics.redeemed_confirmation_failure).logStage(docId, documentType, com.solvirel.app.constants.Analytics.CreditPurchaseAnalytics.CreditPurchaseSource.values()[source]);
    }

    /**
     * Logs a dialog shown to the user (DefaultFormDialog, when its arguments ask for analytics):
     * kind 1 the form dialog, with the message it shows.
     */
    public static void trackDialog(int kind, String message) {
        AnalyticsEventHub.logEventWithParams("DIALOG_SHOWN", AppHelpers3.createParamsMap(new Object[]{"dialog_type", String.valueOf(kind), "message", message}));
    }

    /** The analytics name of a push's server type: 1 Iterable, any other the app's own push. */
    public static String serverTypeName(int serverType) {
        return serverType == 1 ? "iterable" : "solvirel";
    }

    /** Logs a push notification shown to the user (SolvirelFcmListenerService, PushNotificationHandler). */
    public static void trackNotificationShown(int serverType, String messageId) {
        AnalyticsEventHub.logEventWithParams("SYSTEM_NOTIFICATION_SHOWN", AppHelpers3.createParamsMap(new Object[]{"server_type", serverTypeName(serverType), "message_id", messageId}));
    }

    /**
     * Logs a push notification that could not be shown: reason 1 invalid data or no notification
     * id, 2 type or channel disabled, 3 no type, 4 unknown type.
     */
    public static void trackNotificationFailure(int serverType, String messageId, String channelId, int reason, String type) {
        AnalyticsEventHub.logEventWithParams("SYSTEM_NOTIFICATION_FAILED", AppHelpers3.createParamsMap(new Object[]{"server_type", serverTypeName(serverType), "message_id", messageId, "channel_id", channelId, "failure_reason", String.valueOf(reason), "type", type}));
    }

    /** The declaration index of a coded constant; code 0 is null and throws. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("enum code 0 is null");
        }
        return code - 1;
    }

    /** The declaration index of a message's syntax level code (PROTO2 is 0, PROTO3 is 1). */
    public static int toSyntaxOrdinal(int syntaxLevel) {
        return ordinal(syntaxLevel);
    }

    /** Whether the coded value equals the expected constant; the expected code must not be 0. */
    public static boolean shouldTrack(int expected, int value) {
        if (expected == 0) {
            throw new NullPointerException("enum code 0 is null");
        }
        return expected == value;
    }

    /**
     * The availability filters (locked, unlocked) among the library filters, by their analytics
     * names and comma-separated; null when neither is set.
     */
    public static String availabilityOf(Collection<LibraryContentType> filters) {
        List<String> names = new ArrayList<>();
        for (LibraryContentType filter : filters) {
            if (filter == LibraryContentType.LOCKED || filter == LibraryContentType.UNLOCKED) {
                names.add(filter.analyticsName);
            }
        }
        return names.isEmpty() ? null : String.join(",", names);
    }
}
