package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The book page's table of contents list: one row per chapter, the row's text view showing the
 * chapter title.
 */
public final class TableOfContentsListAdapter extends ArrayAdapter<DocumentSelection> {
    public final int textViewResourceId;

    public TableOfContentsListAdapter(int resource, Context context, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView title = view.findViewById(this.textViewResourceId);
        title.setText(getItem(position).getTitle());
        return view;
    }
}
