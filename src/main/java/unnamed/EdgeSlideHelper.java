/*
 * Slide helper for one screen edge, chosen by id. Id 0 works vertically, with the bottom margin
 * and translationY. Id 1 works horizontally, with the left margin and a negated translationX. Any
 * other id works horizontally, with the right margin and a positive translationX. getDirection
 * maps id 0 to 1, id 1 to 2 and all other ids to 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class EdgeSlideHelper extends ComposeDirtier {
   public final int id;

   public EdgeSlideHelper(int id) {
      this.id = id;
   }

   public final int getDirection() {
      switch (this.id) {
         case 0:
            return 1;
         case 1:
            return 2;
         default:
            return 0;
      }
   }

   /**
    * Adds the measured size along the slide axis to the margin on that edge. For id 0, a
    * 120px-tall view with a 16px bottom margin gives 136. The view must already be measured for
    * the result to be current.
    */
   public final int getSizeWithMargin(View view, ViewGroup.MarginLayoutParams params) {
      switch (this.id) {
         case 0:
            return view.getMeasuredHeight() + params.bottomMargin;
         case 1:
            return view.getMeasuredWidth() + params.leftMargin;
         default:
            return view.getMeasuredWidth() + params.rightMargin;
      }
   }

   /**
    * Only id 1 negates the offset. An offset of 40 gives translationX -40 for id 1 and +40 for the
    * other horizontal case.
    */
   public final ViewPropertyAnimator animateSlide(int offset, View view) {
      ViewPropertyAnimator animator;
      switch (this.id) {
         case 0:
            animator = view.animate().translationY(offset);
            break;
         case 1:
            animator = view.animate().translationX(-offset);
            break;
         default:
            animator = view.animate().translationX(offset);
      }

      return animator;
   }
}
