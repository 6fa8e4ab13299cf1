/*
 * Recycler view holder that looks up the title and undo TextViews once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

public final class ViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView undo;

    public ViewHolder(View itemView) {
        super(itemView);
        View titleView = itemView.findViewById(R.id.title);
        // getClass() throws NullPointerException here if the layout lacks the view, so a null is
        // never stored in the field.
        titleView.getClass();
        this.title = (TextView) titleView;
        View undoView = itemView.findViewById(R.id.undo);
        undoView.getClass();
        this.undo = (TextView) undoView;
    }
}
