/*
 * View holder that looks up the hero interest row's child views once, in the constructor, so
 * binding code can reuse them without repeated findViewById calls. If the layout lacks one of
 * these ids, the field is null, because findViewById returns null. A view of another type under a
 * TextView id fails with ClassCastException here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public final class HeroInterestViewHolder extends BaseViewHolder2 {
    public final TextView contentType;
    public final TextView description;
    public final View filterCaret;
    public final View filterHolder;
    public final TextView filterText;
    public final View filterTooltip;
    public final TextView title;

    public HeroInterestViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.heroInterestTitle);
        this.filterText = (TextView) itemView.findViewById(R.id.heroInterestFilterText);
        this.filterCaret = itemView.findViewById(R.id.heroInterestFilterCaret);
        this.filterTooltip = itemView.findViewById(R.id.heroInterestFilterTooltip);
        this.description = (TextView) itemView.findViewById(R.id.heroInterestDescription);
        this.filterHolder = itemView.findViewById(R.id.heroInterestFilterHolder);
        this.contentType = (TextView) itemView.findViewById(R.id.heroInterestContentType);
    }
}
