/*
 * A view binding over a ConstraintLayout root that holds a DrawableRadioGroup and a TextView
 * label. The kind is stored, but getRoot returns the same root for every value.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.solvirel.app.ui.DrawableRadioGroup;

import component.TextView;

public final class RadioGroupBinding implements ViewBinding {
   public final int kind;
   public final ConstraintLayout root;
   public final DrawableRadioGroup group;
   public final TextView label;

   public RadioGroupBinding(ConstraintLayout root, DrawableRadioGroup group, TextView label, int kind) {
      this.kind = kind;
      this.root = root;
      this.group = group;
      this.label = label;
   }

   /**
    * Each branch returns root, so callers get the same view whatever the kind.
    */
   public final View getRoot() {
      switch (this.kind) {
      case 0:
         return this.root;
      case 1:
         return this.root;
      case 2:
         return this.root;
      default:
         return this.root;
      }
   }
}
