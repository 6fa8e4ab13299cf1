/*
 * Continuation that holds a saved view, the resume result and a step label. On resume it stores
 * the result, sets the label's sign bit and passes itself to
 * MicroSurveyPointSmileyScaleContentView.a with the captured view.
 */
package unnamed;

import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SmileyScaleContinuation extends ContinuationImpl {
    public MicroSurveyPointSmileyScaleContentView savedView;
    public Object result;
    public int label;
    public final MicroSurveyPointSmileyScaleContentView this$0;

    public SmileyScaleContinuation(MicroSurveyPointSmileyScaleContentView microSurveyPointSmileyScaleContentView, Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = microSurveyPointSmileyScaleContentView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call while the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return MicroSurveyPointSmileyScaleContentView.a(this.this$0, this);
    }
}
