/*
 * Passes a tapped list position, along with the dialog, to the builder's click listener. The
 * dialog is dismissed afterwards only when the builder's u flag is false.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
   public final ak builder;
   public final dk holder;

   public DialogItemClickListener(ak builder, dk holder) {
      this.builder = builder;
      this.holder = holder;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.builder.s.onClick(this.holder.b, position);
      if (!this.builder.u) {
         this.holder.b.dismiss();
      }
   }
}
