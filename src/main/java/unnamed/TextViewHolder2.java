/*
 * RecyclerView holder that looks up its TextView by id once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView textView;

    public TextViewHolder2(View parentView) {
        super(parentView);
        // Null if the row layout has no view with that id.
        textView = parentView.findViewById(R.id.textView);
    }
}
