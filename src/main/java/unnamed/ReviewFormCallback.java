/*
 * One-argument callback that passes the captured activity and its argument to a
 * ReviewDocumentFormActivity binding method chosen by kind. Kinds 0 to 3 bind placeholder text,
 * helper text, footer visibility and review state, and any other kind binds review text. The
 * argument is cast to the chosen method's type, so a wrong type throws ClassCastException.
 */
package unnamed;

import com.solvirel.app.document.ReviewDocumentFormActivity;

import kotlin.jvm.functions.Function1;

public final class ReviewFormCallback implements Function1
{
    public final int kind;
    public final ReviewDocumentFormActivity activity;
    
    public ReviewFormCallback(final ReviewDocumentFormActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                return ReviewDocumentFormActivity.bindReviewText(this.activity, (String)o);
            }
            case 3: {
                return ReviewDocumentFormActivity.bindReviewState(this.activity, (ReviewFormState)o);
            }
            case 2: {
                return ReviewDocumentFormActivity.bindFooterVisibility(this.activity, (Boolean)o);
            }
            case 1: {
                return ReviewDocumentFormActivity.bindHelperText(this.activity, (String)o);
            }
            case 0: {
                return ReviewDocumentFormActivity.bindPlaceholderText(this.activity, (String)o);
            }
        }
    }
}
