/*
 * Account-flow request for a logged-out reader with trial days, whose source is always
 * END_OF_PREVIEW and whose action is always READ_BOOK. Only the referrer document id and the trial
 * day count vary, so equals compares just those two ints. hashCode and toString also fold in the
 * fixed constants.
 */
package unnamed;

public final class LoggedOutWithTrials extends AccountFlowRequest {
    public final int referrerDocId;
    public final int trialDaysCount;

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
    public final int hashCode() {
        // Enum hashCodes are identity-based, so this hash can differ between process runs but
        // stays stable within one run. Equal objects still share it because the constants are the
        // same.
        int result = Integer.hashCode(this.referrerDocId) * 31;
        result = (AppScreen.END_OF_PREVIEW.hashCode() + result) * 31;
        result = (AccountFlowAction.READ_BOOK.hashCode() + result) * 31;
        // E.g. referrerDocId 5 and trialDaysCount 7 give ((155 + s) * 31 + a) * 31 + 7, with s and
        // a the two constants' hashes.
        return Integer.hashCode(this.trialDaysCount) + result;
    }

    @Override
    public final String toString() {
        int i = this.referrerDocId;
        AppScreen appScreen = AppScreen.END_OF_PREVIEW;
        AccountFlowAction accountFlowAction = AccountFlowAction.READ_BOOK;
        int i2 = this.trialDaysCount;
        StringBuilder sb = new StringBuilder("LoggedOutWithTrials(referrerDocId=");
        sb.append(i);
        sb.append(", accountFlowSource=");
        sb.append(appScreen);
        sb.append(", accountFlowAction=");
        sb.append(accountFlowAction);
        sb.append(", trialDaysCount=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoggedOutWithTrials)) {
            return false;
        }
        LoggedOutWithTrials loggedOutWithTrials = (LoggedOutWithTrials) other;
        if (this.referrerDocId != loggedOutWithTrials.referrerDocId) {
            return false;
        }
        return this.trialDaysCount == loggedOutWithTrials.trialDaysCount;
    }

    public LoggedOutWithTrials(int referrerDocId, int trialDaysCount) {
        super();
        this.referrerDocId = referrerDocId;
        this.trialDaysCount = trialDaysCount;
    }
}
