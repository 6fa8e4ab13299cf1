package unnamed;

/**
 * Account-flow trigger that carries only a referrer document id. The source is always
 * END_OF_PREVIEW and the action is always READ_BOOK, so two instances differ only by that id.
 */
public final class LoggedOutWithoutTrials extends AccountFlowTrigger {
    public final int referrerDocId;

    public LoggedOutWithoutTrials(int referrerDocId) {
        this.referrerDocId = referrerDocId;
    }

    @Override
    public int getReferrerDocId() {
        return referrerDocId;
    }

    @Override
    public AppScreen getAccountFlowSource() {
        return AppScreen.END_OF_PREVIEW;
    }

    @Override
    public AccountFlowAction getAccountFlowAction() {
        return AccountFlowAction.READ_BOOK;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another LoggedOutWithoutTrials can be equal, and only when the ids match; the
        // constant source and action need no comparison.
        if (o instanceof LoggedOutWithoutTrials) {
            LoggedOutWithoutTrials other = (LoggedOutWithoutTrials) o;
            if (referrerDocId == other.referrerDocId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the id and the two constants with multiplier 31: (id * 31 + source hash) * 31 +
        // action hash. The constants are the same for every instance, so equal ids give equal
        // hashes, which keeps this in line with equals. Enum hash codes can differ between runs,
        // so the value should not be stored.
        int result = Integer.hashCode(referrerDocId) * 31;
        result = (AppScreen.END_OF_PREVIEW.hashCode() + result) * 31;
        return AccountFlowAction.READ_BOOK.hashCode() + result;
    }

    @Override
    public String toString() {
        AppScreen accountFlowSource = AppScreen.END_OF_PREVIEW;
        AccountFlowAction accountFlowAction = AccountFlowAction.READ_BOOK;
        // For id 7 this yields "LoggedOutWithoutTrials(referrerDocId=7,
        // accountFlowSource=END_OF_PREVIEW, accountFlowAction=READ_BOOK)".
        return "LoggedOutWithoutTrials(referrerDocId=" + referrerDocId + ", accountFlowSource=" + accountFlowSource + ", accountFlowAction=" + accountFlowAction
                + ")";
    }
}
