/*
 * RxJava 1 producer that delivers one value and then completion to a subscriber, at most once, on
 * the first positive request. The AtomicBoolean state records whether delivery has been scheduled;
 * request hands this object to onSchedule, whose returned handle is added to the subscriber, and
 * call later performs the emission.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import rx.Subscriber;

public final class ScalarAsyncProducer extends AtomicBoolean implements DemandRequester, Action3 {
    public final Subscriber actual;
    public final Object value;
    public final ProducerParent onSchedule;

    public ScalarAsyncProducer(Subscriber subscriber, Object value, ProducerParent producerParent) {
        this.actual = subscriber;
        this.value = value;
        this.onSchedule = producerParent;
    }

    @Override
    public final void call() {
        Subscriber subscriber = this.actual;
        // Delivers nothing if the subscriber unsubscribed before the scheduled action ran.
        if (!subscriber.subscriptions.unsubscribed) {
            Object item = this.value;
            try {
                subscriber.onNext(item);
            } catch (Throwable error) {
                // A failing onNext goes to AppContainer.throwOrReport, and onCompleted is then
                // skipped.
                AppContainer.throwOrReport(error, subscriber, item);
                return;
            }
            // Checked again because onNext may have unsubscribed.
            if (!subscriber.subscriptions.unsubscribed) {
                subscriber.onCompleted();
            }
        }
    }

    @Override
    public final void request(long n) {
        // A negative request is reported and schedules nothing; a zero request is ignored.
        if (n < 0) {
            ErrorReporter.report(StringUtils3.joinValue(n, "n >= 0 required but it was "));
        } else if (n != 0 && compareAndSet(false, true)) {
            this.actual.add((Disposable2) this.onSchedule.call(this));
        }
    }

    @Override
    public final String toString() {
        // Shows the value and whether delivery has been scheduled.
        return "ScalarAsyncProducer[" + this.value + ", " + get() + "]";
    }
}
