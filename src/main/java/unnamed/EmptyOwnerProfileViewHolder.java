package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/**
 * Holds the empty state of a profile's own collections module (R.layout.include_empty_screen): the
 * title, the description and the action button EmptyOwnerProfileModuleHandler binds.
 */
public final class EmptyOwnerProfileViewHolder extends BaseViewHolder2 {
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;

    public EmptyOwnerProfileViewHolder(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.textEmptyTitle);
        this.subtitleText = (TextView) itemView.findViewById(R.id.textEmptyDesc);
        this.actionButton = (Button) itemView.findViewById(R.id.emptyScreenButton);
    }
}
