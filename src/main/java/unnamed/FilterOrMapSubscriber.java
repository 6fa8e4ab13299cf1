/*
 * Sits between an upstream Producer and a downstream Subscriber, running a ProducerParent function
 * on each item. When the function fails, the subscriber cancels, logs and reports the failure
 * together with the item, then routes the error through onError. There the done flag allows at
 * most one error downstream and no completion after it.
 */
package unnamed;



// kind 0 passes on only the items the function accepts, any other kind passes on the function's results
public final class FilterOrMapSubscriber extends Subscriber {
   public final Subscriber downstream;
   public final ProducerParent function;
   public boolean done;
   public final int kind;

   public FilterOrMapSubscriber(Subscriber downstream, ProducerParent function, int kind) {
      this.kind = kind;
      super();
      // Kinds other than 1 call request(0L) during construction; kind 1 makes no request here.
      switch (kind) {
         case 1:
            this.downstream = downstream;
            this.function = function;
            break;
         default:
            this.downstream = downstream;
            this.function = function;
            this.request(0L);
      }
   }

   @Override
   public final void onNext(Object value) {
      // Only kind 0 filters, so kind 1 maps like every other non-zero kind.
      switch (this.kind) {
         case 0:
            boolean accepted;
            try {
               // A null result fails on unboxing and a non-Boolean result fails on the cast; both
               // are caught below and take the failure path.
               accepted = (Boolean)this.function.apply(value);
            } catch (Throwable e) {
               AppContainer.log(e);
               this.cancel();
               FailureReporter.report(value, e);
               this.onError(e);
               return;
            }

            if (accepted) {
               this.downstream.onNext(value);
            } else {
               // A rejected item is replaced by requesting one more item from upstream.
               this.request(1L);
            }
            break;
         default:
            Object mapped;
            try {
               mapped = this.function.apply(value);
            } catch (Throwable e) {
               AppContainer.log(e);
               this.cancel();
               FailureReporter.report(value, e);
               this.onError(e);
               return;
            }

            this.downstream.onNext(mapped);
      }

   }

   @Override
   public final void onSubscribe(Producer producer) {
      // Only kind 0 registers the producer with the superclass before passing it downstream.
      switch (this.kind) {
         case 0:
            super.onSubscribe(producer);
            this.downstream.onSubscribe(producer);
            break;
         default:
            this.downstream.onSubscribe(producer);
      }

   }

   @Override
   public final void onComplete() {
      // Once an error has set done, a later completion is dropped.
      switch (this.kind) {
         case 0:
            if (!this.done) {
               this.downstream.onComplete();
            }
            break;
         default:
            if (!this.done) {
               this.downstream.onComplete();
            }
      }

   }

   @Override
   public final void onError(Throwable error) {
      switch (this.kind) {
         case 0:
            // A second error goes to ErrorReporting.reportError, so downstream sees only one terminal signal.
            if (this.done) {
               ErrorReporting.reportError(error);
            } else {
               this.done = true;
               this.downstream.onError(error);
            }
            break;
         default:
            if (this.done) {
               ErrorReporting.reportError(error);
            } else {
               this.done = true;
               this.downstream.onError(error);
            }
      }

   }
}
