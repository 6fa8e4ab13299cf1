package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/**
 * Holds a quick reads home module (R.layout.module_quick_reads): the header with its title and the
 * Solvirel logo, and the container QuickReadsModuleHandler fills with rows of two articles.
 */
public final class QuickReadsViewHolder extends BaseViewHolder2 {
    public final ViewGroup itemsContainer;
    public final View headerView;
    public final TextView titleView;
    public final View logoView;

    public QuickReadsViewHolder(View itemView) {
        super(itemView);
        this.itemsContainer = (ViewGroup) itemView.findViewById(R.id.quickReadsItemsContainer);
        this.headerView = itemView.findViewById(R.id.quickReadsHeader);
        this.titleView = (TextView) itemView.findViewById(R.id.quickReadsTitle);
        this.logoView = itemView.findViewById(R.id.quickReadsLogo);
    }
}
