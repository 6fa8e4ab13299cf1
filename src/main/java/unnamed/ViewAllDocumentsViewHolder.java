package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/**
 * Holds the single "view more" button of a view-all-documents home module
 * (R.layout.module_view_more_button); the handler sets its text and click listener.
 */
public final class ViewAllDocumentsViewHolder extends BaseViewHolder2 {
    public final TextView button;

    public ViewAllDocumentsViewHolder(View itemView) {
        super(itemView);
        this.button = (TextView) itemView.findViewById(R.id.button);
    }
}
