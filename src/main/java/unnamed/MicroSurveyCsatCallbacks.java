/*
 * Wraps one of a micro-survey CSAT view's click callbacks as a no-argument function. The index
 * chooses which callback.
 */
package unnamed;

import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MicroSurveyCsatCallbacks extends Lambda implements Function0 {
    public final int index;
    public final MicroSurveyPointCsatView view;

    public MicroSurveyCsatCallbacks(final MicroSurveyPointCsatView view, final int index) {
        super(0);
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        final MicroSurveyPointCsatView view = this.view;
        // Index 0 runs the submit callback, 1 the back callback, and any other index the
        // powered-by callback. Each callback is read from the view when invoke runs, so one set
        // later is the one used. A null callback is skipped, and Unit is still returned.
        switch (index) {
            default: {
                final Function0<Unit> onPoweredByClick = view.getOnPoweredByClick();
                if (onPoweredByClick != null) {
                    onPoweredByClick.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Function0<Unit> onBackClick = view.getOnBackClick();
                if (onBackClick != null) {
                    onBackClick.invoke();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final Function0<Unit> onSubmitClick = view.getOnSubmitClick();
                if (onSubmitClick != null) {
                    onSubmitClick.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
