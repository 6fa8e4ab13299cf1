/*
 * Action that requests zero items from a subscriber and then completes it; if request throws, the
 * error is reported with the subscriber and onComplete is skipped.
 */
package unnamed;

public final class SubscriberAction implements Action3
{
    public final Subscriber subscriber;
    public SubscriberAction(final Subscriber subscriber) {
        this.subscriber = subscriber;
    }
    
    @Override
    public final void call() {
        final Subscriber subscriber = this.subscriber;
        try {
            subscriber.request(0L);
        }
        catch (Throwable t) {
            AppContainer.reportError(t, subscriber);
            return;
        }
        subscriber.onComplete();
    }
}
