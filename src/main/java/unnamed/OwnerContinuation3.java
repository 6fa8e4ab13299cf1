package unnamed;

/**
 * Holds animateStep's state between suspensions.
 */
public final class OwnerContinuation3 extends dq4 {
    public Object result;
    public int label;

    public final FloatAnimationController owner;

    public OwnerContinuation3(FloatAnimationController $receiver, dq4 cont) {
        super(cont);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the call as a resumption, so animateStep's placeholder arguments are
        // not used.
        this.label |= Integer.MIN_VALUE;
        return FloatAnimationController.animateStep(this.owner, null, 0.0F, 0.0F, null, this);
    }
}
