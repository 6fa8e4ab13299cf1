/*
 * Click listener that finds the close-survey callback on one of twelve micro survey view kinds and
 * runs it. The view is stored as a plain FrameLayout together with an int that says which concrete
 * view it is. The hook it overrides from the base class casts the view to match that int, reads
 * the view's close callback and invokes it when one is set.
 */
package unnamed;

import android.widget.FrameLayout;

import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatView;
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaView;
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateView;
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormView;
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixView;
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleView;
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsView;
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalView;
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeView;
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleView;
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleView;
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MicroSurveyCloseInvoker extends DebouncedClickListener {
    /**
     * Selects the cast in onDebouncedClick: 0 to 10 each name one view class, and any other value
     * means the text view.
     */
    public final int viewType;
    /**
     * Must be an instance of the class that viewType selects, or the cast throws
     * ClassCastException on click.
     */
    public final FrameLayout view;

    /**
     * The caller pairs the view with its type code here; nothing checks that they agree until a
     * click arrives.
     */
    public MicroSurveyCloseInvoker(FrameLayout frameLayout, int viewType) {
        super();
        this.viewType = viewType;
        this.view = frameLayout;
    }

    // Invokes the close callback of the micro survey view selected by viewType
    @Override
    public final void onDebouncedClick() {
        Function0<Unit> onCloseSurveyClick;
        // Example: viewType 6 casts to the NPS view, while 11, -1 or 42 all fall through to the
        // default branch.
        switch (viewType) {
            case 0:
                onCloseSurveyClick = ((MicroSurveyPointCsatView) view).getOnCloseSurveyClick();
                break;
            case 1:
                onCloseSurveyClick = ((MicroSurveyPointCtaView) view).getOnCloseSurveyClick();
                break;
            case 2:
                onCloseSurveyClick = ((MicroSurveyPointDateView) view).getOnCloseSurveyClick();
                break;
            case 3:
                onCloseSurveyClick = ((MicroSurveyPointFormView) view).getOnCloseSurveyClick();
                break;
            case 4:
                onCloseSurveyClick = ((MicroSurveyPointMatrixView) view).getOnCloseSurveyClick();
                break;
            case 5:
                onCloseSurveyClick = ((MicroSurveyPointMultipleView) view).getOnCloseSurveyClick();
                break;
            case 6:
                onCloseSurveyClick = ((MicroSurveyPointNpsView) view).getOnCloseSurveyClick();
                break;
            case 7:
                onCloseSurveyClick = ((MicroSurveyPointNumericalView) view).getOnCloseSurveyClick();
                break;
            case 8:
                onCloseSurveyClick = ((MicroSurveyPointShapeView) view).getOnCloseSurveyClick();
                break;
            case 9:
                onCloseSurveyClick = ((MicroSurveyPointSingleView) view).getOnCloseSurveyClick();
                break;
            case 10:
                onCloseSurveyClick = ((MicroSurveyPointSmileyScaleView) view).getOnCloseSurveyClick();
                break;
            default:
                onCloseSurveyClick = ((MicroSurveyPointTextView) view).getOnCloseSurveyClick();
                break;
        }
        // A view with no close callback set turns the click into a no-op.
        if (onCloseSurveyClick != null) {
            onCloseSurveyClick.invoke();
        }
    }
}
