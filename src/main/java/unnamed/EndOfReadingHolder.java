package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.solvirel.presentation.document.VoteUpDownView;

/**
 * The views of the end-of-reading header (module_end_of_reading_header): the current document's
 * block, the divider, the next document's block and the review block (each a FlexLayoutHelper of
 * its container's views), and the thumbs vote. Kind 8 is the one builder, ModuleViewFactory.
 */
public final class EndOfReadingHolder implements ViewBinding {
    public final View root;
    public final FlexLayoutHelper currentDocument;
    public final View divider;
    public final SubscriptionBinding nextDocument;
    public final FlexLayoutHelper review;
    public final VoteUpDownView vote;
    public final int kind;

    public EndOfReadingHolder(View root, FlexLayoutHelper currentDocument, View divider, SubscriptionBinding nextDocument,
            FlexLayoutHelper review, VoteUpDownView vote, int kind) {
        this.root = root;
        this.currentDocument = currentDocument;
        this.divider = divider;
        this.nextDocument = nextDocument;
        this.review = review;
        this.vote = vote;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
