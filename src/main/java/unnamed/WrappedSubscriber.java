/*
 * Adds nothing to SubscriberWrapperBase; both constructor arguments pass straight through.
 */
package unnamed;

public final class WrappedSubscriber extends SubscriberWrapperBase {
   public WrappedSubscriber(SubscriptionSource subscriber, SubscriptionJob job) {
      super(subscriber, job);
   }
}
