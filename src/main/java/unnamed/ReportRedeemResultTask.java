package unnamed;

import com.solvirel.app.ui.ToastUtils;

/**
 * Shows the outcome of an automatic redeem as a toast (AutomaticRedeemTitleUtils.reportRedeemResult,
 * only while the visible-unlimited-content dev feature is on): 1 redeemed, 2 will retry, 3 failed.
 */
public final class ReportRedeemResultTask implements Runnable {
    public final int result;
    public final int docId;

    public ReportRedeemResultTask(int result, int docId) {
        this.result = result;
        this.docId = docId;
    }

    @Override
    public void run() {
        String outcome = result == 1 ? "redeemed" : result == 2 ? "will retry" : "failed";
        ToastUtils.INSTANCE.show("Automatic redeem of " + docId + ": " + outcome, android.widget.Toast.LENGTH_SHORT);
    }
}
