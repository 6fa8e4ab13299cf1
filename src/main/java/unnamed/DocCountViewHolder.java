/*
 * Looks up the document count text, the throttled tap target and the throttled group once at
 * construction, so binding code can reach them without repeated findViewById calls.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.solvirel.app.reader0.R;

import component.TextView;

public final class DocCountViewHolder extends BaseViewHolder2 {

    public final TextView docCount;

    public final View tapTarget;
    public final Group throttledGroup;

    public DocCountViewHolder(View view) {
        super(view);
        this.docCount = (TextView) view.findViewById(R.id.docCount);
        this.tapTarget = view.findViewById(R.id.throttledTapTarget);
        this.throttledGroup = (Group) view.findViewById(R.id.throttledGroup);
    }

}
