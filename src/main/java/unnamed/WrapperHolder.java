/*
 * Concrete BaseWrapper2 built from a WrapperSource, adding nothing to its base.
 */
package unnamed;

public final class WrapperHolder extends BaseWrapper2 {
   public WrapperHolder(final WrapperSource source) {
      super(source);
   }
}
