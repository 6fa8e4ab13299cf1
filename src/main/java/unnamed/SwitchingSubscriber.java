/*
 * Forwards signals to a downstream subscriber in one of two modes fixed by the constructor. The
 * two-argument constructor gives mode 1, which subscribes through the superclass and passes every
 * signal through; the three-argument one gives mode 0, which requests Long.MAX_VALUE items and
 * turns a notification of kind 3 into completion.
 */
package unnamed;

public final class SwitchingSubscriber extends Subscriber {
  public final int kind;
  public final Subscriber downstream;

  public SwitchingSubscriber(Subscriber upstream, Subscriber downstream) {
    super(upstream, true);
    this.kind = 1;
    this.downstream = downstream;
  }

  public SwitchingSubscriber(SubscriberSource switchingSource, Subscriber concatMapSubscriber, Subscriber downstream) {
    super(concatMapSubscriber, true);
    this.kind = 0;
    this.downstream = downstream;
  }

  @Override
  public void onSubscribe(DemandRequester d) {
    switch (this.kind) {
      case 0:
        // Mode 0 asks for Long.MAX_VALUE items and skips the superclass subscription logic.
        d.request(Long.MAX_VALUE);
        break;
      default:
        super.onSubscribe(d);
        break;
    }
  }

  @Override
  public final void onNext(Object t) {
    switch (this.kind) {
      case 0:
        Notification notification = (Notification) t;
        if (notification.kind == 3) {
          this.downstream.onComplete();
        } else {
          this.downstream.onNext(notification);
        }
        break;

      default:
        this.downstream.onNext(t);
    }
  }

  @Override
  public final void onComplete() {
    switch (this.kind) {
      case 0:
        this.downstream.onComplete();
        break;
      default:
        this.downstream.onComplete();
    }
  }

  @Override
  public final void onError(Throwable t) {
    switch (this.kind) {
      case 0:
        this.downstream.onError(t);
        break;
      default:
        this.downstream.onError(t);
    }
  }
}
