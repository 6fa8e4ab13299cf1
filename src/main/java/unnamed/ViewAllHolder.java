/*
 * Item view holder that looks up the title view and keeps only the viewAll view as a field.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class ViewAllHolder extends BaseViewHolder2 {
    public final View viewAll;

    public ViewAllHolder(final View itemView) {
        super(itemView);

        // Throws ClassCastException if the view with id title is not a component.TextView.
        final TextView textView = (TextView) itemView.findViewById(R.id.title);
        this.viewAll = itemView.findViewById(R.id.viewAll);
    }
}
