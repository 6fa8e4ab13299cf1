/*
 * Answers axis questions for a layout manager along one axis chosen by the orientation field:
 * child edges and sizes including margins, the container's end, padding, usable space and measure
 * mode, and shifting all children. Every method switches on orientation, reading left and right
 * values for 0 and top and bottom values otherwise. The InOther methods read the cross axis
 * instead. Child values come from static helpers on the manager's class. The two decoration-bound
 * methods fill the tmpRect inherited from LayoutAxisHelper, which each such call overwrites.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class MarginOrientationHelper extends LayoutAxisHelper {
   // 0 measures along the horizontal axis, any other value along the vertical one
   public final int orientation;

   public MarginOrientationHelper(androidx.recyclerview.widget.e layoutManager, int orientation) {
      super(layoutManager);
      this.orientation = orientation;
   }

   /**
    * Adds the trailing margin to the edge reported by the manager helper, so the margin counts as
    * part of the child. Example: an edge of 200 with rightMargin 8 gives 208.
    */
   @Override
   public final int getDecoratedEnd(View view) {
      int position;
      int margin;
      switch (this.orientation) {
         case 0:
            {
               // The cast requires the child's layout params to be ItemLayoutParams; only the
               // MarginLayoutParams margin fields are read.
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               position = androidx.recyclerview.widget.e.O(view);
               margin = layoutParams.rightMargin;
               break;
            }
         default:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               position = androidx.recyclerview.widget.e.J(view);
               margin = layoutParams.bottomMargin;
               break;
            }
      }
      return position + margin;
   }

   /**
    * Adds both margins on the main axis to the size reported by the manager helper. Example: a
    * size of 100 with margins 4 and 6 gives 110.
    */
   @Override
   public final int getDecoratedMeasurement(View view) {
      int size;
      int margin;
      switch (this.orientation) {
         case 0:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               size = androidx.recyclerview.widget.e.N(view) + layoutParams.leftMargin;
               margin = layoutParams.rightMargin;
               break;
            }
         default:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               size = androidx.recyclerview.widget.e.M(view) + layoutParams.topMargin;
               margin = layoutParams.bottomMargin;
               break;
            }
      }
      return size + margin;
   }

   /**
    * Computes the same sum as getDecoratedMeasurement but on the cross axis, so orientation 0 uses
    * topMargin and bottomMargin here.
    */
   @Override
   public final int getDecoratedMeasurementInOther(View view) {
      int size;
      int margin;
      switch (this.orientation) {
         case 0:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               size = androidx.recyclerview.widget.e.M(view) + layoutParams.topMargin;
               margin = layoutParams.bottomMargin;
               break;
            }
         default:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               size = androidx.recyclerview.widget.e.N(view) + layoutParams.leftMargin;
               margin = layoutParams.rightMargin;
               break;
            }
      }
      return size + margin;
   }

   /**
    * Subtracts the leading margin, because the margin lies before the child's edge. Example: an
    * edge of 50 with leftMargin 8 gives 42.
    */
   @Override
   public final int getDecoratedStart(View view) {
      int position;
      int margin;
      switch (this.orientation) {
         case 0:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               position = androidx.recyclerview.widget.e.L(view);
               margin = layoutParams.leftMargin;
               break;
            }
         default:
            {
               ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
               position = androidx.recyclerview.widget.e.P(view);
               margin = layoutParams.topMargin;
               break;
            }
      }
      return position - margin;
   }

   /**
    * Reads the manager's P field for orientation 0 and its Q field otherwise. The padding-based
    * methods below start from the same fields.
    */
   @Override
   public final int getEnd() {
      switch (this.orientation) {
         case 0:
            return ((androidx.recyclerview.widget.e) this.layoutManager).P;
         default:
            return ((androidx.recyclerview.widget.e) this.layoutManager).Q;
      }
   }

   /**
    * Example: an end of 1080 with paddingRight 16 gives 1064, the last coordinate children may
    * occupy.
    */
   @Override
   public final int getEndAfterPadding() {
      Object layoutManager = this.layoutManager;
      int end;
      int padding;
      switch (this.orientation) {
         case 0:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               end = manager.P;
               padding = manager.getPaddingRight();
               break;
            }
         default:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               end = manager.Q;
               padding = manager.getPaddingBottom();
               break;
            }
      }
      return end - padding;
   }

   @Override
   public final int getEndPadding() {
      switch (this.orientation) {
         case 0:
            return ((androidx.recyclerview.widget.e) this.layoutManager).getPaddingRight();
         default:
            return ((androidx.recyclerview.widget.e) this.layoutManager).getPaddingBottom();
      }
   }

   /**
    * Reads N for orientation 0 and O otherwise; getModeInOther swaps the two, so the pair always
    * covers both axes.
    */
   @Override
   public final int getMode() {
      switch (this.orientation) {
         case 0:
            return ((androidx.recyclerview.widget.e) this.layoutManager).N;
         default:
            return ((androidx.recyclerview.widget.e) this.layoutManager).O;
      }
   }

   @Override
   public final int getModeInOther() {
      switch (this.orientation) {
         case 0:
            return ((androidx.recyclerview.widget.e) this.layoutManager).O;
         default:
            return ((androidx.recyclerview.widget.e) this.layoutManager).N;
      }
   }

   /**
    * Returns the leading padding alone, which treats the start edge as coordinate 0, consistent
    * with getTotalSpace subtracting both paddings from the end.
    */
   @Override
   public final int getStartAfterPadding() {
      switch (this.orientation) {
         case 0:
            return ((androidx.recyclerview.widget.e) this.layoutManager).getPaddingLeft();
         default:
            return ((androidx.recyclerview.widget.e) this.layoutManager).getPaddingTop();
      }
   }

   /**
    * Example: an end of 1080 with left and right padding of 16 each leaves 1048 of usable space.
    */
   @Override
   public final int getTotalSpace() {
      Object layoutManager = this.layoutManager;
      int space;
      int padding;
      switch (this.orientation) {
         case 0:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               space = manager.P - manager.getPaddingLeft();
               padding = manager.getPaddingRight();
               break;
            }
         default:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               space = manager.Q - manager.getPaddingTop();
               padding = manager.getPaddingBottom();
               break;
            }
      }
      return space - padding;
   }

   /**
    * U writes the bounds into the shared tmpRect, and the result is read straight away, because
    * the next call to either transformed method overwrites the same rect.
    */
   @Override
   public final int getTransformedEndWithDecoration(View view) {
      Object tmpRect = this.tmpRect;
      Object layoutManager = this.layoutManager;
      switch (this.orientation) {
         case 0:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               Rect rect = (Rect) tmpRect;
               manager.U(view, rect);
               return rect.right;
            }
         default:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               Rect rect = (Rect) tmpRect;
               manager.U(view, rect);
               return rect.bottom;
            }
      }
   }

   @Override
   public final int getTransformedStartWithDecoration(View view) {
      Object tmpRect = this.tmpRect;
      Object layoutManager = this.layoutManager;
      switch (this.orientation) {
         case 0:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               Rect rect = (Rect) tmpRect;
               manager.U(view, rect);
               return rect.left;
            }
         default:
            {
               androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) layoutManager;
               Rect rect = (Rect) tmpRect;
               manager.U(view, rect);
               return rect.top;
            }
      }
   }

   /**
    * Passes amount unchanged to Z for orientation 0 or to a0 otherwise, so the sign of amount
    * keeps whatever meaning those methods give it.
    */
   @Override
   public final void offsetChildren(int amount) {
      switch (this.orientation) {
         case 0:
            ((androidx.recyclerview.widget.e) this.layoutManager).Z(amount);
            return;
         default:
            ((androidx.recyclerview.widget.e) this.layoutManager).a0(amount);
            return;
      }
   }
}
