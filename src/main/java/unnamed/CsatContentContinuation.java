/*
 * Holds suspension state for MicroSurveyPointCsatContentView.a: on resumption it stores the
 * result, sets the sign bit of state, and calls a again with itself so a can continue from its
 * saved state.
 */
package unnamed;

import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatContentView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CsatContentContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public MicroSurveyPointCsatContentView csatView;
    public final MicroSurveyPointCsatContentView view;

    public CsatContentContinuation(
            MicroSurveyPointCsatContentView view,
            Continuation continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return MicroSurveyPointCsatContentView.a(view, this);
    }
}
