/*
 * Holds the views of a module header row, looked up once from itemView: the module title text, the
 * view-all control and the container that holds the issue list items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class ModuleHeaderViewHolder extends BaseViewHolder2 {
    public final ViewGroup issueListContainer;
    public final TextView titleView;
    public final View viewAllButton;

    public ModuleHeaderViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.moduleTitle);
        this.viewAllButton = itemView.findViewById(R.id.viewAll);
        this.issueListContainer = (ViewGroup) itemView.findViewById(R.id.issueListItems);
    }
}
