package unnamed;

import java.util.ArrayList;

public final class CoroutineContinuation4 extends ContinuationBase {
    public ArrayList collected;
    public Object result;
    public int label;
    public final CaseRunner owner;

    public CoroutineContinuation4(CaseRunner caseRunner, ContinuationBase continuation) {
        this.owner = caseRunner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMediaBrowserTabs(this);
    }
}
