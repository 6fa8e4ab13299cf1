package unnamed;

import android.widget.RatingBar;

import com.solvirel.app.document.ReviewDocumentFormActivity;

/**
 * Unbuilt cases, kept out of the build like a twin: the default kind of
 * RatingChangeListener (unnamed/RatingChangeListener.java), the review form's rating bar
 * (ReviewDocumentFormActivity), moved word for word: no file builds it (the only builder,
 * ModuleViewFactory, passes kind 0; the review form sets its own listener).
 */
final class RatingChangeListenerUnbuiltCases implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    public final Object target;

    public RatingChangeListenerUnbuiltCases(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Object obj = this.target;
        switch (this.kind) {
            default:
                ReviewDocumentFormActivity.onRatingBarChanged((ReviewDocumentFormActivity) obj, ratingBar, rating, fromUser);
                return;
        }
    }
}
