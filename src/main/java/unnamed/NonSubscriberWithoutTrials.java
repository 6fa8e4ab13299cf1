/*
 * Account flow origin whose source and action are fixed to END_OF_PREVIEW and READ_BOOK. Only
 * referrerDocId varies between instances, so it alone decides equals, and it is the only varying
 * input to hashCode and toString.
 */
package unnamed;

public final class NonSubscriberWithoutTrials extends AccountFlowOrigin {
    public final int referrerDocId;

    public NonSubscriberWithoutTrials(int i) {
        AppScreen appScreen = AppScreen.ACCOUNT_SETTINGS;
        AccountFlowAction accountFlowAction = AccountFlowAction.STANDARD_ACTION;
        this.referrerDocId = i;
    }

    @Override
    public final AccountFlowAction getAccountFlowAction() {
        return AccountFlowAction.READ_BOOK;
    }

    @Override
    public final AppScreen getAccountFlowSource() {
        return AppScreen.END_OF_PREVIEW;
    }

    @Override
    public final int getReferrerDocId() {
        return this.referrerDocId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal exactly when their referrerDocIds match, since the source and
        // action are constants.
        if ((obj instanceof NonSubscriberWithoutTrials) && this.referrerDocId == ((NonSubscriberWithoutTrials) obj).referrerDocId) {
            AppScreen appScreen = AppScreen.ACCOUNT_SETTINGS;
            AccountFlowAction accountFlowAction = AccountFlowAction.STANDARD_ACTION;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines id, source and action as ((h(id) * 31 + h(END_OF_PREVIEW)) * 31) +
        // h(READ_BOOK); for id 7 that is (7*31 + h(END_OF_PREVIEW))*31 + h(READ_BOOK). Enum hashes
        // are identity hashes, so the result differs from run to run.
        return AccountFlowAction.READ_BOOK.hashCode() + ((AppScreen.END_OF_PREVIEW.hashCode() + (Integer.hashCode(this.referrerDocId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "NonSubscriberWithoutTrials(referrerDocId=" + this.referrerDocId + ", accountFlowSource=" + AppScreen.END_OF_PREVIEW + ", accountFlowAction=" + AccountFlowAction.READ_BOOK + ")";
    }
}
