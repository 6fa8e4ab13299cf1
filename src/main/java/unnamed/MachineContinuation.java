/*
 * Holds the suspended state of loadPlanOffers on an AudioPlayerSink. Its fields keep plans,
 * offers, options, texts and counters between suspension points.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MachineContinuation extends ContinuationImpl {
    public PlanOffer[] offers;
    public Object result;
    public int label;
    public final AudioPlayerSink sink;
    public PaymentPlanEntity firstPlan;
    public PlanOffer[] otherOffers;
    public String firstText;
    public String secondText;
    public String thirdText;
    public PaymentPlanEntity secondPlan;
    public PaymentPlanEntity thirdPlan;
    public PlanSelection selection;
    public PlanOption[] options;
    public PlanOption[] otherOptions;
    public int firstCounter;
    public int secondCounter;
    public String fourthText;
    public int thirdCounter;

    public MachineContinuation(AudioPlayerSink sink, Continuation completion) {
        super(completion);
        this.sink = sink;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The top bit of label marks this object as resumed when loadPlanOffers is called again
        // with it.
        this.label |= 0x80000000;
        return this.sink.loadPlanOffers(null, null, null, this);
    }
}
