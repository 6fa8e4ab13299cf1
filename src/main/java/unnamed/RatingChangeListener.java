package unnamed;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    public final Object target;

    public RatingChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        // kind 0 expects target to be an ItemViewModel.
        switch (kind) {
            case 0:
                ItemViewModel viewModel = (ItemViewModel) target;
                // Only user-initiated changes launch work; the rating is truncated to int, so 3.5
                // becomes 3.
                if (fromUser) {
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new CoroutineTaskLambda((int) rating, null, viewModel), 3);
                    return;
                }
                return;
            default:
                // The review form's kind (ReviewDocumentFormActivity) is built by no file: its
                // branch stands word for word in RatingChangeListenerUnbuiltCases.
                ErrorReporter.unreachable();
                return;
        }
    }
}
