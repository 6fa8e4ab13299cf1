/*
 * Holds one answer row of a micro CSAT list and styles its label when created, using the regular
 * typeface from the adapter's font provider and the answer color from the survey's color scheme.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

public final class MicroCsatAnswerViewHolder extends RecyclerView.ViewHolder {
   public final MicroCsatAdapter adapter;
   public final TextView label;

   public MicroCsatAnswerViewHolder(MicroCsatAdapter adapter, View view, ColorScheme scheme) {
      super(view);
      this.adapter = adapter;
      // The layout must contain item_micro_csat_label as a TextView; otherwise the cast fails, or
      // label is null and setTypeface throws.
      View labelView = view.findViewById(R.id.item_micro_csat_label);
      this.label = (TextView)labelView;
      // adapter.styleHolder.fontProvider must be a FontProvider, or the cast throws.
      FontProvider fontProvider = (FontProvider)adapter.styleHolder.fontProvider;
      Context context = itemView.getContext();
      this.label.setTypeface(fontProvider.getTypeface(context, FontWeight.REGULAR));
      this.label.setTextColor(scheme.getAnswer());
   }
}
