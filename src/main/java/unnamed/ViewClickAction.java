/*
 * Zero-argument function that forwards a click to one of the view's callback properties, picked by
 * the button number. 0 is select date, 1 is submit, 2 is back, and any other value is powered-by.
 * A null callback is skipped, and Unit is returned either way.
 */
package unnamed;

import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewClickAction extends ArityFunction implements Function0 {

    public final int button;

    public final MicroSurveyPointDateView view;


    public ViewClickAction(MicroSurveyPointDateView microSurveyPointDateView, int button) {
        super(0);
        this.button = button;
        this.view = microSurveyPointDateView;
    }


    @Override
    public final Object invoke() {
        switch (button) {
            case 0: {
                // Callbacks are read when the click happens, not at construction, so a callback
                // set or replaced later is the one invoked.
                Function0<Unit> fo = view.getOnSelectDateClick();
                if (fo != null) {
                    fo.invoke();
                    break;
                }
                break;
            }
            case 1: {
                Function0<Unit> res = view.getOnSubmitClick();
                if (res != null) {
                    res.invoke();
                }
                break;
            }
            case 2: {
                Function0<Unit> rez = view.getOnBackClick();
                if (rez != null) {
                    rez.invoke();
                }
                break;
            }
            default: {
                Function0<Unit> it = view.getOnPoweredByClick();
                if (it != null) {
                    it.invoke();
                }
                break;
            }

        }
        return Unit.INSTANCE;
    }

}
