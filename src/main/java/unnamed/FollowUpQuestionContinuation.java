/*
 * Carries a suspended requestFollowUpQuestion call on the repository: each resume stores the
 * delivered value and flags the label here, then re-enters that method with this object so it can
 * continue from its saved step.
 */
package unnamed;

import com.talsano.surveys.infrastructure.network.ai.TalsanoFollowUpQuestionRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FollowUpQuestionContinuation extends ContinuationImpl {

    public TalsanoFollowUpQuestionRepository requestRepository;
    public final TalsanoFollowUpQuestionRepository repository;

    /**
     * The saved step of the suspended call; its sign bit is set on each resume.
     */
    public int label;

    public Object result;

    public FollowUpQuestionContinuation(TalsanoFollowUpQuestionRepository surveyRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.repository = surveyRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed for the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestFollowUpQuestion(null, null, this);
    }
}
