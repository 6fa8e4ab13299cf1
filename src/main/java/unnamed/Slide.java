/*
 * Immutable pair of a slide offset function and an animation spec. equals compares both fields,
 * and toString prints both fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Slide {
   public final AnimationTarget animationSpec;
   public final Function1 slideOffset;

   public Slide(Function1 slideOffset, AnimationTarget animationSpec) {
      this.slideOffset = slideOffset;
      this.animationSpec = animationSpec;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Slide)) {
         return false;
      } else {
         Slide that = (Slide)other;
         return this.slideOffset.equals(that.slideOffset) && this.animationSpec.equals(that.animationSpec);
      }
   }

   @Override
   public final int hashCode() {
      // The hash is computed as 31 times the slideOffset hash plus the animationSpec hash, which
      // matches equals because both fields are compared.
      return this.animationSpec.hashCode() + this.slideOffset.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ")";
   }
}
