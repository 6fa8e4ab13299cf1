/*
 * Holds one row's label for a micro NPS adapter and styles it once, at creation, with the
 * adapter's typeface provider and the scheme's answer color.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

public final class MicroNpsViewHolder extends RecyclerView.ViewHolder {
    public final MicroNpsAdapter adapter;
    public final TextView label;

    public MicroNpsViewHolder(MicroNpsAdapter microNpsAdapter, View view, ColorScheme colorScheme) {
        super(view);
        // The getClass calls throw NullPointerException early if the scheme, the label view or the
        // context is null.
        colorScheme.getClass();
        this.adapter = microNpsAdapter;
        View findViewById = view.findViewById(R.id.item_micro_nps_vertical_label);
        findViewById.getClass();
        // The item layout must contain item_micro_nps_vertical_label, or construction fails.
        this.label = (TextView) findViewById;
        TypefaceProvider typefaceProvider = (TypefaceProvider) microNpsAdapter.config.typefaceProvider;
        Context context = this.itemView.getContext();
        context.getClass();
        this.label.setTypeface(typefaceProvider.getTypeface(context, FontWeight.REGULAR));
        this.label.setTextColor(colorScheme.getAnswer());
    }
}
