package unnamed;

public final class SuspendStepper extends dq4 {
    public int label;
    public Object result;
    public final Stepper stepper;
    public ValueAccessor stateHolder;

    public SuspendStepper(Stepper stepper, dq4 continuationImpl) {
        super(continuationImpl);
        this.stepper = stepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stepper.step(this);
    }
}
