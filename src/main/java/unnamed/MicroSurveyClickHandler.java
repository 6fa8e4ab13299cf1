/*
 * Zero-argument Kotlin lambda that sends a click on a micro survey point form to one of the view's
 * three optional callbacks, chosen by kind.
 */
package unnamed;

import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MicroSurveyClickHandler extends Lambda implements Function0 {
    public final int kind;
    public final MicroSurveyPointFormView this$0;

    public MicroSurveyClickHandler(MicroSurveyPointFormView view, int kind) {
        // Declares an arity of zero, which matches the Function0 interface.
        super(0);
        this.kind = kind;
        this.this$0 = view;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to submit, kind 1 goes to back, and any other value goes to powered-by. Each
        // callback is read from the view at click time, so a callback set after this handler was
        // created is still used. A null callback is skipped, and Unit is returned in every case.
        int kind = this.kind;
        MicroSurveyPointFormView microSurveyPointFormView = this.this$0;
        switch (kind) {
            case 0:
                Function0<Unit> onSubmitClick = microSurveyPointFormView.getOnSubmitClick();
                if (onSubmitClick != null) {
                    onSubmitClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function0<Unit> onBackClick = microSurveyPointFormView.getOnBackClick();
                if (onBackClick != null) {
                    onBackClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0<Unit> onPoweredByClick = microSurveyPointFormView.getOnPoweredByClick();
                if (onPoweredByClick != null) {
                    onPoweredByClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
