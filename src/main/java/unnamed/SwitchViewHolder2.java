/*
 * RecyclerView holder that finds the switchItem view once at construction and keeps it as a
 * SwitchCompat; getClass fails fast with a NullPointerException if the view is missing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.solvirel.app.reader0.R;

public final class SwitchViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public final SwitchCompat switchView;
    public SwitchViewHolder2(final View view) {
        super(view);
        final View viewById = view.findViewById(R.id.switchItem);
        viewById.getClass();
        this.switchView = (SwitchCompat)viewById;
    }
}
