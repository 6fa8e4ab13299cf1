/*
 * Redeems a document with credits by posting its server id to the purchase endpoint and waiting
 * for the response. On success it refreshes account info and stores the returned document through
 * a database task. It then posts a success or failure event depending on whether full access was
 * granted. Analytics records every outcome, and reportRedeemResult optionally passes the result to
 * the main thread.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.solvirel.api.models.Document;
import com.solvirel.app.features.DevSettings;

public abstract class AutomaticRedeemTitleUtils {
    private static final String LOG_TAG = "AutomaticRedeemTitleUtils";

    /**
     * Returns true only when the request failed with a retryable error. Every other outcome
     * returns false, including a successful redeem and a null document, which is logged before any
     * request is made.
     */
    public static boolean redeemAutomatically(Document document) {
        if (document == null) {
            Logger.logFatalTagged(LOG_TAG, "Document, source or redeem callback cannot be null");
            return false;
        }
        // Credit source for every analytics call below: 2 for audiobooks, 3 for any other
        // document.
        int redeemCreditSource = document.isAudioBook() ? 2 : 3;
        int docServerId = document.getServerId();
        com.solvirel.api.ApiRequests.Request request = new com.solvirel.api.ApiRequests.Request("credits/purchase_pmp_document", Document.class, false);
        request.addParam(docServerId, "document_id");
        ApiCall response = ApiUtils.post(request).execute();
        if (response.success) {
            UserManager2.instance.refreshAccountInfoAsync();
            Document purchased = (Document) response.result;
            if (purchased == null) {
                Logger.logFatalTagged(LOG_TAG, "credits/purchase_pmp_document returned null document");
                return false;
            }
            // A mismatch is only logged, and the server's copy is still stored and used for the
            // events that follow.
            if (purchased.getServerId() != document.getServerId()) {
                Logger.logFatalTagged(LOG_TAG, "Purchased doc ID from server does not match requested doc ID (server: " + purchased.getServerId() + ", requested: " + document.getServerId() + ")");
            }
            DatabaseWorker.postDatabaseTask(new DeferredTask(0, purchased), null);
            // A successful request can still leave the document without full access; that case is
            // tracked and posted as a failed redeem carrying the server's copy.
            if (purchased.isFullAccess()) {
                Logger.logDebugWithTag(LOG_TAG, "Successfully redeemed document: " + purchased.getServerId());
                int serverId = document.getServerId();
                AnalyticsTracker3.trackRedeem(document.getDocumentType(), 2, serverId, redeemCreditSource);
                EventBus.getDefault().post(new RedeemSuccessEvent(purchased));
                reportRedeemResult(1, purchased.getServerId());
                return false;
            }
            Logger.logError(LOG_TAG, "Failed to redeem document: " + purchased.getServerId());
            int serverId2 = purchased.getServerId();
            AnalyticsTracker3.trackRedeem(purchased.getDocumentType(), 3, serverId2, redeemCreditSource);
            EventBus.getDefault().post(new RedeemFailureEvent(document.getServerId(), purchased));
            return false;
        }
        int serverId3 = document.getServerId();
        AnalyticsTracker3.trackRedeem(document.getDocumentType(), 3, serverId3, redeemCreditSource);
        FailureInformation failure = response.failure;
        // Retryable failures report code 2 and post no event, while other failures report 3 and
        // post a failure event with no document.
        if (StringUtils3.isRetryable(failure.getRetryType())) {
            reportRedeemResult(2, document.getServerId());
            Logger.logDebugWithTag(LOG_TAG, "Will continue to retry redeeming document with id: " + document.getServerId() + " since redeeming failed with recoverable error");
        } else {
            Logger.logFatalTagged(LOG_TAG, "Unrecoverable redeeming failure: ".concat(FailureInformation.reasonName(failure.reason)));
            reportRedeemResult(3, document.getServerId());
            EventBus.getDefault().post(new RedeemFailureEvent(document.getServerId(), null));
        }
        return StringUtils3.isRetryable(failure.getRetryType());
    }

    /**
     * Result codes from redeemAutomatically are 1 redeemed, 2 retryable failure and 3
     * unrecoverable failure. The code and document id reach the main thread only while the visible
     * unlimited content feature is on, and are dropped otherwise.
     */
    public static void reportRedeemResult(int i, int i2) {
        if (DevSettings.Features.INSTANCE.getVisibleUnlimitedContent().isOn()) {
            MainThreadPoster.post(new ReportRedeemResultTask(i, i2));
        }
    }
}
