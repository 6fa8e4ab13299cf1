package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import component.TextView;

/**
 * Holder that takes its views from the binding once, at construction. contentGroup lets the row
 * toggle several constrained views together.
 */
public final class TextRowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final android.widget.TextView startLabel;
    public final android.widget.TextView endLabel;
    public final Group contentGroup;

    public TextRowHolder(SubscriptionBinding binding) {
        super((ConstraintLayout) binding.root);
        title = (TextView) binding.title;
        subtitle = (TextView) binding.subtitle;
        startLabel = (android.widget.TextView) binding.startLabel;
        endLabel = (android.widget.TextView) binding.endLabel;
        contentGroup = (Group) binding.contentGroup;
    }
}
