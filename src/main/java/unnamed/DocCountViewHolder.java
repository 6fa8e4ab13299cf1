package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class DocCountViewHolder extends BaseViewHolder2 {

    public final TextView docCount;

    public final View tapTarget;
    public final Group throttledGroup;

    /**
     * Views are looked up once. A cast fails with ClassCastException if an id holds a view of
     * another type.
     */
    public DocCountViewHolder(View view) {
        super(view);
        View FindViewById = view.findViewById(R.id.docCount);
        this.docCount = (TextView) FindViewById;
        View FindViewById1 = view.findViewById(R.id.throttledTapTarget);
        this.tapTarget = FindViewById1;
        View FindViewById2 = view.findViewById(R.id.throttledGroup);
        this.throttledGroup = (Group) FindViewById2;
    }

}
