/*
 * Limits reading of user-generated documents for users without an active subscription. A read
 * counter and per-document flags in SharedPreferences let up to 3 distinct documents through, and
 * documents already read stay readable.
 */
package unnamed;

import android.content.SharedPreferences;

import com.solvirel.api.models.UserAccountInfo;

public final class UgcDocumentAccess {

    public UserManager2 accountInfo;

    public UgcPreferences preferences;

    public final boolean needsResubscribe() {
        // True for users who are logged out, not Pmp, paused, or in the RESUBSCRIBE promo state;
        // the read limit applies only when it is true.
        return !this.accountInfo.isLoggedIn() || !this.accountInfo.isPmp() || this.accountInfo.isPaused() || this.accountInfo.getSubscriptionPromoState() == UserAccountInfo.PromoState.RESUBSCRIBE;
    }

    public final boolean canReadDocument(int serverId) {
        // For example, with a count of 2 any document is allowed; at 3, only documents already
        // flagged as read.
        return !needsResubscribe() || ((SharedPreferences) this.preferences.sharedPreferences).getInt("ugc_documents_read_count", 0) < 3 || isDocumentRead(serverId);
    }

    /**
     * Counts serverId as one of this month's reads (the count SolvirelApp resets monthly): once per
     * id, and only while the limit applies.
     */
    public final void recordDocumentRead(int serverId) {
        SharedPreferences prefs = (SharedPreferences) this.preferences.sharedPreferences;
        if (needsResubscribe() && !isDocumentRead(serverId)) {
            // The count and the flag are written through one editor so they are committed
            // together; apply saves them in the background.
            prefs.edit().putInt("ugc_documents_read_count", prefs.getInt("ugc_documents_read_count", 0) + 1).putBoolean("ugc_document_id_" + serverId, true).apply();
        }
    }

    public final boolean isDocumentRead(int serverId) {
        return ((SharedPreferences) this.preferences.sharedPreferences).getBoolean("ugc_document_id_" + serverId, false);
    }
}
