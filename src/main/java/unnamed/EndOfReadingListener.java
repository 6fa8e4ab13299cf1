package unnamed;

/**
 * The end-of-reading header's rating controls (ModuleViewFactory case 7): kind 0 the thumbs vote
 * (up or down is sent with the header document's rating; clearing the vote sends nothing), kind 2
 * the star rating cleared by a tap on its own star (the rating is forgotten).
 */
public final class EndOfReadingListener implements VoteChangeListener, RatingClearedListener {
    public final ItemViewModel viewModel;
    public final int kind;

    public EndOfReadingListener(ItemViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onVoteChanged(VoteDirection vote) {
        if (vote != VoteDirection.NONE) {
            viewModel.updateEnabled(vote == VoteDirection.UP);
        }
    }

    @Override
    public void onRatingCleared() {
        viewModel.rating = null;
    }
}
