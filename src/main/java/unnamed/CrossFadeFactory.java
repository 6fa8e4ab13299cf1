/*
 * Picks how a load result reaches a target: a SuccessResult not served from the memory cache gets
 * a CrossfadeAction lasting durationMillis, while anything else is applied at once through
 * ImmediateAction.
 */
package unnamed;

public final class CrossFadeFactory implements TransitionFactory {
   public final int durationMillis;

   @Override
   public final Action6 transitionFor(TransitionTarget target, ResultState result) {
      if (!(result instanceof SuccessResult)) {
         return (Action6)(new ImmediateAction(target, result));
      } else {
         return ((SuccessResult)result).dataSource == LoadSource.MEMORY_CACHE ? (Action6)(new ImmediateAction(target, result)) : (Action6)(new CrossfadeAction(target, result, this.durationMillis));
      }
   }

   public CrossFadeFactory(int durationMillis) {
      this.durationMillis = durationMillis;
      // A zero or negative duration is reported, then the constructor throws.
      if (this.durationMillis <= 0) {
         ErrorReporter.reportInvalidArgument("durationMillis must be > 0.");
         throw null;
      }
   }
}
