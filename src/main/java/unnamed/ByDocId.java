/*
 * Value object for a library source picked by document id. It carries a FeedModuleType and a
 * confirmation-dialog flag, which it also exposes through the two LibrarySource getters it
 * overrides. equals, hashCode and toString all cover the same three fields.
 */
package unnamed;

public final class ByDocId extends LibrarySource {
    public final int docId;
    public final FeedModuleType saveLibrarySource;
    public final boolean showConfirmationDialog;

    public ByDocId(int docId, FeedModuleType saveLibrarySource, boolean showConfirmationDialog) {
        this.docId = docId;
        this.saveLibrarySource = saveLibrarySource;
        this.showConfirmationDialog = showConfirmationDialog;
    }

    @Override
    public final FeedModuleType getSaveLibrarySource() {
        return saveLibrarySource;
    }

    @Override
    public final boolean getShowConfirmationDialog() {
        return showConfirmationDialog;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ByDocId)) {
            return false;
        }
        ByDocId source = (ByDocId) other;
        if (docId != source.docId) {
            return false;
        }
        // saveLibrarySource is compared by reference, so two sources match only when they hold the
        // same FeedModuleType instance.
        if (saveLibrarySource != source.saveLibrarySource) {
            return false;
        }
        return showConfirmationDialog == source.showConfirmationDialog;
    }

    @Override
    public final int hashCode() {
        // Fields are combined as (docId*31 + saveLibrarySource hash)*31 + flag hash. For docId 2,
        // a type hash of 10 and false this is (62+10)*31 + 1237 = 3469. saveLibrarySource must be
        // non-null here.
        int hash = Integer.hashCode(docId) * 31;
        int combined = (saveLibrarySource.hashCode() + hash) * 31;
        return Boolean.hashCode(showConfirmationDialog) + combined;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.finishWithBoolean(new StringBuilder("ByDocId(docId=").append(docId).append(", saveLibrarySource=").append(saveLibrarySource)
                .append(", showConfirmationDialog="), showConfirmationDialog, ")");
    }
}
