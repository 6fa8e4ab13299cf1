/*
 * RecyclerView view holder whose item view is a single TextView, kept in a field so binding needs
 * no view lookup.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder3(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
